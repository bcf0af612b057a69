/*
 * Holds the run-information window's fixed UI resources: toolbar image file names and tooltips,
 * dialog titles, tab captions, table column headers and the application icon file name. The
 * constructor hands the bundle name to BaseResource and then fills every field with literal
 * English strings in _Init, so the bundle name has no effect on these values. Getters return the
 * stored values directly, and the two image getters pass the stored file names to the inherited
 * getImageFromFile.
 */
package oracle.de.backend.runinformation;

import java.awt.Image;

public class RIResource extends BaseResource {

    //Index to the main tool bar button
    public static final int TBBUTTONEXPORTID    = 0;
    public static final int TBBUTTONDELETEID    = 1;
    public static final int TBBUTTONPRINTID     = 2;

    //The following are the members.
    //toolbar button related resources
    int _RIToolBarButtonCount = 3;
    String[] _Images;
    String[] _HelpText;
    String   _ExportDlgTitle;
    String   _PrintDlgTitle;
    String   _DeleteConfirmMsg;
    String   _AlertTitle;

    //TabbedPane related resources
    String  _ByRunCaption;
    String  _ByPUCaption;
    String  _ByLineCaption;

    //  Table header string related resources
    int _RIRunSummaryColumns = 4;
    String[] _RIRSHeaderNames = new String[_RIRunSummaryColumns];

    int _RIByPUColumns = 7;
    String[] _RIBPHeaderNames = new String[_RIByPUColumns];

    int _RIByPUDetailsColumns = 7;
    String[] _RIBPDHeaderNames = new String[_RIByPUDetailsColumns];

    int _RIByLineColumns = 9;
    String[] _RIBLHeaderNames = new String[_RIByLineColumns];

    int _RISrcColumns = 2;
    String[] _RISrcHeaderNames = new String[_RISrcColumns];
    
    // icon file name
    String  _IconFileName;

    RIResource(String resBundleName){
        super(resBundleName);
        _Init();
    }

    /**
     * Runs after BaseResource's constructor, so these literals are the values the getters return.
     * The boolean result is always true, and the constructor ignores it.
     */
    private boolean _Init(){
        _Images   = new String[_RIToolBarButtonCount];
        _HelpText = new String[_RIToolBarButtonCount];
        
        //initialize toolbar button related resources
        _Images[TBBUTTONEXPORTID]   = "dbexport.gif";
        _Images[TBBUTTONDELETEID]   = "deleterecord.gif";
        _Images[TBBUTTONPRINTID]    = "printrecord.gif";

        _HelpText[TBBUTTONEXPORTID] = "Exports the selected Run";
        _HelpText[TBBUTTONDELETEID] = "Deletes the selected Run";
        _HelpText[TBBUTTONPRINTID]  = "Prints the selected Run";

        _ExportDlgTitle   = "Export Run Information";
        _PrintDlgTitle    = "Print Selection Dialog";
        _DeleteConfirmMsg = "Do you really want to delete the run:  ";
        _AlertTitle       = "Run Information Alert";


        //initialize TabbedPane related resources
        _ByRunCaption  = "By Run";
        _ByPUCaption   = "View By Program Units";
        _ByLineCaption = "View By Line Numbers";

        //  Run Summary Header Names
        _RIRSHeaderNames[0] = "Run Name";
        _RIRSHeaderNames[1] = "Run ID";
        _RIRSHeaderNames[2] = "Run Date";
        _RIRSHeaderNames[3] = "Total Run Time";

        _RIBPHeaderNames[0] = "PU Type";
        _RIBPHeaderNames[1] = "Owner";
        _RIBPHeaderNames[2] = "PU Name";
        _RIBPHeaderNames[3] = "PU Number";
        _RIBPHeaderNames[4] = "Time Stamp";
        _RIBPHeaderNames[5] = "Total Run Time";
        _RIBPHeaderNames[6] = "Dummy";

        _RIBPDHeaderNames[0] = "Line";
        _RIBPDHeaderNames[1] = "Occurrences";
        _RIBPDHeaderNames[2] = "Average Time";
        _RIBPDHeaderNames[3] = "Total Run Time";
        _RIBPDHeaderNames[4] = "Min Time";
        _RIBPDHeaderNames[5] = "Max Time";
        _RIBPDHeaderNames[6] = "Dummy";

        _RIBLHeaderNames[0] = "PU Owner";
        _RIBLHeaderNames[1] = "PU Name";
        _RIBLHeaderNames[2] = "Line";
        _RIBLHeaderNames[3] = "Occurrences";
        _RIBLHeaderNames[4] = "Average Time";
        _RIBLHeaderNames[5] = "Total Run Time";
        _RIBLHeaderNames[6] = "Min Time";
        _RIBLHeaderNames[7] = "Max Time";
        _RIBLHeaderNames[8] = "Dummy";


        _RISrcHeaderNames[0] = "PU Source";
        _RISrcHeaderNames[1] = "Average Time";

        _IconFileName = "chart.gif";
        return true;
    }

    public Image getAppIcon(){
        return getImageFromFile(_IconFileName);
    }

    /**
     * @return the ToolBar button Image
     */
    public Image getToolBarButtonImage(int index){
        // Only indices at or above the count are turned away: index 3 returns null, while 0 to 2
        // load the matching file name through getImageFromFile.
        if(index < _RIToolBarButtonCount) return getImageFromFile(_Images[index]);
        else return null;
    }

    /**
     * @return the help text for the ToolBar button image
     */
    public String getToolBarButtonHelpText(int index){
        // Uses the same bound as the image getter: index 3 or more yields null rather than a
        // tooltip.
        if(index < _RIToolBarButtonCount) return _HelpText[index];
        else return null;
    }

    public String getPrintDlgTitle(){return _PrintDlgTitle;}

    public String getExportDlgTitle(){                      return _ExportDlgTitle;}

    /**
     * The delete confirmation uses the general alert title, because there is no separate delete
     * title field.
     */
    public String getDeleteConfirmTitle(){                  return _AlertTitle;}

    public String getDeleteConfirmMsg(){                    return _DeleteConfirmMsg;}

    public String getByRunCaption(){                        return _ByRunCaption;}

    /**
     * The header getters return the arrays held by this object, not copies, so a caller that
     * writes into one changes the headers that every later caller sees.
     */
    public String[] getRIRSHeaderNames(){                   return _RIRSHeaderNames;}

    public String getByPUCaption(){                         return _ByPUCaption;}

    public String getByLineCaption(){                       return _ByLineCaption;}

    public String[] getRIBPHeaderNames(){                   return  _RIBPHeaderNames;}

    public String[] getRIBPDHeaderNames(){                   return  _RIBPDHeaderNames;}

    public String[] getRIBLHeaderNames(){                   return  _RIBLHeaderNames;}

    public String[] getRISrcHeaderNames(){                  return  _RISrcHeaderNames;}
}
