/*
 * Loads images through ImageUtils by joining a resource directory, the platform file separator and
 * a file name.
 */
package oracle.de.backend.runinformation;

import java.awt.Image;
import java.util.Properties;

import oracle.ewt.graphics.ImageUtils;

public class BaseResource
{
    String _ResourceDir;
    BaseResource()
    {
        this.setResourceDir(null);
    }
    
    BaseResource(final String resourcedir)
    {
        this.setResourceDir(resourcedir);
    }
    
    public void setResourceDir(final String dir)
    {
       _ResourceDir = dir; 
    }
    
    public String getResourceDir()
    {
        return _ResourceDir;
    }
    
    public Image getImageFromFile(final String filename)
    {
        // On Unix, with directory images and file a.gif, this gives images/a.gif; on Windows the
        // separator is a backslash instead.
        String fname = getResourceDir()+getFileSeparator()+filename;
        return ImageUtils.getImageResource(this.getClass(), fname);
    }
    private String getFileSeparator()
    {
      Properties props = System.getProperties();
      String fileSeparator = props.getProperty("file.separator");
      return fileSeparator;  
    }
}
