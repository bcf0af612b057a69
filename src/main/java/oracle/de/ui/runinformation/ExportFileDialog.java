/*
 * File dialog whose filter accepts only names that resolve to an existing, writable regular file
 * in the given directory. Each checked name is printed, and any exception during the checks
 * rejects that name.
 */
package oracle.de.ui.runinformation;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;
import java.io.FilenameFilter;

class ExportFileDialog extends FileDialog implements  FilenameFilter
{


  ExportFileDialog(Frame aParent, String aTitle, int aMode) {
    super(aParent,aTitle,aMode);
  }

  public boolean accept(File dir, String name) {
    File f = new File(dir, name);
    System.out.println(name);
    try {
      if ((f == null) ||
          (f.isFile() == false) ||
          (f.canWrite() == false)
         ) return false;
    } catch (Exception e) {
      System.out.println(e.getMessage());
      return false;
    }
    return true;
  }

}
