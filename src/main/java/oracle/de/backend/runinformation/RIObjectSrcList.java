/*
 * Reads the source text of one stored unit from ALL_SOURCE, in line order, into a Vector of
 * RIObjectSrc, and remembers which owner, type and name it loaded. A connection must be set, by
 * constructor, setConObject or setDefaultConObject, before poppulate runs. poppulate appends to
 * the list without clearing it.
 */
package oracle.de.backend.runinformation;

import java.sql.SQLException;
import java.util.Vector;

import oracle.jdbc.driver.OracleConnection;
import oracle.jdbc.driver.OraclePreparedStatement;
import oracle.jdbc.driver.OracleResultSet;

public class RIObjectSrcList {
    Vector _RISrcList;
    OracleConnection _ConObject;
    OraclePreparedStatement _stmt;
    String _PUOwner, _PUType, _PUName;

    public RIObjectSrcList() {
    _RISrcList = new Vector(0, 1);
    _ConObject=null;
    _PUOwner = null;
    _PUType=null;
    _PUName=null;
    }

    public RIObjectSrcList(OracleConnection ConObject) {
    _ConObject = ConObject;
    _RISrcList = new Vector(0, 1);
    _PUOwner = null;
    _PUType=null;
    _PUName=null;
    }

    /**
     * Takes the connection from BaseDataSource and returns false when that gives null.
     */
    public boolean setDefaultConObject() {
	_ConObject = BaseDataSource.getConnection();
	if (_ConObject != null) return true;
	else return false;
    }

    public void setConObject(OracleConnection ConObject) {
        _ConObject = ConObject;
    }

    public OracleConnection getConObject() {
        return _ConObject;
    }

    public boolean poppulate(String PUOwner, String PUType, String PUName) {
    OracleResultSet _rset;
    boolean tflag=false;
    String s;

        if(_ConObject==null) {
            System.out.println("Cannot continue without Database connection.");
            return false;
        }

        try {

            _stmt = (OraclePreparedStatement)_ConObject.prepareStatement(
                       "Select LINE, TEXT from ALL_SOURCE where OWNER = ? AND TYPE = ? and NAME = ? ORDER BY LINE"
                );
            _stmt.setString(1, PUOwner);
            _stmt.setString(2, PUType);
            _stmt.setString(3, PUName);

            _rset = (OracleResultSet)_stmt.executeQuery();

            while (_rset.next()) {
                s = _rset.getString("TEXT");
                // Each tab becomes a single space, so a tab takes one column in the stored text.
                addSrc(new RIObjectSrc(_rset.getLong("LINE"), s.replace('\t', ' ')));
                tflag = true;
            }
            if (!tflag)
               addSrc(new RIObjectSrc(0L, "Source Not Available"));
		
		 _rset.close();
            _stmt.close();
            // Owner, type and name are recorded only after a successful read. After a failure the
            // getters keep the values from the last success, or null if there was none.
            _PUOwner = PUOwner;
            _PUType = PUType;
            _PUName = PUName;
            return true;
        }

        //Catch any Database errors
        catch (SQLException e) {
            System.out.println("SQLException thrown:  " + e.getMessage());
            return false;
        }
        finally {
            try { if (_stmt != null) _stmt.close(); } catch (SQLException e) { }
        }

    }

  public boolean addSrc(RIObjectSrc RISrc) {
    _RISrcList.addElement(RISrc);
    return true;
  }

  public RIObjectSrc getFirstSrc() {
    return (RIObjectSrc)_RISrcList.firstElement();
  }

  /**
   * Index is a position in the list, not the source line number; positions out of range throw from
   * Vector.elementAt.
   */
  public RIObjectSrc getLineSrc(int Index) {
    return (RIObjectSrc)_RISrcList.elementAt(Index);
  }

  public int getLineCount() {
    return _RISrcList.size();
  }

  public String getPUOwner(){
    return _PUOwner;
  }

  public String getPUType(){
    return _PUType;
  }

  public String getPUName(){
    return _PUName;
  }

  protected void finalize() throws SQLException {
  }


}
