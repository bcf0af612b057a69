/*
 * Holds the profiler figures for one source line of a program unit in a run, read through getters
 * and written as one fixed-width export row.
 */
package oracle.de.backend.runinformation;

import java.io.FileWriter;
import java.io.IOException;

public class RIObjectPUDetails
{
    int _RunId;
    String _PUOwner;
    String _PUName;
    String _PUType;
    long _Line;
    long _Occurances;
    long _MinTime;
    long _MaxTime;
    long _TotalRunTime;
    long _PUNumber;
    double _AvgTime;
    
    RIObjectPUDetails()
    {
      // A default object has run id -1, zero for every number and null strings.
      _RunId = -1;  
    }
    /**
     * The total time is the eighth argument, before minimum and maximum, which differs from the
     * field order, so callers must pass timetaken between occur and mintime.
     */
    RIObjectPUDetails(final int runid,final long punumber,final String putype, final String puowner, final String puname, final long line, final long occur, final long timetaken, final long mintime, final long maxtime, final double avgtime)
    {
        _RunId = runid;
        _PUName = puname;
        _PUType = putype;
        _PUOwner = puowner;
        _Line = line;
        _Occurances = occur;
        _MinTime = mintime;
        _MaxTime = maxtime;
        _TotalRunTime = timetaken;
        _PUNumber = punumber;
        _AvgTime = avgtime;
    }
    
    public int getRunId()
    {
        return _RunId;
    }
    
    public String getPUOwner()
    {
        return _PUOwner;
    }
    
    public String getPUType()
    {
        return _PUType;
    }
    
    public String getPUName()
    {
        return _PUName;
    }

    
    public long getTotalRunTime()
    {
        return _TotalRunTime;
    }

    
    public long getLine()
    {
        return _Line;
    }

    public long getOccurances()
    {
        return _Occurances;
    }
    
    public long getMinTime()
    {
        return _MinTime;
    }
    
    public long getMaxTime()
    {
        return _MaxTime;
    }
    
    public double getAvgTime()
    {
        return _AvgTime;
    }
    
    /**
     * Writes unit number, line, occurrences, total, minimum and maximum time as six padded
     * columns; the average time and the names are not written. Returns true only if all six writes
     * succeed; after an IOException some columns may already be in the file.
     */
    public boolean exportObjectPUDetails(FileWriter fwriter)
    {
        try
        {
            fwriter.write(RIDataSource.padSpaces(String.valueOf(_PUNumber)));
            fwriter.write(RIDataSource.padSpaces(String.valueOf(_Line)));
            fwriter.write(RIDataSource.padSpaces(String.valueOf(_Occurances)));
            fwriter.write(RIDataSource.padSpaces(String.valueOf(_TotalRunTime)));
            fwriter.write(RIDataSource.padSpaces(String.valueOf(_MinTime)));
            fwriter.write(RIDataSource.padSpaces(String.valueOf(_MaxTime)));
            return true;
        }
        catch (IOException e)
        {
            System.out.println("Could not write to the file");
        }
        return false;
    }
}
