/*
 * Holds one profiled program unit of a run: its run id, unit number, type, owner, name, timestamp
 * and total run time. Its per-line details and its source lines are fetched over the shared
 * connection only on first request and then cached. The export methods write its columns to a
 * writer the caller has opened.
 */
package oracle.de.backend.runinformation;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class RIObjectPU
{
    int _RunId;
    String _PUType;
    String _PUName;
    int _PUNumber;
    String _Owner;
    Date _PUTimeStamp;
    long _TotalRunTime;
    RIObjectPUDetailsList _PUDetailsList;
    RIObjectSrcList _PUSrcList;
    
    RIObjectPU()
    {
      _RunId = -1;
      _PUSrcList = null;
      _PUDetailsList = null;
    }
    
    RIObjectPU(final int runid, final int punumber, final String putype, final String puowner, final String puname, final Date timestamp, final long totalruntime)
    {
        _RunId = runid;
        _PUType = putype;
        _PUName = puname;
        _Owner = puowner;
        _TotalRunTime = totalruntime;
        _PUTimeStamp = timestamp;
        _PUNumber = punumber;
        _PUSrcList = null;
        _PUDetailsList = null;
    }
    
    public int getRunId()
    {
        return _RunId;
    }
    
    public String getPUType()
    {
        return _PUType;
    }
    
    public String getPUName()
    {
        return _PUName;
    }
    
    public String getPUOwner()
    {
        return _Owner;
    }
    
    public long getTotalRunTime()
    {
        return _TotalRunTime;
    }
    
    public int getPUNumber()
    {
        return _PUNumber;
    }
    
    public Date getPUTimeStamp()
    {
        return _PUTimeStamp;
    }
    
    /**
     * Queries details by run id and unit number only on the first call; later calls return the
     * same list.
     */
    public RIObjectPUDetailsList getPUDetailsList()
    {
        if (_PUDetailsList != null)
            return _PUDetailsList;
        
        _PUDetailsList = new RIObjectPUDetailsList(BaseDataSource.getConnection());
        _PUDetailsList.poppulate(_RunId, _PUNumber);
        return _PUDetailsList;
    }
    
    public RIObjectSrcList getPUSrcList()
    {
        if (_PUSrcList != null)
            return _PUSrcList;
        
        _PUSrcList = new RIObjectSrcList(BaseDataSource.getConnection());
        // Source is looked up by owner, type and name rather than by run id.
        _PUSrcList.poppulate(_Owner, _PUType, _PUName);
        return _PUSrcList;
    }
    
    /**
     * Writes six columns, each padded to at least 21 characters, with no line break after them. A
     * unit number of 7 is written as 7 and 20 spaces, and a missing timestamp as null plus
     * padding.
     */
    public boolean exportObjectPU(FileWriter fwriter)
    {
        try
        {
           fwriter.write(RIDataSource.padSpaces(_PUType));
           fwriter.write(RIDataSource.padSpaces(_Owner));
           fwriter.write(RIDataSource.padSpaces(_PUName));
           fwriter.write(RIDataSource.padSpaces(String.valueOf(_PUNumber)));
           fwriter.write(RIDataSource.padSpaces(String.valueOf(_PUTimeStamp)));
           fwriter.write(RIDataSource.padSpaces(String.valueOf(_TotalRunTime)));          
        }
        catch (IOException e)
        {
            System.out.println("Could not write to the file");
            return false;
        }
        return true;
    }
    public boolean exportPUDetailslist(final FileWriter fwriter)
    {
        // Loads the details first if needed, since the export reads the cached field directly;
        // returns true whatever the export reports.
        if (_PUDetailsList == null)
            getPUDetailsList();
        
        _PUDetailsList.exportObjectPUDetailsList(fwriter);
        return true;
    }
}
