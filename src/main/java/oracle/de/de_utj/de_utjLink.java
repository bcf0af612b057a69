package oracle.de.de_utj;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import oracle.jdbc.driver.OracleConnection;

public class de_utjLink {

  OracleConnection _DBConn = null;

  public de_utjLink() {
  }

  /**
   * Method used to setup the database connection
   * based on the incoming service context handle.
   */
  public void setConnection(String handle){
   // This also goes through the shared-handle path. On failure _DBConn is left null.
   _DBConn = getSharedConnection(handle);
  }

  /**
   * Method used to setup the database connection
   * based on the incoming service context handle.
   */
  public void setSharedConnection(long handle){
   // The numeric handle is passed on as its decimal string, e.g. 12345 becomes "12345".
   _DBConn = getSharedConnection(Long.toString(handle));
  }

  public void setSharedConnection(OracleConnection Odb){
   _DBConn = Odb;
  }

  public OracleConnection getDBConnection(){
    return _DBConn;
  }

  /**
   * This method is used to set up connection to a database instance.
   */
  public OracleConnection connectDatabase(String user,String pwd, String db){
    // Returns null when the connection fails. The result is not stored in _DBConn.
    OracleConnection Odb = null;
  try {
    System.out.println("Registering the driver.");
      DriverManager.registerDriver (new oracle.jdbc.driver.OracleDriver());
    System.out.println("Registered the driver.");
    System.out.println("Connect to the database.");
    // For db "orcl" the URL is jdbc:oracle:oci8:@orcl.
    Odb = (OracleConnection)DriverManager.getConnection ("jdbc:oracle:oci8:@" + db, user,
    pwd);
    }
    catch (SQLException e) {
        System.out.println(e.getMessage());
    }
    return Odb;
  }

  protected OracleConnection getSharedConnection(String handle)
  {
      OracleConnection Odb = null;
      Properties info = null;
      try {
        DriverManager.registerDriver (new oracle.jdbc.driver.OracleDriver());
        info = new Properties();
        info.put ("svcctxhandle", handle);
        // The URL names no database. The handle reaches the driver only through the svcctxhandle
        // property. An SQLException is printed and null returned.
        Odb = (OracleConnection) DriverManager.getConnection ("jdbc:oracle:oci8:@", info);
      } catch (SQLException e) {
        System.out.println(e.getMessage());
      }
      return Odb;
  }

}
