// Stand-in for the commercial JDBC driver's object classes: one proxy over PostgreSQL's JDBC objects.
package oracle.jdbc.driver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;

import oracle.sql.NUMBER;

/**
 * Passes each call on to the PostgreSQL object. SQL text has its unquoted LINE# quoted, as the
 * schema names that column. Statements and result sets returned are wrapped in turn.
 */
class OracleProxy implements InvocationHandler
{
    private final Object _target;

    private OracleProxy(Object target)
    {
        _target = target;
    }

    static Object wrap(Object target, Class<?> type)
    {
        if (target == null)
            return null;
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new OracleProxy(target));
    }

    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
    {
        if (method.getName().equals("getNUMBER"))
        {
            Object value = ((CallableStatement)_target).getObject((Integer)args[0]);
            return value == null ? null : new NUMBER(new BigDecimal(value.toString()));
        }
        if (args != null && args.length > 0 && args[0] instanceof String && method.getName().matches("prepare.*|execute.*|addBatch"))
            args[0] = ((String)args[0]).replaceAll("(?i)(?<![\\w\"])LINE#", "\"LINE#\"");
        Object result;
        try
        {
            result = method.invoke(_target, args);
        }
        catch (InvocationTargetException e)
        {
            throw e.getCause();
        }
        Class<?> type = method.getReturnType();
        if (type == CallableStatement.class)
            return wrap(result, OracleCallableStatement.class);
        if (type == PreparedStatement.class)
            return wrap(result, OraclePreparedStatement.class);
        if (type == Statement.class)
            return wrap(result, OracleStatement.class);
        if (type == ResultSet.class)
            return wrap(result, OracleResultSet.class);
        return result;
    }
}
