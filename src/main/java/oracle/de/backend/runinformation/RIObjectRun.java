/*
 * Holds one profiler run's id, name, comment, date and total time, and loads its program units
 * only when they are first asked for. The modified flag is raised only by setRunName and cleared
 * through setModified, which RIObjectRunList.saveRun calls after storing the run.
 */
package oracle.de.backend.runinformation;

import java.io.FileWriter;
import java.io.IOException;

public class RIObjectRun {

    int _RunId;
    String _RunComment;
    String _RunName;
    long _TotalRunTime;
	boolean _Modified;
    String _RunDate;
    RIObjectPUList _PUList;

    RIObjectRun() {
        _RunId = -1;
        _Modified = false;
        _PUList = null;
    }

    RIObjectRun (int runId, String RunComment, String RunName, String RunDate, long TotalRunTime) {
        _RunId = runId;
        _RunComment = RunComment;
        _RunName = RunName;
        _RunDate = RunDate;
        _TotalRunTime = TotalRunTime;
        _PUList = null;
		_Modified = false;       
    }

    public int getRunId() {
        return _RunId;
    }

    public String getRunComment() {
        return _RunComment;
    }

    public String getRunName() {
        return _RunName;
    }

    public String getRunDate() {
        return _RunDate;
    }

    public long getTotalRunTime() {
        return _TotalRunTime;
    }

	public boolean isModified() {
		return _Modified;	
	}

    public void setRunComment(String RunComment) {
        _RunComment = RunComment;
    }

    public void setRunName(String RunName) {
        _Modified = true;
        _RunName = RunName;
    }

    public RIObjectPUList getPUList() {

        if (_PUList != null)
            return _PUList;
        // Built once from BaseDataSource's connection and then cached. poppulate's result is not
        // checked, so a failed load leaves an empty list that later calls return unchanged.
        _PUList = new RIObjectPUList(BaseDataSource.getConnection());
        _PUList.poppulate(_RunId);
        return _PUList;
    }


    public boolean exportObjectRun (FileWriter fp)
    {
        String delim = System.getProperties().getProperty("line.separator");

        try
        {
            fp.write("Run Id:  " + _RunId);
            fp.write(delim + "Run Comment:  " + _RunComment);
            fp.write(delim + "Run Name:  " + _RunName);
            fp.write(delim + "Total Run Time:  " + _TotalRunTime);
            fp.write(delim + "Run Date:  " + _RunDate+delim+delim);
			
            // Loads the unit list on first export. False comes back only when a header write
            // throws, because the unit export's own result is not checked.
            if (_PUList == null) this.getPUList();
            _PUList.exportObjectPUList(fp);

        }catch (IOException e)
        {
            System.out.println("Could not write to the given file.");
            return false;
        }
        return true;
    }
	
	public void setModified(boolean Modified) {
		_Modified = Modified;
	}
	
}
