/*
 * Carries each call on a remote connection object across a JDBC connection as an Oracle
 * stored-procedure call, and turns what comes back into Java values and exceptions. Every public
 * method follows the same sequence: lock the shared OracleConnection, get a statement from the
 * inherited prepareCall, bind the remote object pointer, register the out parameters, publish the
 * running statement in InterfaceStub.currentStmtMap so another thread can cancel it, execute, then
 * clear that entry. The server version string picks one of two parameter layouts: the 9.2.0.1.0
 * server uses the SQL* object type names, any other version the Gen* names. After the statement is
 * closed, a non-null exception object from the last out parameter is mapped to the matching Java
 * exception and thrown; otherwise the result from the branch taken is converted and returned.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.sql.SQLException;
import java.sql.Types;

import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.ExpressExceptionHelper;
import oracle.express.idl.ExpressModule.InterruptableInterfaceStub;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper;
import oracle.express.idl.ExpressModule.WstringSequenceHelper;
import oracle.express.idl.jpubgen.GenConnectionStruct;
import oracle.express.idl.jpubgen.GenExpressException;
import oracle.express.idl.jpubgen.GenOlapiException;
import oracle.express.idl.jpubgen.GenRemoteAuthenticationExcepti;
import oracle.express.idl.jpubgen.GenRemoteObjectClosedException;
import oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept;
import oracle.express.idl.sqlcommon.SQLConnectionStruct;
import oracle.express.idl.sqlcommon.SQLExpressException;
import oracle.express.idl.sqlcommon.SQLOLAPIException;
import oracle.express.idl.sqlcommon.SQLRemoteAuthenticationExcepti;
import oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException;
import oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept;
import oracle.express.idl.util.BooleanHolder;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.OlapiExceptionHelper;
import oracle.express.idl.util.StringHelper;
import oracle.express.idl.util.WstringHelper;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.sql.ARRAY;
import oracle.sql.NUMBER;

/**
 * Client proxy for a connection object living in the server session; it declares no fields, and
 * every method reads the connection, the server version and the remote object pointer back from
 * the InterruptableInterfaceStub base on each call.
 */
public class ConnectionInterfaceStub extends InterruptableInterfaceStub implements ConnectionInterface
{
        /**
         * The four values go to the base unchanged; the sibling stubs built by getDefaultDatabase
         * and openDatabase use the same argument order of connection, version string, NUMBER
         * pointer and a string read from the server.
         */
        public ConnectionInterfaceStub(OracleConnection conn, String version, 
                                NUMBER ptr, String cname)
        {
                super(conn, version, ptr, cname);
        }
        /**
         * Asks the server to close the remote object; the procedure takes only the object pointer
         * and an exception out slot, so the only outcomes are a normal return or a thrown
         * exception.
         */
        public void	close()
                throws ExpressException
        {
                
        // Holds the exception object returned in out parameter 2; it stays null when the server
        // reports no error.
        Object excp;
                OracleCallableStatement st = null;
        // The same connection object is the lock for the whole call and the key under which the
        // running statement is published for cancellation.
        OracleConnection conn = getOlapiConnection();

                try {
                     	// Locking the connection serializes stub calls that share it, so only one
                     	// statement at a time occupies its entry in currentStmtMap; a second
                     	// thread waits here until the first has executed and read its out values,
                     	// since the lock is released before the finally block closes the
                     	// statement.
                     	synchronized (conn) {
                 
	
                // prepareCall, inherited, builds the statement from the two call-text fragments; a
                // null return is how this code learns the procedure is unavailable.
                st = prepareCall("{ call ", ".close(?, ?) }");
	
                // A null statement becomes a NOT_SUPPORTED OlapiException naming the server
                // version; being thrown inside the try, it is caught below and rewrapped, so the
                // caller sees an OlapiException built from that exception's toString and message.
                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }

                excp = null;

		// Exact string match: only a server reporting ORAOLAP9.2.0.1.0 uses the SQL* object type
		// names, and every other version string takes the Gen* branch.
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
			// Parameter 1 is always the remote object pointer kept by the base class.
			st.setNUMBER(1, getRemoteObjectPointer());
			// As a STRUCT, the exception comes back as a database object of the named type,
			// or null when the procedure set none.
			st.registerOutParameter(2, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			// the running statement is registered so that it can be cancelled
			InterfaceStub.currentStmtMap.put(conn, st);
			// executeUpdate blocks until the procedure returns or the published statement is
			// cancelled from another thread.
			st.executeUpdate();
			// Clearing the entry right after execution keeps a later cancel request from reaching
			// a statement that has already finished.
			InterfaceStub.currentStmtMap.put(conn, null);
			// The out value must be read here, before the finally block closes the statement.
			excp = st.getObject(2);

                } else {

		st.setNUMBER(1, getRemoteObjectPointer());
		// Same layout as the 9.2.0.1.0 branch; only the object type name of the exception slot
		// differs.
		st.registerOutParameter(2, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
		InterfaceStub.currentStmtMap.put(conn, st);
		st.executeUpdate();
		InterfaceStub.currentStmtMap.put(conn, null);
                excp = st.getObject(2);

                }
                
                }
                } catch (Exception e) {
                	// Every failure inside the try, including a driver SQLException and the
                	// NOT_SUPPORTED case, is rewrapped here; close does not treat a cancelled call
                	// differently.
                	throw new OlapiException(e.toString(), e.getMessage());
	        } finally {
			// Closing in finally runs on both paths; the empty catch also absorbs the
			// NullPointerException raised when prepareCall failed before st was set, so the
			// exception from the catch block is the one that propagates.
			InterfaceStub.currentStmtMap.remove(conn, st);
			try { st.close(); } catch (Exception e2) {}
                }

                // The version is read again rather than remembered, so the helpers chosen here
                // line up with the type names registered before execution only while
                // getServerVsnnum keeps returning the same string.
                if (excp != null) {
                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


	        // Only two exception kinds are mapped for close; an object of any other type falls
	        // through and the method returns normally.
	        if (excp instanceof SQLExpressException)
			throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException)excp);

	            if (excp instanceof SQLOLAPIException)
        	throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException)excp);

                } else {
	
	        // Gen* objects go through the SQL2Java helpers instead of SQL2Java92010.
	        if (excp instanceof GenExpressException)
                throw ExpressExceptionHelper.SQL2Java((GenExpressException)excp);

            if (excp instanceof GenOlapiException)
                throw OlapiExceptionHelper.SQL2Java((GenOlapiException)excp);
                }
	}

        return;

        }

        /**
         * Evaluates an expression on the server and returns its boolean value; all the evaluate
         * methods share one six-parameter layout of pointer, expression, error-flag out,
         * maxSolutions, typed result out and exception out, and differ only in the SQL type
         * registered for parameter 5 and the getter that reads it.
         */
        public boolean	evaluateBooleanExpression(String expression, 
                                                  BooleanHolder error,	
			                                      int maxSolutions)
                throws RemoteTaskInterruptedException, ExpressException, 
                       RemoteObjectClosedException
        {
                // Two result slots, one per version branch; only the slot filled by the branch
                // taken is returned, and the other keeps its false default.
                boolean res92;
                
        boolean res8102;
                
        // Exception object from out parameter 6; both branches assign it, and every other path out
        // of the try throws, so it is always set before it is read.
        Object excp;
                OracleCallableStatement st = null;

        OracleConnection conn = getOlapiConnection();

                try {
                     	synchronized (conn) {
                 
	

                st = prepareCall("{ call ", ".evaluateBooleanExpression(?, ?, ?, ?, ?, ?) }");
	
                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }

                // Defaults give the slot of the branch not taken a defined value for the compiler;
                // the caller never receives it.
                res8102 = false;

        	res92 = false;


		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
			st.setNUMBER(1, getRemoteObjectPointer());
			// The expression passes through WstringHelper.Java2SQL before binding, the same helper
			// family used to convert string results on the way back.
			st.setString(2, WstringHelper.Java2SQL(expression));
			// The error flag travels as a small integer and is read
			// back with getBoolean, where 0 reads as false and 1 as true.
			st.registerOutParameter(3, Types.SMALLINT);
			// maxSolutions is bound as an int without any range check on this side.
			st.setInt(4, maxSolutions);
			// The boolean result also travels as SMALLINT; for example a returned 1 becomes true
			// in res92.
			st.registerOutParameter(5, Types.SMALLINT);
			// Parameter 6 is the STRUCT-typed exception slot under the 9.2.0.1.0 type name.
			st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);
			// The caller's holder is written before the exception object is inspected, so
			// error.value is already set even when a translated exception is thrown afterwards.
			error.value = st.getBoolean(3); 

                        excp = st.getObject(6);
			res92 = st.getBoolean(5);

                } else {
             

            st.setNUMBER(1, getRemoteObjectPointer());
            st.setString(2, WstringHelper.Java2SQL(expression));
            st.registerOutParameter(3, Types.SMALLINT);
            st.setInt(4, maxSolutions);
            st.registerOutParameter(5, Types.SMALLINT);
            // Apart from the exception type name this layout matches the 9.2.0.1.0 branch
            // parameter for parameter.
            st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(conn, st);
            st.executeUpdate();
            InterfaceStub.currentStmtMap.put(conn, null);

            error.value = st.getBoolean(3); 
                 
            excp = st.getObject(6);
                    res8102 = st.getBoolean(5);

                        
                 }
                
                }
                } catch (Exception e) {

                	// ORA-01013: the call was cancelled
                	if (e instanceof SQLException &&
                        	((SQLException)e).getErrorCode() == 1013) 
			        throw new RemoteTaskInterruptedException();

                	// Any other failure, such as a bind error or a driver SQLException with a
                	// different code, becomes an OlapiException.
                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {

			// The statement is closed after the catch has mapped the error, and also on the normal
			// path before any remote exception is examined.
			InterfaceStub.currentStmtMap.remove(conn, st);
			try { st.close(); } catch (Exception e2) {}

                }

                // A non-null exception object means the procedure completed but reported a remote
                // error, which takes priority over the result.
                if (excp != null) {
                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


        // Tests run in a fixed order and the first match throws: interrupted, Express, object
        // closed, then the general OLAPI type; an unrecognized object falls through to the normal
        // return.
        if (excp instanceof SQLRemoteTaskInterruptedExcept)
                throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);
        
    if (excp instanceof SQLExpressException)
        throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);
        
    if (excp instanceof SQLRemoteObjectClosedException)
            throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);
        
    if (excp instanceof SQLOLAPIException)
                throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);
        
    } else {
            
    // The Gen* checks mirror the SQL* ones in the same order.
    if (excp instanceof GenRemoteTaskInterruptedExcept)
                throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);
        
    if (excp instanceof GenExpressException)
                throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);
        
    if (excp instanceof GenRemoteObjectClosedException)
                    throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);
        
    if (excp instanceof GenOlapiException)
            throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
        }
    }

        // The version is compared a third time to pick which result slot to return.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            return res92;
        } else {
            return res8102;
        }
	}

        /**
         * Returns a date expression's value as an int; parameter 5 is registered as INTEGER and
         * read with getInt, and no date conversion happens on this side.
         */
        public int evaluateDateExpression(String expression,
                                          BooleanHolder error, int maxSolutions)
        throws RemoteTaskInterruptedException, ExpressException, 
               RemoteObjectClosedException
        {

        int res92;

        int res8102;
        
        Object excp;
                OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

                try {
                     	synchronized (conn) {
                 
                st = prepareCall("{ call ", ".evaluateDateExpression(?, ?, ?, ?, ?, ?) }");
	
                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }

                // As in the boolean variant, these zeros only satisfy definite assignment for the
                // branch not taken.
                res8102 = 0;

                res92 = 0;


		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

			st.setNUMBER(1, getRemoteObjectPointer());
			st.setString(2, WstringHelper.Java2SQL(expression));
			st.registerOutParameter(3, Types.SMALLINT);
			st.setInt(4, maxSolutions);
			// The date comes back as a plain integer value.
			st.registerOutParameter(5, Types.INTEGER);
			st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);

			// error.value is set from parameter 3 before the exception check, as in the other
			// evaluate methods.
			error.value = st.getBoolean(3);

                        excp = st.getObject(6);

			// getInt returns 0 for an SQL NULL, so a null result and a zero result reach the
			// caller alike.
			res92 = st.getInt(5);

                } else {
                
	st.setNUMBER(1, getRemoteObjectPointer());
	st.setString(2, WstringHelper.Java2SQL(expression));
	st.registerOutParameter(3, Types.SMALLINT);
	st.setInt(4, maxSolutions);
	st.registerOutParameter(5, Types.INTEGER);
	st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
	InterfaceStub.currentStmtMap.put(conn, st);
	st.executeUpdate();
	InterfaceStub.currentStmtMap.put(conn, null);
                
        error.value = st.getBoolean(3);
                
        excp = st.getObject(6);
                
        res8102 = st.getInt(5);


            }
                
                }
                } catch (Exception e) {

                	// Error code 1013 becomes RemoteTaskInterruptedException so callers can tell a
                	// cancelled call from other driver errors; the check must run before the
                	// generic rewrap below.
                	if (e instanceof SQLException &&
                        	((SQLException)e).getErrorCode() == 1013) 
			        throw new RemoteTaskInterruptedException();

                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {

			InterfaceStub.currentStmtMap.remove(conn, st);
			try { st.close(); } catch (Exception e2) {}

                }

                // A returned exception object is handled only after the statement has been closed.
                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

            if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);               

	    if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);

	    if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);
               
	    if (excp instanceof SQLOLAPIException)
				throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);
               	

                } else {


            if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);               

	    if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);

	    if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);
               
	    if (excp instanceof GenOlapiException)
				throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
               	}

        }

        // Example: a 9.2.0.1.0 server returning 42 in parameter 5 sets res92 to 42 and returns it,
        // while res8102 stays 0.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            return res92;
        } else {
            return res8102;
        }

}

        /**
         * Double variant of the evaluate call: parameter 5 is registered as DOUBLE and read with
         * getDouble.
         */
        public double evaluateDecimalExpression(String expression,
                                                BooleanHolder error,
                                                int maxSolutions)
        throws RemoteTaskInterruptedException, ExpressException, 
               RemoteObjectClosedException
        {
        
        double res92;

        double res8102;

        Object  excp;
              	OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

                try {
                     	synchronized (conn) {
                 
                st = prepareCall("{ call ", ".evaluateDecimalExpression(?, ?, ?, ?, ?, ?) }");
	
                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
	}

		// Make the appropriate server call
                res8102 =0.0;

                res92 = 0.0;
	
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

                        st.setNUMBER(1, getRemoteObjectPointer());
                        st.setString(2, WstringHelper.Java2SQL(expression));
                        st.registerOutParameter(3, Types.SMALLINT);
                        st.setInt(4, maxSolutions);
                        // getDouble returns 0.0 when the SQL value is
                        // NULL.
                        st.registerOutParameter(5, Types.DOUBLE);
                        st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
                        InterfaceStub.currentStmtMap.put(conn, st);
                        st.executeUpdate();
                        InterfaceStub.currentStmtMap.put(conn, null);

			// The error holder is filled first, then the exception object, then the result, all
			// before the statement closes.
			error.value = st.getBoolean(3);

		                excp = st.getObject(6);

			res92 = st.getDouble(5);

		} else {
              
            st.setNUMBER(1, getRemoteObjectPointer());
            st.setString(2, WstringHelper.Java2SQL(expression));
            st.registerOutParameter(3, Types.SMALLINT);
            st.setInt(4, maxSolutions);
            st.registerOutParameter(5, Types.DOUBLE);
            st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(conn, st);
            st.executeUpdate();
            InterfaceStub.currentStmtMap.put(conn, null);
                    error.value = st.getBoolean(3);

                    excp = st.getObject(6);

                    res8102 = st.getDouble(5);
                
            }
        }

                } catch (Exception e) {

        	        if (e instanceof SQLException &&
                	        ((SQLException)e).getErrorCode() == 1013)
		        throw new RemoteTaskInterruptedException();

                	throw new OlapiException(e.toString(), e.getMessage());
                
                } finally {

			InterfaceStub.currentStmtMap.remove(conn, st);
			try { st.close(); } catch (Exception e2) {}

                }

                // Exception mapping happens outside the try, so helper exceptions thrown here are
                // not rewrapped as OlapiException.
                if (excp != null) {
                          
                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

        if (excp instanceof SQLRemoteTaskInterruptedExcept)
			throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);	
                                                            
		if (excp instanceof SQLExpressException)
			throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);
                                                            
		if (excp instanceof SQLRemoteObjectClosedException)
			throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);
                                                            
		if (excp instanceof SQLOLAPIException)
			throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

            if (excp instanceof GenRemoteTaskInterruptedExcept)
                                throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);    

            if (excp instanceof GenExpressException)
                                throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);

            if (excp instanceof GenRemoteObjectClosedException)
                                throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);

            if (excp instanceof GenOlapiException)
                throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);

            }

        }
                
        // Example: on a 9.2.0.1.0 server returning 2.5, res92 becomes 2.5 and is returned while
        // res8102 stays 0.0; on any other version the roles swap.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        return res92;

                } else {
                        return res8102;

                }
               

        }

        /**
         * Integer variant of the evaluate call: INTEGER out parameter read with getInt, same
         * layout as the date variant.
         */
        public int evaluateIntegerExpression(String expression, 
                                             BooleanHolder error,
                                             int maxSolutions)
                throws RemoteTaskInterruptedException, ExpressException, 
                       RemoteObjectClosedException
        {
         
                
        int res8102;
        
        int res92;
                
        Object excp;
                OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

                try {
                        

        	// The lock begins before prepareCall, as in every method, so statement creation and
        	// execution are both serialized on the connection.
        	synchronized (conn) {
                st = prepareCall("{ call ", ".evaluateIntegerExpression(?, ?, ?, ?, ?, ?) }");

                 if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }

                res8102 = 0;

                res92 = 0;
                

                // Branch choice decides both the exception type name and, below, which exception
                // helper family is used.
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
    			st.setNUMBER(1, getRemoteObjectPointer());
    			st.setString(2, WstringHelper.Java2SQL(expression));
    			st.registerOutParameter(3, Types.SMALLINT);
    			st.setInt(4, maxSolutions);
    			// Same INTEGER registration as evaluateDateExpression; only the procedure name
    			// differs.
    			st.registerOutParameter(5, Types.INTEGER);
    			st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
    			InterfaceStub.currentStmtMap.put(conn, st);
    			st.executeUpdate();
    			InterfaceStub.currentStmtMap.put(conn, null);

    			// The caller must supply a non-null BooleanHolder; a null holder fails here and is
    			// rewrapped as an OlapiException.
    			error.value = st.getBoolean(3);

    			excp = st.getObject(6);

    			res92 = st.getInt(5);


    			
                } else {

                st.setNUMBER(1, getRemoteObjectPointer());
                st.setString(2, WstringHelper.Java2SQL(expression));
                st.registerOutParameter(3, Types.SMALLINT);
                st.setInt(4, maxSolutions);
                st.registerOutParameter(5, Types.INTEGER);
                st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
                InterfaceStub.currentStmtMap.put(conn, st);
                st.executeUpdate();
                InterfaceStub.currentStmtMap.put(conn, null);
                
                        error.value = st.getBoolean(3);
                        excp = st.getObject(6);
                        res8102 = st.getInt(5);

                }

                }
                 
                } catch (Exception e) {

                 	// Cancellation through the published statement surfaces as error code 1013 and
                 	// is reported as RemoteTaskInterruptedException.
                 	if (e instanceof SQLException &&
                        	((SQLException) e).getErrorCode() == 1013) 
			        throw new RemoteTaskInterruptedException();

                	throw new OlapiException(e.toString(), e.getMessage());


                } finally {

			InterfaceStub.currentStmtMap.remove(conn, st);
			try { st.close(); } catch (Exception e2) {}
    

                }

                if (excp != null) {
                        
                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


            if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);

            if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);

			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);

			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);  

                } else {

            			if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);

            		        if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);

			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);

			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
                }

                }

                // Only the slot filled by the branch taken is returned.
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        return res92;

                } else {
                        return res8102;
                }

	} 

        /**
         * Float variant of the evaluate call: parameter 5 is registered as FLOAT and read with
         * getFloat, which narrows the driver's value to a Java float.
         */
        public float evaluateShortDecimalExpression(String expression, 
                                                    BooleanHolder error,
                                                    int maxSolutions)
                throws RemoteTaskInterruptedException, ExpressException, 
                       RemoteObjectClosedException
        {
        
                
        float res8102;
        float res92;
        
        Object excp;
                OracleCallableStatement st = null;

        OracleConnection conn = getOlapiConnection();

                try {

            	synchronized (conn) {
                st = prepareCall("{ call ", ".evaluateShortDecimalExpression(?, ?, ?, ?, ?, ?) }");

                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }


		// Make the appropriate server call
                res8102 = (float) 0.0;

                res92 = (float) 0.0;

                // Exact match on the version string again selects the SQL* or Gen* type names.
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
    			st.setNUMBER(1, getRemoteObjectPointer());
    			st.setString(2, WstringHelper.Java2SQL(expression));
    			st.registerOutParameter(3, Types.SMALLINT);
    			st.setInt(4, maxSolutions);
    			st.registerOutParameter(5, Types.FLOAT);
    			st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
    			InterfaceStub.currentStmtMap.put(conn, st);
    			st.executeUpdate();
    			InterfaceStub.currentStmtMap.put(conn, null);
    			error.value = st.getBoolean(3);
    			excp = st.getObject(6);
    			// getFloat yields the nearest float to the stored number, so digits beyond float
    			// precision are lost.
    			res92 = st.getFloat(5);

                } else {
                    st.setNUMBER(1, getRemoteObjectPointer());
                    st.setString(2, WstringHelper.Java2SQL(expression));
                    st.registerOutParameter(3, Types.SMALLINT);
                    st.setInt(4, maxSolutions);
                    st.registerOutParameter(5, Types.FLOAT);
                    st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
                    InterfaceStub.currentStmtMap.put(conn, st);
                    st.executeUpdate();
                    InterfaceStub.currentStmtMap.put(conn, null);

                        
                error.value = st.getBoolean(3);
                        
                excp = st.getObject(6);
                        
                res8102 = st.getFloat(5);

                                
                }
        
                }

                } catch (Exception e) {

                 	// Same cancellation handling as the other evaluate methods.
                 	if (e instanceof SQLException &&
                        	((SQLException)e).getErrorCode() == 1013) 
			        throw new RemoteTaskInterruptedException();
                 
                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}
    

                }
             

                // Remote exception types are checked only when the procedure returned an exception
                // object.
                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


            if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);


	        if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	            if (		excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	        	if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);

                } else {

 
            if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept)excp);


	        if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	            if (		excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	        	if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
                }
	}

                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        return res92;

                } else {
                        return res8102;
                }
       

	}

        /**
         * Short variant of the evaluate call: the result uses the same SMALLINT type as the error
         * flag and is read with getShort.
         */
        public short evaluateShortIntegerExpression(String expression, 
                                                    BooleanHolder error,
                                                    int maxSolutions)
                throws RemoteTaskInterruptedException, ExpressException, 
                       RemoteObjectClosedException
        {
         
                
        short res8102;
        short res92;
                
        Object excp;
                OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

                try {
                        

                synchronized (conn) {
                st = prepareCall("{ call ", ".evaluateShortIntegerExpression(?, ?, ?, ?, ?, ?) }");

                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }


		// Make the appropriate server call
                res8102 = 0;

                res92 = 0;
                

	// Branch choice by exact version string, as in every method.
	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
			st.setNUMBER(1, getRemoteObjectPointer());
			st.setString(2, WstringHelper.Java2SQL(expression));
			st.registerOutParameter(3, Types.SMALLINT);
			st.setInt(4, maxSolutions);
			st.registerOutParameter(5, Types.SMALLINT);
			st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);

			error.value = st.getBoolean(3);

			excp = st.getObject(6);

			// getShort returns 0 for an SQL NULL.
			res92 = st.getShort(5);
                } else {
            st.setNUMBER(1, getRemoteObjectPointer());
            st.setString(2, WstringHelper.Java2SQL(expression));
            st.registerOutParameter(3, Types.SMALLINT);
            st.setInt(4, maxSolutions);
            st.registerOutParameter(5, Types.SMALLINT);
            st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(conn, st);
            st.executeUpdate();
            InterfaceStub.currentStmtMap.put(conn, null);
                    
            error.value = st.getBoolean(3);
                    
            excp = st.getObject(6);
                    
            res8102 = st.getShort(5);
            
                }


                }

                } catch (Exception e) {

                 	// Error code 1013 marks a cancelled call and is reported as an interruption
                 	// rather than an OLAPI error.
                 	if (e instanceof SQLException &&
                        	((SQLException)e).getErrorCode() == 1013) 
			        throw new RemoteTaskInterruptedException();
                 
                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}
    

                }
             
                // The first matching instanceof test throws; no match leaves the method to return
                // the result.
                if (excp != null) {
                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


            if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

            if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
                }

                }

                // Returns the slot filled by the branch taken; the other stays 0.
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        return res92;

                } else {
                        return res8102;
                }
        }

        /**
         * String variant of the evaluate call: parameter 5 is registered as CHAR, read as an
         * Object, cast to String and converted with WstringHelper.SQL2Java only at the return.
         */
        public String	evaluateStringExpression(String expression, 
                                                 BooleanHolder error,
                                                 int maxSolutions)
        throws RemoteTaskInterruptedException, ExpressException, 
               RemoteObjectClosedException
        {
         
        String res92;
                
        String res8102;
        
        Object excp;
                OracleCallableStatement st = null;

        OracleConnection conn = getOlapiConnection();
                // Initialized to null up front, unlike the numeric variants, though both branches
                // assign it again.
                excp = null;

                try {
                        

                synchronized (conn) {
                st = prepareCall("{ call ", ".evaluateStringExpression(?, ?, ?, ?, ?, ?) }");

                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }


		// Make the appropriate server call
                res8102 = null;
                res92 = null;
                

                // The 9.2.0.1.0 branch differs from the other only in the exception type name.
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

			st.setNUMBER(1, getRemoteObjectPointer());
			st.setString(2, WstringHelper.Java2SQL(expression));
			st.registerOutParameter(3, Types.SMALLINT);
			st.setInt(4, maxSolutions);
			st.registerOutParameter(5, Types.CHAR);
			st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);

			error.value = st.getBoolean(3);

			excp = st.getObject(6);                   
			// The cast relies on the driver returning a String for a CHAR out parameter; any other
			// type raises ClassCastException, which the catch below rewraps as an OlapiException.
			res92 = (String) st.getObject(5);

                } else {
                        
                    st.setNUMBER(1, getRemoteObjectPointer());
                    st.setString(2, WstringHelper.Java2SQL(expression));
                    st.registerOutParameter(3, Types.SMALLINT);
                    st.setInt(4, maxSolutions);
                    st.registerOutParameter(5, Types.CHAR);
                    st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
                    InterfaceStub.currentStmtMap.put(conn, st);
                    st.executeUpdate();
                    InterfaceStub.currentStmtMap.put(conn, null);
                            
                error.value = st.getBoolean(3);
                            
                excp = st.getObject(6);
                            
                res8102 = (String) st.getObject(5);

                }

                }

                } catch (Exception e) {

                 	// Error code 1013 is turned into RemoteTaskInterruptedException before the
                 	// generic rewrap.
                 	if (e instanceof SQLException &&
                        	((SQLException)e).getErrorCode() == 1013) 
			throw new RemoteTaskInterruptedException();
                 
                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}


                }
            
                // Remote errors are thrown before any string conversion takes place.
                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


            if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

            if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
                }

                }

	// Conversion from the SQL form happens after all exception checks, so a remote error never
	// reaches WstringHelper.
	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
        return  WstringHelper.SQL2Java(res92);

        } else {
                return WstringHelper.SQL2Java(res8102);

        }

}

        /**
         * String-list variant and the one whose two branches differ in shape: the 9.2.0.1.0 server
         * returns the list as a STRUCT object, other versions as a SQL ARRAY collection.
         */
        public String[]	evaluateStringListExpression(String expression, 
                                                     BooleanHolder error,
                                                     int maxSolutions)
        throws RemoteTaskInterruptedException, ExpressException, 
               RemoteObjectClosedException
        {

        // Holds the element array unwrapped from the SQL ARRAY on the Gen* branch.
        Object[] res8102;
        // Holds the raw STRUCT-typed object on the 9.2.0.1.0 branch, converted only at the return.
        Object res92;

        Object excp;
        OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();
        excp = null;

    try {

        synchronized (conn) {


        st = prepareCall("{ call ", ".evaluateStringListExpression(?, ?, ?, ?, ?, ?) }");

            if (st == null) {
                throw new OlapiException("NOT_SUPPORTED",
                          "Not supported by server version" + getServerVsnnum());
            }


            // Make the appropriate server call
            res8102 = null;
            res92 = null;

            // The two branches register parameter 5 with different SQL types, so the result read
            // below must be handled by the matching helper.
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                st.setNUMBER(1, getRemoteObjectPointer());
                st.setString(2, WstringHelper.Java2SQL(expression));
                st.registerOutParameter(3, Types.SMALLINT);
                st.setInt(4, maxSolutions);
                // STRUCT of type SYS.SQLWSTRINGSEQUENCE: on this server the sequence is a database
                // object, later handed to WstringSequenceHelper.SQL2Java92010.
                st.registerOutParameter(5, Types.STRUCT, "SYS.SQLWSTRINGSEQUENCE");
                st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
                InterfaceStub.currentStmtMap.put(conn, st);
                st.executeUpdate();
                InterfaceStub.currentStmtMap.put(conn, null);
            
            error.value = st.getBoolean(3);
            
            excp = st.getObject(6);
                                
            res92 = st.getObject(5);


            } else {
                st.setNUMBER(1, getRemoteObjectPointer());
                st.setString(2, WstringHelper.Java2SQL(expression));
                st.registerOutParameter(3, Types.SMALLINT);
                st.setInt(4, maxSolutions);
                // Other servers return a collection of type
                // SYS.GENWSTRINGSEQUENCE.
                st.registerOutParameter(5, Types.ARRAY, "SYS.GENWSTRINGSEQUENCE");
                st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
                InterfaceStub.currentStmtMap.put(conn, st);
                st.executeUpdate();
                InterfaceStub.currentStmtMap.put(conn, null);
                error.value = st.getBoolean(3);
                
                excp = st.getObject(6);
                
                // getObject returns an oracle.sql.ARRAY, and getArray materializes its elements as
                // a Java Object[] that WstringSequenceHelper.SQL2Java converts at the return. A
                // server that reports an exception leaves it null.
                if (st.getObject(5) != null)
                  res8102 = (Object[]) ((ARRAY) st.getObject(5)).getArray();

            }
    
        }



    } catch (Exception e) {

            // Cancellation by error code 1013 becomes RemoteTaskInterruptedException; any other
            // failure an OlapiException.
            if (e instanceof SQLException &&
            ((SQLException)e).getErrorCode() == 1013)
            throw new RemoteTaskInterruptedException();

            throw new OlapiException(e.toString(), e.getMessage());

    } finally {
            // Closing also runs when prepareCall failed; the empty catch keeps that second failure
            // from replacing the first.
            InterfaceStub.currentStmtMap.remove(conn, st);
            try { st.close(); } catch (Exception ee) {}
            }

        
    if (excp != null) {

            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                
                if (excp instanceof SQLRemoteTaskInterruptedExcept)
                    throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);
                
                
            
                if (excp instanceof SQLExpressException)
                    throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);

                
                if (excp instanceof SQLRemoteObjectClosedException)
                    throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);

                
                
                if (excp instanceof SQLOLAPIException)
                    throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);

                
            } else {
                
                if (excp instanceof GenRemoteTaskInterruptedExcept)
                    throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);
                
                
                
                if (excp instanceof GenExpressException)
                    throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);

                
                if (excp instanceof GenRemoteObjectClosedException)
                    throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);

                
                
                if (excp instanceof GenOlapiException)
                    throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);

            }
    }


        // Each branch has its own sequence helper matching the form registered for parameter 5.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
        return  WstringSequenceHelper.SQL2Java92010(res92);
        } else {
                return WstringSequenceHelper.SQL2Java(res8102);
      }
      
    }

        /**
         * Runs a command on the server and returns its output text; the five-parameter layout has
         * no error-flag holder, and console is bound as parameter 3 unchanged.
         */
        public String	executeCommand(String command, int console)
        throws RemoteTaskInterruptedException, 
               ExpressException, RemoteObjectClosedException
        {
         
                
        String res8102; 
        String res92;

		Object excp;
                OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

                try {


                synchronized(conn){
                 st = prepareCall("{ call ", ".executeCommand(?, ?, ?, ?, ?) }");
                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                }
            

                res8102 = null;
                res92 = null;

		// Same exact version comparison selects the type name of the exception slot.
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

			st.setNUMBER(1, getRemoteObjectPointer());
			st.setString(2, WstringHelper.Java2SQL(command));
			// console goes to the server as given; its meaning is decided by the procedure.
			st.setInt(3, console);
			// Command output comes back as CHAR in parameter 4.
			st.registerOutParameter(4, Types.CHAR);
			st.registerOutParameter(5, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);


			// The exception slot is parameter 5 here because this call has one fewer argument than
			// the evaluate methods.
			excp = st.getObject(5);

			res92 = (String) st.getObject(4);


                        

                } else {

                    st.setNUMBER(1, getRemoteObjectPointer());
                    st.setString(2, WstringHelper.Java2SQL(command));
                    st.setInt(3, console);
                    st.registerOutParameter(4, Types.CHAR);
                    st.registerOutParameter(5, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
                    InterfaceStub.currentStmtMap.put(conn, st);
                    st.executeUpdate();
                    InterfaceStub.currentStmtMap.put(conn, null);

                excp = st.getObject(5);

                res8102 = (String) st.getObject(4);

                        

                }
                
                }

        

                } catch (Exception e) {

                 	// Error code 1013 from a cancelled command is reported as
                 	// RemoteTaskInterruptedException.
                 	if (e instanceof SQLException &&
                        	((SQLException) e).getErrorCode() == 1013) 
			        throw new RemoteTaskInterruptedException();
                 
                	throw new OlapiException(e.toString(), e.getMessage());


                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}


                }
             
              

                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


            if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

        	    if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
                }


                }

                // The output string is converted from its SQL form only after all remote exception
                // checks have passed.
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        return WstringHelper.SQL2Java(res92);

                }  else {
                        return WstringHelper.SQL2Java(res8102);

                }

	}

        /**
         * Fetches parameter descriptions for a named item given a property list; it does not
         * declare RemoteTaskInterruptedException and its catch has no 1013 test, so a cancelled
         * call reaches the caller as an OlapiException.
         */
        public ConnectionParameterInfoStruct[] getConnectionParameterInfo(String name,
                                                      PropertyStruct[] props)
            throws ExpressException, RemoteObjectClosedException {

                
        Object[] res8102;
        Object res92;
                
        Object excp;
                OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

                try {
                synchronized (conn) {
                
                st = prepareCall("{ call ", ".getConnectionParameterInfo(?, ?, ?, ?, ?) }");
                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
        	}


                res8102 = null;

                res92 = null;
                

		// The branches differ in the property helper, the result's SQL type and the exception type
		// name.
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
			st.setNUMBER(1, getRemoteObjectPointer());
			st.setString(2, WstringHelper.Java2SQL(name));
			// Properties are converted with the 9.2.0.1.0 input-argument helper and bound with
			// setObject, so the helper's return type decides how the driver sends them.
			st.setObject(3, PropertySequenceHelper.Java2SQL92010INARG(props));
			// On this branch the result sequence is a STRUCT of type
			// SYS.SQLCONNECTIONPARAMETERINFOSEQU.
			st.registerOutParameter(4, Types.STRUCT, "SYS.SQLCONNECTIONPARAMETERINFOSEQU");
			st.registerOutParameter(5, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);

			excp = st.getObject(5);

			res92 = st.getObject(4);


                } else {

                st.setNUMBER(1, getRemoteObjectPointer());
                st.setString(2, WstringHelper.Java2SQL(name));
                // Other versions convert the same property array with
                // PropertySequenceHelper.Java2SQL.
                st.setObject(3, PropertySequenceHelper.Java2SQL(props));
                // On other versions the result is an ARRAY collection, unwrapped below with
                // getArray.
                st.registerOutParameter(4, Types.ARRAY, "SYS.GENCONNECTIONPARAMETERINFOSEQU");
                st.registerOutParameter(5, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
                InterfaceStub.currentStmtMap.put(conn, st);
                st.executeUpdate();
                InterfaceStub.currentStmtMap.put(conn, null);

                excp = st.getObject(5);

                // The element array is unwrapped while the statement is still open, since the
                // ARRAY is read through it; a server that reports an exception leaves it null.
                if (st.getObject(4) != null)
                  res8102 = (Object[]) ((ARRAY) st.getObject(4)).getArray();


                        

                }
                

                }


                } catch (Exception e) {

                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}


                }
                

                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


			if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

			if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
                }


                }
                // ConnectionParameterInfoSequenceHelper turns either form into the
                // ConnectionParameterInfoStruct array; the 9.2.0.1.0 form takes the raw object,
                // the other the unwrapped Object[].
                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        return ConnectionParameterInfoSequenceHelper.SQL2Java92010(res92);
                
                } else {
                    return ConnectionParameterInfoSequenceHelper.SQL2Java(res8102);
        
                }               


	
	}

        
        /**
         * Fetches the connection's description as one object; the procedure has only pointer,
         * result and exception parameters.
         */
        public ConnectionStruct	getConnectionStruct()		
                throws ExpressException, RemoteObjectClosedException
        {        
	       
                
        Object res8102; 

        Object res92; 
                
        Object excp;
                OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();
        excp = null;

                try {
                
                synchronized (conn) {
                st = prepareCall("{ call ", ".getConnectionStruct(?, ?, ?) }");
                if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                     "Not supported by server version" + getServerVsnnum());
                }
                res8102 = null;
                res92 = null;

	// Exact version match chooses between the SQL* and Gen* structure type names.
	if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {              
			st.setNUMBER(1, getRemoteObjectPointer());
			// The description returns as a STRUCT of type SYS.SQLCONNECTIONSTRUCT, cast to
			// SQLConnectionStruct at the return.
			st.registerOutParameter(2, Types.STRUCT, "SYS.SQLCONNECTIONSTRUCT");
			st.registerOutParameter(3, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);

              		excp = st.getObject(3);

                	res92 = st.getObject(2);


                } else {
        st.setNUMBER(1, getRemoteObjectPointer());
        // Other versions use SYS.GENCONNECTIONSTRUCT, cast to GenConnectionStruct at the return.
        st.registerOutParameter(2, Types.STRUCT, "SYS.GENCONNECTIONSTRUCT");
        st.registerOutParameter(3, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
        InterfaceStub.currentStmtMap.put(conn, st);
        st.executeUpdate();
        InterfaceStub.currentStmtMap.put(conn, null);

        excp = st.getObject(3);

        res8102 = st.getObject(2);

            }

                }

                } catch (Exception e) {

                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}


                }
               

                if (excp != null) {

                    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


	if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

            if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException)excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);		
                }
                }


                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        // The cast runs after the try has ended, so a result of another type
                        // surfaces as a ClassCastException rather than an OlapiException.
                        return ConnectionStructHelper.SQL2Java92010((SQLConnectionStruct) res92);

                } else {
                        return ConnectionStructHelper.SQL2Java((GenConnectionStruct) res8102);

                }

       	}

        /**
         * Obtains the session's default database as a new DatabaseInterfaceStub sharing this
         * stub's connection and version; the server supplies the new object's pointer and a
         * companion string.
         */
        public DatabaseInterface	getDefaultDatabase()
                throws ExpressException, RemoteObjectClosedException
        {
        // NUMBER pointers for the new stub, one per branch; both start null and only the branch
        // taken sets one.
        NUMBER res92, res8102;
        String interfaceName;
        OracleCallableStatement st = null;
                Object excp;
        OracleConnection conn = getOlapiConnection();
        res92 = res8102 = null;
        interfaceName = null;
        excp = null;


        try {

        	synchronized (conn) {
                
        // The '{ ? = call' form makes this a function call, so parameter 1 is the return value and
        // every other index shifts up by one compared with the procedure calls.
        st = prepareCall("{ ? = call ", ".getDefaultDatabase(?, ?, ?) }");

                if (st == null) {

			throw new OlapiException("NOT_SUPPORTED", 
                              "Not supported by server version" + getServerVsnnum());
                }
               
		// Both branches bind the same positions; only the exception type name differs.
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
			// The value is read with getNUMBER and kept as an
			// oracle.sql.NUMBER without conversion.
			st.registerOutParameter(1, Types.NUMERIC);
			st.setNUMBER(2, getRemoteObjectPointer());
			// Parameter 3 returns the string later passed as the fourth DatabaseInterfaceStub
			// argument.
			st.registerOutParameter(3, Types.CHAR);
			st.registerOutParameter(4, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);

                	excp = st.getObject(4);
                	res92 = st.getNUMBER(1);
			interfaceName = st.getString(3);


                } else {
            st.registerOutParameter(1, Types.NUMERIC);
            st.setNUMBER(2, getRemoteObjectPointer());
            st.registerOutParameter(3, Types.CHAR);
            st.registerOutParameter(4, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(conn, st);
            st.executeUpdate();
            InterfaceStub.currentStmtMap.put(conn, null);


            excp = st.getObject(4);
                res8102 = st.getNUMBER(1);
            interfaceName = st.getString(3);
            }

                }

        } catch (Exception e) {

                	// Every failure here, cancellation included, is rewrapped as an
                	// OlapiException.
                	throw new OlapiException(e.toString(), e.getMessage());

        } finally {

               		InterfaceStub.currentStmtMap.remove(conn, st);
               		try { st.close(); } catch (Exception e2) {}


        }
        

                // The new stub is built only after all remote exception checks pass.
                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


	if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

	      if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException)excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);


                }
        }


                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

		// A fresh stub is built on every call and nothing here caches it, so two calls yield two
		// proxy objects even if the server returns the same pointer.
		return (new DatabaseInterfaceStub(getOlapiConnection(), 
                       getServerVsnnum(), res92, interfaceName));
       
   		} else {
                return (new DatabaseInterfaceStub(getOlapiConnection(), 
                       getServerVsnnum(), res8102, interfaceName));
           }

	}

        /**
         * Returns a version string for the named module; the name passes through
         * WstringHelper.Java2SQL and the CHAR result through WstringHelper.SQL2Java.
         */
        public String	getModuleEVersion(String module)
        throws ExpressException, RemoteObjectClosedException
        {
         
                
        String res8102;
        String res92;

        Object excp;
        OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

    try {
        synchronized (conn) {

        st = prepareCall("{ call ", ".getModuleEVersion(?, ?, ?, ?) }");
        excp = null;

                if (st == null) {
                throw new OlapiException("NOT_SUPPORTED", 
                              "Not supported by server version" + getServerVsnnum());
                }
                


                res8102=null;
                
                res92=null;
                

		// Exact version match selects the exception type name, as elsewhere.
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        
			st.setNUMBER(1, getRemoteObjectPointer());
			st.setString(2, WstringHelper.Java2SQL(module));
			st.registerOutParameter(3, Types.CHAR);
			st.registerOutParameter(4, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);

                	excp = st.getObject(4);

                	// The CHAR out value is cast to String before the statement closes.
                	res92 = (String) st.getObject(3);

                } else {  
        st.setNUMBER(1, getRemoteObjectPointer());
        st.setString(2, WstringHelper.Java2SQL(module));
        st.registerOutParameter(3, Types.CHAR);
        st.registerOutParameter(4, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
        InterfaceStub.currentStmtMap.put(conn, st);
        st.executeUpdate();
        InterfaceStub.currentStmtMap.put(conn, null);
        excp = st.getObject(4);
        res8102 = (String) st.getObject(3);

        }
        }
        } catch (Exception e) {
        // Like the other methods without RemoteTaskInterruptedException in their throws clause,
        // every failure here becomes an OlapiException.
        throw new OlapiException(e.toString(), e.getMessage());
        } finally {
     
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception ee) {}



        }

        if (excp != null) {    
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                    
            if (excp instanceof SQLExpressException)
                throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);
            if (excp instanceof SQLRemoteObjectClosedException)
                throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);
            if (excp instanceof SQLOLAPIException)
                throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);
            
            } else {
            if (excp instanceof GenExpressException)
                throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);
            if (excp instanceof GenRemoteObjectClosedException)
                throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);
            if (excp instanceof GenOlapiException)
                throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
        
            }
        
        }
        
        // Conversion runs only when no remote exception object was returned.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            return WstringHelper.SQL2Java(res92);
        
        } else {
                return WstringHelper.SQL2Java(res8102);
        
        }
        
         
               
	}

	/**
	 * Asks the server whether the session has been shared; the boolean travels as SMALLINT in
	 * parameter 2 and is read with getBoolean.
	 */
	public boolean hasBeenShared()
        throws ExpressException, RemoteObjectClosedException
{
        
                
        boolean res8102, res92;

        Object excp;
        OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

    try {
        synchronized (conn) {

        st = prepareCall("{ call ", ".hasBeenShared(?, ?, ?) }");
        excp = null;

                if (st == null) {
                throw new OlapiException("NOT_SUPPORTED", 
                              "Not supported by server version" + getServerVsnnum());
                }
                


                res8102 = false;
                res92 = false;
                

		// The two branches bind identically apart from the exception type name.
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

        			st.setNUMBER(1, getRemoteObjectPointer());
        			// SMALLINT again carries the boolean, so 0 reads as false and 1 as true.
        			st.registerOutParameter(2, Types.SMALLINT);
        			st.registerOutParameter(3, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
        			InterfaceStub.currentStmtMap.put(conn, st);
        			st.executeUpdate();
        			InterfaceStub.currentStmtMap.put(conn, null);

                	excp = st.getObject(3);

                	// Only the slot of the branch taken is filled; the other keeps false.
                	res92 = st.getBoolean(2);
                                
                                
                } else {
        st.setNUMBER(1, getRemoteObjectPointer());
        st.registerOutParameter(2, Types.SMALLINT);
        st.registerOutParameter(3, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
        InterfaceStub.currentStmtMap.put(conn, st);
        st.executeUpdate();
        InterfaceStub.currentStmtMap.put(conn, null);
        excp = st.getObject(3);
        res8102 = st.getBoolean(2);

        }
        }
        } catch (Exception e) {
        throw new OlapiException(e.toString(), e.getMessage());
        } finally {
     
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception ee) {}



        }

        if (excp != null) {    
            if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                    
            if (excp instanceof SQLExpressException)
                throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);
            if (excp instanceof SQLRemoteObjectClosedException)
                throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);
            if (excp instanceof SQLOLAPIException)
                throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);
            
            } else {
            if (excp instanceof GenExpressException)
                throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);
            if (excp instanceof GenRemoteObjectClosedException)
                throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);
            if (excp instanceof GenOlapiException)
                throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
        
            }
        
        }
        
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
            return res92;
        
        } else {
                return res8102;
        
        }
        
         
               
	}

        /**
         * Opens a database at the given location with the given properties and wraps the server's
         * handle in a new DatabaseInterfaceStub; its remote-exception checks cover interruption,
         * closed object, authentication, Express and general OLAPI types.
         */
        public DatabaseInterface openDatabase(String location, 
                                              PropertyStruct[] props)
            throws RemoteTaskInterruptedException, ExpressException, 
                               RemoteObjectClosedException, RemoteAuthenticationException
         {

        NUMBER res92, res8102;
        String interfaceName;
        OracleCallableStatement st = null;
        Object excp;
        OracleConnection conn = getOlapiConnection();
         res92 = res8102 = null;
         interfaceName = null;
         excp = null;


        try {

        	synchronized (conn) {
                 
        // Function call form with five arguments after the return value: pointer, location,
        // properties, companion string out and exception out.
        st = prepareCall("{ ? = call ", ".openDatabase(?, ?, ?, ?, ?) }");
                 
                if (st == null) {
             
			throw new OlapiException("NOT_SUPPORTED", 
                              "Not supported by server version" + getServerVsnnum());
                }

		// The branches differ in the property helper and the exception type name.
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {

 			st.registerOutParameter(1, Types.NUMERIC);
 			st.setNUMBER(2, getRemoteObjectPointer());
 			st.setString(3, WstringHelper.Java2SQL(location));
 			// Properties use the 9.2.0.1.0 input-argument helper, the same one
 			// getConnectionParameterInfo uses on this server.
 			st.setObject(4, PropertySequenceHelper.Java2SQL92010INARG(props));
 			// Parameter 5 is CHAR and returns the string handed to the new stub together with the
 			// NUMBER pointer.
 			st.registerOutParameter(5, Types.CHAR);
 			st.registerOutParameter(6, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
 			InterfaceStub.currentStmtMap.put(conn, st);
 			st.executeUpdate();
 			InterfaceStub.currentStmtMap.put(conn, null);
	                excp = st.getObject(6);
               		res92 = st.getNUMBER(1);
			interfaceName = st.getString(5);



                 } else {
         st.registerOutParameter(1, Types.NUMERIC);
         st.setNUMBER(2, getRemoteObjectPointer());
         st.setString(3, WstringHelper.Java2SQL(location));
         st.setObject(4, PropertySequenceHelper.Java2SQL(props));
         st.registerOutParameter(5, Types.CHAR);
         st.registerOutParameter(6, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
         InterfaceStub.currentStmtMap.put(conn, st);
         st.executeUpdate();
         InterfaceStub.currentStmtMap.put(conn, null);
         excp = st.getObject(6);
         res8102 = st.getNUMBER(1);
         interfaceName = st.getString(5);


            }
                
        }

        } catch (Exception e) {
        // Error code 1013 from a cancelled open is reported as RemoteTaskInterruptedException
        // before the generic rewrap.
        if (e instanceof SQLException &&
            ((SQLException)e).getErrorCode() == 1013)
            throw new RemoteTaskInterruptedException();
        throw new OlapiException(e.toString(), e.getMessage());

        } finally {

            InterfaceStub.currentStmtMap.remove(conn, st);
            try { st.close(); } catch (Exception e2) {}


        }
                 

        if (excp != null) {

                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        
			if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			// Authentication is tested after the object-closed case and before the general OLAPI
			// case, so an authentication object never reaches the generic mapping.
			if (excp instanceof SQLRemoteAuthenticationExcepti)
					throw RemoteAuthenticationExceptionHelper.SQL2Java92010((SQLRemoteAuthenticationExcepti) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {

		      if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenRemoteAuthenticationExcepti)
					throw RemoteAuthenticationExceptionHelper.SQL2Java((GenRemoteAuthenticationExcepti) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);

                }

        }

        // As in getDefaultDatabase, every successful call builds a new stub on the same connection
        // and version.
        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                return (new DatabaseInterfaceStub(getOlapiConnection(), 
                       getServerVsnnum(), res92, interfaceName));

       	} else {

                return (new DatabaseInterfaceStub(getOlapiConnection(), 
                       getServerVsnnum(), res8102, interfaceName));


   }

	}

	/**
	 * Sends a response string to the server session and returns nothing; unlike the other methods
	 * it converts its text with StringHelper instead of WstringHelper.
	 */
	public void	respond(String response)
                throws RemoteTaskInterruptedException, ExpressException, 
                       RemoteAuthenticationException
        {


	Object excp;
       	OracleCallableStatement st = null;
        OracleConnection conn = getOlapiConnection();

                try {

                	synchronized (conn) {

                	st = prepareCall("{ call ", ".respond(?, ?, ?) }");
	
        		if (st == null) {
				throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
                	}


			// Both branches bind pointer and response the same way; only the exception type name
			// differs.
			if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
		
				st.setNUMBER(1, getRemoteObjectPointer());
				// StringHelper.Java2SQL is used here where the other methods use
				// WstringHelper.Java2SQL.
				st.setString(2, StringHelper.Java2SQL(response));
				st.registerOutParameter(3, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
				InterfaceStub.currentStmtMap.put(conn, st);
				st.executeUpdate();
				InterfaceStub.currentStmtMap.put(conn, null);


                	excp = st.getObject(3);


                        

	        	} else {

	            st.setNUMBER(1, getRemoteObjectPointer());
	            st.setString(2, StringHelper.Java2SQL(response));
	            st.registerOutParameter(3, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
	            InterfaceStub.currentStmtMap.put(conn, st);
	            st.executeUpdate();
	            InterfaceStub.currentStmtMap.put(conn, null);
            excp = st.getObject(3);


                }
                
                }

                } catch (Exception e) {

                	if (e instanceof SQLException &&
                        	((SQLException)e).getErrorCode() == 1013) 
			        throw new RemoteTaskInterruptedException();
                 
                	throw new OlapiException(e.toString(), e.getMessage());

                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}


                }
               

                // With no result to return, the exception checks are the only outcome; they cover
                // interrupted, Express, authentication and OLAPI types, and any other object type
                // falls through to a normal return.
                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


		    if (excp instanceof SQLRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java92010((SQLRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteAuthenticationExcepti)
					throw RemoteAuthenticationExceptionHelper.SQL2Java92010((SQLRemoteAuthenticationExcepti) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {


	    if (excp instanceof GenRemoteTaskInterruptedExcept)
				throw RemoteTaskInterruptedExceptionHelper.SQL2Java((GenRemoteTaskInterruptedExcept) excp);


	
			if (excp instanceof GenExpressException)
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	
			if (excp instanceof GenRemoteAuthenticationExcepti)
					throw RemoteAuthenticationExceptionHelper.SQL2Java((GenRemoteAuthenticationExcepti) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);
                }


                }

	}

	/**
	 * Asks the server to share the session and returns the integer it reports; parameter 2 is
	 * INTEGER read with getInt.
	 */
	public int shareSession()
                throws ExpressException, RemoteObjectClosedException
        {
        
       	int res8102, res92;
               
        Object excp;
        OracleCallableStatement st; st = null;
        OracleConnection conn = getOlapiConnection();

                try {
                
                synchronized (conn) {
                
                st = prepareCall("{ call ", ".shareSession(?, ?, ?) }");
	
        	if (st == null) {
			throw new OlapiException("NOT_SUPPORTED", 
                      		"Not supported by server version" + getServerVsnnum());
        	}       
        	       
        	excp = null;              
        	// Both slots start at 0, the value left in the slot of the branch not taken.
        	res8102 = res92 = 0;
		if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


			st.setNUMBER(1, getRemoteObjectPointer());
			st.registerOutParameter(2, Types.INTEGER);
			st.registerOutParameter(3, Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
			InterfaceStub.currentStmtMap.put(conn, st);
			st.executeUpdate();
			InterfaceStub.currentStmtMap.put(conn, null);


                	excp = st.getObject(3);


                	res92 = st.getInt(2);


                } else {

            st.setNUMBER(1, getRemoteObjectPointer());
            st.registerOutParameter(2, Types.INTEGER);
            st.registerOutParameter(3, Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
            InterfaceStub.currentStmtMap.put(conn, st);
            st.executeUpdate();
            InterfaceStub.currentStmtMap.put(conn, null);

            excp = st.getObject(3);

            res8102 = st.getInt(2);
                }
                

                }

                } catch (Exception e) {


                	// Every failure, cancellation included, becomes an OlapiException, matching
                	// the throws clause that lists no interruption type.
                	throw new OlapiException(e.toString(), e.getMessage());


                } finally {
               
                        InterfaceStub.currentStmtMap.remove(conn, st);
                        try { st.close(); } catch (Exception e2) {}


                }
              

                if (excp != null) {

                        if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {


	if (excp instanceof SQLExpressException)
				throw ExpressExceptionHelper.SQL2Java92010((SQLExpressException) excp);


	
			if (excp instanceof SQLRemoteObjectClosedException)
					throw RemoteObjectClosedExceptionHelper.SQL2Java92010((SQLRemoteObjectClosedException) excp);


	
			if (excp instanceof SQLOLAPIException)
					throw OlapiExceptionHelper.SQL2Java92010((SQLOLAPIException) excp);


                } else {


	if (excp instanceof GenExpressException )
				throw ExpressExceptionHelper.SQL2Java((GenExpressException) excp);


	
			if (excp instanceof GenRemoteObjectClosedException)
				throw RemoteObjectClosedExceptionHelper.SQL2Java((GenRemoteObjectClosedException) excp);


	
			if (excp instanceof GenOlapiException)
					throw OlapiExceptionHelper.SQL2Java((GenOlapiException) excp);

                }

                }

                if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
                        return res92;

                } else {

                        return res8102;

                }

	}
}
