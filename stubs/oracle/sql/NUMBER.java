// Stand-in for the commercial JDBC driver's NUMBER type: a number read through the PostgreSQL driver.
package oracle.sql;

import java.math.BigDecimal;

public class NUMBER
{
    private final BigDecimal _value;

    public NUMBER(BigDecimal value)
    {
        _value = value;
    }

    public int intValue()
    {
        return _value.intValue();
    }
}
