package oracle.express.idl.ExpressOlapiDataSourceModule;

/**
 * Implements DefinitionManagerInterface by remote call and declares no fields of its own. The
 * connection, remote object pointer, server version and currentStmtMap all come from
 * InterfaceStub. Each instance stands for one server-side object, identified by the pointer that
 * every call binds as its first procedure argument.
 */
public class DefinitionManagerInterfaceStub extends oracle.express.idl.util.InterfaceStub implements oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionManagerInterface
{
//------------------- public constructors/finalizer methods -----------------

	public DefinitionManagerInterfaceStub(oracle.jdbc.OracleConnection olapiConn, String vsnnum, oracle.sql.NUMBER remoteObjPtr, String realInterfaceName)
	{
		// Hands the connection, version string, remote object pointer and interface name to
		// InterfaceStub. InterfaceStub later supplies them through getOlapiConnection,
		// getRemoteObjectPointer and getServerVsnnum, which every method here relies on.
		super(olapiConn,vsnnum,remoteObjPtr,realInterfaceName);
	}

//------------------- public methods interface specification ---------------- 

	public void close() throws oracle.express.idl.ExpressModule.ExpressException {
		// Declared outside the try so that the finally block can close it on every path the call
		// takes.
		oracle.jdbc.OracleCallableStatement cstmt = null;
		// Receives the server-side error object from the last OUT parameter. It stays null when
		// the call succeeds and is inspected only after the statement has been closed.
		Object error = null;
		// Fetched once so that the same connection object serves both as the lock and as the key
		// in currentStmtMap.
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        // Locking the connection serializes every stub that shares it, so only one statement
	        // at a time is prepared, recorded in currentStmtMap and executed on that connection.
	        synchronized(olapiConn)  {
	            // prepareCall receives the text before and after the procedure name. A null result
	            // means the server offers no such call, and that is reported as NOT_SUPPORTED just
	            // below. With no leading "? =", parameter 1 is the remote object pointer and
	            // parameter 2 is the error object.
	            cstmt = prepareCall("{ call ",".close(?, ?) }");
	    		 // This NOT_SUPPORTED is raised inside the try, so the catch below wraps it again
	    		 // in a second OlapiException built from its toString and message.
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    			cstmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
	             // The statement is recorded under this connection just before executeUpdate and
	             // reset to null right after it returns.
	             currentStmtMap.put(olapiConn,cstmt);
	             cstmt.executeUpdate();
				currentStmtMap.put(olapiConn,null);
    	      	 // OUT parameters can only be read after execution. A non-null object here means
    	      	 // the server reported a failure as data instead of raising a SQLException.
    	      	 error = cstmt.getObject(2);
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(2);
	    		}
	    	 }
	    } catch (Exception e) {
	         // Any JDBC or conversion failure leaves as an OlapiException carrying the original
	         // exception's toString and message. This includes the NOT_SUPPORTED thrown above.
	         // close checks no SQL error code.
	         throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	    } finally {
	    	 // The close runs on every path. Its empty catch swallows any close failure, including
	    	 // the one raised when cstmt is still null because prepareCall threw, so the exception
	    	 // already in flight is the one that propagates.
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    // Server-reported errors are mapped only after the statement is closed. The version test
	    // repeats the earlier dialect choice because each dialect returns its own family of error
	    // types.
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            // The types are tested in order and only the first match is converted, by that
	            // helper's SQL2Java92010, and thrown. A non-null error of any other type falls
	            // through, and close returns normally.
	            if (error instanceof oracle.express.idl.sqlcommon.SQLExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLExpressException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // In the JPub branch, close maps only GenExpressException and GenOlapiException,
	           // each converted by its helper's SQL2Java. Other Gen types fall through without
	           // being thrown.
	           if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }
	}

	/**
	 * Calls the server's commit procedure in the same pattern as close, with the pointer as
	 * parameter 1 and the error object as parameter 2. It also maps RemoteObjectClosedException,
	 * which appears in its throws clause.
	 */
	public void commit() throws oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		oracle.jdbc.OracleCallableStatement cstmt = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // commit sends only the pointer. Nothing comes back except the error object.
	            cstmt = prepareCall("{ call ",".commit(?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    			cstmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
	             currentStmtMap.put(olapiConn,cstmt);
	             cstmt.executeUpdate();
				currentStmtMap.put(olapiConn,null);
    	      	 error = cstmt.getObject(2);
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(2);
	    		}
	    	 }
	    } catch (Exception e) {
	         // No SQL error code is inspected here, so every SQLException surfaces as a generic
	         // OlapiException. The methods that declare RemoteTaskInterruptedException behave
	         // differently.
	         throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLExpressException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // The JPub branch runs the same three checks on the Gen types and converts a match
	           // through SQL2Java.
	           if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }
	}

	/**
	 * Asks the server to build a cursor manager from the given cursor specifiers and returns a new
	 * CursorManagerInterfaceStub wrapped around the pointer the server hands back. Both dialects
	 * are supported; they differ only in the specifier converter and the error type.
	 */
	public oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface createCursorManager(oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct[] dimensionalExprs) throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		oracle.sql.NUMBER ret = null, ret92 = null;
		oracle.jdbc.OracleCallableStatement cstmt = null;
		String objid = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // The leading "? =" makes this a function call with five markers: index 1 is the
	            // returned pointer, 2 the remote object pointer, 3 the specifiers, 4 the new
	            // object's name and 5 the error object.
	            cstmt = prepareCall("{ ? = call ",".createCursorManager(?, ?, ?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 // Both branches register index 1 as NUMERIC (type 2) and index 4 as CHAR (type
	    		 // 1). The specifier array is converted with Java2SQL92010INARG here and with
	    		 // Java2SQL in the JPub branch.
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    		 	cstmt.registerOutParameter(1, java.sql.Types.NUMERIC);
	    			cstmt.setNUMBER(2, getRemoteObjectPointer());
	    			cstmt.setObject(3, oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHelper.Java2SQL92010INARG( dimensionalExprs));
	    			cstmt.registerOutParameter(4, java.sql.Types.CHAR);
	    			cstmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
	             // As in close, the statement is listed in currentStmtMap only around
	             // executeUpdate.
	             currentStmtMap.put(olapiConn,cstmt);
	             cstmt.executeUpdate();
				currentStmtMap.put(olapiConn,null);
    	      	 // The error object is read first but acted on only after close. When a listed
    	      	 // error type matches, it is thrown and the pointer read next is discarded.
    	      	 error = cstmt.getObject(5);
				 ret92 = cstmt.getNUMBER(1);
	             // Index 4 carries the new object's name from the server. It becomes the last
	             // constructor argument of the new cursor manager stub.
	             objid = cstmt.getString(4);
	    		} else {
					cstmt.registerOutParameter(1, java.sql.Types.NUMERIC);
					cstmt.setNUMBER(2, getRemoteObjectPointer());
					cstmt.setObject(3, oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHelper.Java2SQL( dimensionalExprs));
					cstmt.registerOutParameter(4, java.sql.Types.CHAR);
					cstmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(5);
					ret = cstmt.getNUMBER(1);
					objid = cstmt.getString(4);
	    		}
	    	 }
	    } catch (Exception e) {
	         // A SQLException with error code 1013 becomes RemoteTaskInterruptedException. Every
	         // other failure, including a NOT_SUPPORTED raised above, is wrapped in
	         // OlapiException.
	         if ((e instanceof java.sql.SQLException) && (((java.sql.SQLException)e).getErrorCode() == 1013)) {
	            throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
	         } else {

	           throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	        }
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLExpressException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // The JPub checks run in the same order on the Gen types, converted through
	           // SQL2Java.
	           if (error instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }

	    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		    return new oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterfaceStub(getOlapiConnection(),getServerVsnnum(),ret92,objid);
		else
            return new oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterfaceStub(getOlapiConnection(),getServerVsnnum(),ret,objid);

	}

	public oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterface crtCurMgrWthInputTypes(oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union[] elements, short[] inputTypes, short[] inputSrcKindForExtraDfns, oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierStruct[] dimensionalExprs, oracle.express.idl.util.ClobStream sqlOlapiContext, long inputDfnMgrID) throws oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		oracle.sql.NUMBER ret = null;
		oracle.jdbc.OracleCallableStatement cstmt = null;
		String objid = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // Ten markers: index 1 is the returned pointer and indices 2 to 10 are the nine
	            // procedure arguments, with the object's name at 9 and the error object at 10.
	            cstmt = prepareCall("{ ? = call ",".crtCurMgrWthInputTypes(?, ?, ?, ?, ?, ?, ?, ?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    		 	cstmt.registerOutParameter(1, java.sql.Types.NUMERIC);
	    			cstmt.setNUMBER(2, getRemoteObjectPointer());
	    		   // The pointer is bound first, but this throw comes before execution, so the
	    		   // statement never runs in this dialect. The catch rewraps the exception and the
	    		   // finally closes the statement.
	    		   throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		} else {
					cstmt.registerOutParameter(1, java.sql.Types.NUMERIC);
					cstmt.setNUMBER(2, getRemoteObjectPointer());
					cstmt.setObject(3, oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92SequenceHelper.Java2SQL( elements));
					cstmt.setObject(4, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( inputTypes));
					cstmt.setObject(5, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( inputSrcKindForExtraDfns));
					cstmt.setObject(6, oracle.express.idl.ExpressOlapiDataCursorModule.CursorSpecifierSequenceHelper.Java2SQL( dimensionalExprs));
					cstmt.setCLOB(7, oracle.express.idl.util.ClobStreamHelper.Java2SQL( sqlOlapiContext));
					cstmt.setLong(8, inputDfnMgrID);
					cstmt.registerOutParameter(9, java.sql.Types.CHAR);
					cstmt.registerOutParameter(10, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					// The inputs bound just above follow the JPub converters. sqlOlapiContext goes
					// in as a CLOB through ClobStreamHelper, and inputDfnMgrID is a plain long at
					// index 8.
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					// The error object comes from index 10, then the pointer from 1 and the
					// object's name from 9. The same three values as createCursorManager, just at
					// later indices.
					error = cstmt.getObject(10);
					ret = cstmt.getNUMBER(1);
					objid = cstmt.getString(9);
	    		}
	    	 }
	    } catch (Exception e) {
	         // Error code 1013 maps to RemoteTaskInterruptedException as in createCursorManager;
	         // other failures become OlapiException.
	         if ((e instanceof java.sql.SQLException) && (((java.sql.SQLException)e).getErrorCode() == 1013)) {
	            throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
	         } else {

	           throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	        }
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // The JPub checks begin with GenUnmatchedInputsException, which becomes this
	           // method's UnmatchedInputsException. The rest follow createCursorManager's order.
	           if (error instanceof oracle.express.idl.jpubgen.GenUnmatchedInputsException)
	             throw oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenUnmatchedInputsException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }

	    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		    throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
		else
		    return new oracle.express.idl.ExpressOlapiDataCursorModule.CursorManagerInterfaceStub(getOlapiConnection(),getServerVsnnum(),ret,objid);
	}

	/**
	 * Fetches the server object's internal ID as a long, in the JPub dialect only. It declares no
	 * exceptions, so every failure reaches the caller as an OlapiException, either from the catch
	 * or from OlapiExceptionHelper.
	 */
	public long getInternalID() {
		// The initial 0 itself never reaches the caller, because every path either overwrites it
		// from the OUT value or throws. getLong does return 0 when the OUT value is SQL NULL.
		long ret = 0;
		oracle.jdbc.OracleCallableStatement cstmt = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // A procedure call with three markers: the pointer at 1, the ID at 2 registered as
	            // NUMERIC, and the error object at 3.
	            cstmt = prepareCall("{ call ",".getInternalID(?, ?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    		   throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.registerOutParameter(2, java.sql.Types.NUMERIC);
					cstmt.registerOutParameter(3, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(3);
					  // getLong converts the NUMERIC OUT value registered at index 2 into a Java
					  // long.
					  ret = cstmt.getLong(2);

	    		}
	    	 }
	    } catch (Exception e) {
	           // Every failure here, SQL error 1013 included, becomes an OlapiException, since
	           // this method maps no code to RemoteTaskInterruptedException.
	           throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());       
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // Only GenOlapiException is mapped. Any other non-null error object falls through
	           // and ret is returned.
	           if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }

	    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		    throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
		else
		    return ret;
	}

	/**
	 * Asks the server to merge this manager's source information into the definition manager
	 * identified by parent, and returns the server's boolean answer. JPub dialect only.
	 */
	public boolean mergeSrcInfoToParentDfnMgr(long parent) throws oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		boolean ret = false;
		oracle.jdbc.OracleCallableStatement cstmt = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // The pointer goes at 1, parent as a long at 2, the boolean result at 3 registered
	            // as SMALLINT (type 5), and the error object at 4.
	            cstmt = prepareCall("{ call ",".mergeSrcInfoToParentDfnMgr(?, ?, ?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    		   throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.setLong(2, parent);
					cstmt.registerOutParameter(3, java.sql.Types.SMALLINT);
					cstmt.registerOutParameter(4, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(4);
					// getBoolean reads the SMALLINT OUT value, with 0 coming back as false and 1
					// as true under the JDBC conversion rules.
					ret = cstmt.getBoolean(3);
	    		}
	    	 }
	    } catch (Exception e) {
	         // The same 1013 handling as the cursor manager methods.
	         if ((e instanceof java.sql.SQLException) && (((java.sql.SQLException)e).getErrorCode() == 1013)) {
	            throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
	         } else {

	           throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	        }
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // Four JPub error types are tried in order. UnmatchedInputs is not among them, and
	           // it is absent from this method's throws clause too.
	           if (error instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }

	    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		    throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
		else
		    return ret;
	}

	/**
	 * Sends definitions and source kinds for extra definitions to the server and returns its
	 * boolean result. Unlike the Post92 methods, this one works in both dialects, using the
	 * Java2SQL92010INARG converters for 9.2.0.1.
	 */
	public boolean prepare(oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion[] elements, short[] srcKindForExtraDfns) throws oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		boolean ret92 = false, ret = false;
		oracle.jdbc.OracleCallableStatement cstmt = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // A procedure call with five markers: the pointer, the definition sequence, the
	            // short sequence, the boolean result at 4 and the error object at 5.
	            cstmt = prepareCall("{ call ",".prepare(?, ?, ?, ?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    			cstmt.setObject(2, oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionSequenceHelper.Java2SQL92010INARG( elements));
	    			cstmt.setObject(3, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL92010INARG( srcKindForExtraDfns));
	    			cstmt.registerOutParameter(4, java.sql.Types.SMALLINT);
	    			cstmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
	             currentStmtMap.put(olapiConn,cstmt);
	             cstmt.executeUpdate();
				currentStmtMap.put(olapiConn,null);
    	      	 error = cstmt.getObject(5);
	             // Read after the error object. If a listed error type matches below, it is thrown
	             // and this value is dropped.
	             ret92 = cstmt.getBoolean(4);
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.setObject(2, oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionSequenceHelper.Java2SQL( elements));
					cstmt.setObject(3, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( srcKindForExtraDfns));
					cstmt.registerOutParameter(4, java.sql.Types.SMALLINT);
					cstmt.registerOutParameter(5, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(5);
					ret = cstmt.getBoolean(4);
	    		}
	    	 }
	    } catch (Exception e) {
	         // 1013 becomes RemoteTaskInterruptedException; anything else is wrapped in
	         // OlapiException.
	         if ((e instanceof java.sql.SQLException) && (((java.sql.SQLException)e).getErrorCode() == 1013)) {
	            throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
	         } else {

	           throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	        }
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLUnmatchedInputsException)
	             throw oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLUnmatchedInputsException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLExpressException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // The JPub mapping follows the same order on the Gen types, so both dialects map
	           // every checked exception this method declares.
	           if (error instanceof oracle.express.idl.jpubgen.GenUnmatchedInputsException)
	             throw oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenUnmatchedInputsException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }

	    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		    return ret92;
		else
		    return ret;
	}

	/**
	 * Works like prepare with an extra sequence of input types, and is supported in both dialects.
	 */
	public boolean prepareWithInputTypes(oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion[] elements, short[] inputTypes, short[] inputSrcKindForExtraDfns) throws oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		boolean ret92 = false, ret = false;
		oracle.jdbc.OracleCallableStatement cstmt = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // Six markers: the pointer, the definitions, the input types, the source kinds,
	            // the boolean result at 5 and the error object at 6.
	            cstmt = prepareCall("{ call ",".prepareWithInputTypes(?, ?, ?, ?, ?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 // Three arrays are converted for this dialect: DefinitionSequenceHelper handles
	    		 // the elements, and ShortSequenceHelper handles both short arrays.
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    			cstmt.setObject(2, oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionSequenceHelper.Java2SQL92010INARG( elements));
	    			cstmt.setObject(3, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL92010INARG( inputTypes));
	    			cstmt.setObject(4, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL92010INARG( inputSrcKindForExtraDfns));
	    			cstmt.registerOutParameter(5, java.sql.Types.SMALLINT);
	    			cstmt.registerOutParameter(6, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
	             currentStmtMap.put(olapiConn,cstmt);
	             cstmt.executeUpdate();
				currentStmtMap.put(olapiConn,null);
    	      	 error = cstmt.getObject(6);
	             ret92 = cstmt.getBoolean(5);
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.setObject(2, oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionSequenceHelper.Java2SQL( elements));
					cstmt.setObject(3, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( inputTypes));
					cstmt.setObject(4, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( inputSrcKindForExtraDfns));
					cstmt.registerOutParameter(5, java.sql.Types.SMALLINT);
					cstmt.registerOutParameter(6, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(6);
					ret = cstmt.getBoolean(5);
	    		}
	    	 }
	    } catch (Exception e) {
	         // The same cancellation mapping as prepare: code 1013 becomes
	         // RemoteTaskInterruptedException.
	         if ((e instanceof java.sql.SQLException) && (((java.sql.SQLException)e).getErrorCode() == 1013)) {
	            throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
	         } else {

	           throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	        }
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLUnmatchedInputsException)
	             throw oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLUnmatchedInputsException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLExpressException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           if (error instanceof oracle.express.idl.jpubgen.GenUnmatchedInputsException)
	             throw oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenUnmatchedInputsException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }

	    // Returns ret92 or ret according to which branch ran, as in prepare.
	    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		    return ret92;
		else
		    return ret;
	}

	/**
	 * A preparation call in the JPub dialect only. Besides definitions and their input types, it
	 * passes context sizes, cursor manager IDs as a long sequence and a CLOB context, and it
	 * returns the server's boolean.
	 */
	public boolean prepareWthCursorMgrs(oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92Union[] elements, short[] inputTypes, short[] inputSrcKindForExtraDfns, short[] contextSize, long[] curMgrs, oracle.express.idl.util.ClobStream sqlOlapiContext) throws oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException, oracle.express.idl.ExpressModule.RemoteTaskInterruptedException, oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		boolean ret = false;
		oracle.jdbc.OracleCallableStatement cstmt = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // Nine markers, all procedure arguments: the pointer at 1, six inputs at 2 to 7,
	            // the boolean result at 8 and the error object at 9.
	            cstmt = prepareCall("{ call ",".prepareWthCursorMgrs(?, ?, ?, ?, ?, ?, ?, ?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    		   // Nothing is executed for 9.2.0.1. This NOT_SUPPORTED is rewrapped by the catch
	    		   // and the statement is closed in the finally.
	    		   throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.setObject(2, oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionPost92SequenceHelper.Java2SQL( elements));
					cstmt.setObject(3, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( inputTypes));
					cstmt.setObject(4, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( inputSrcKindForExtraDfns));
					cstmt.setObject(5, oracle.express.idl.ExpressOlapiModule.ShortSequenceHelper.Java2SQL( contextSize));
					cstmt.setObject(6, oracle.express.idl.ExpressOlapiModule.LongLongSequenceHelper.Java2SQL( curMgrs));
					cstmt.setCLOB(7, oracle.express.idl.util.ClobStreamHelper.Java2SQL( sqlOlapiContext));
					cstmt.registerOutParameter(8, java.sql.Types.SMALLINT);
					cstmt.registerOutParameter(9, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(9);
					// curMgrs travels through LongLongSequenceHelper and sqlOlapiContext through
					// ClobStreamHelper as a CLOB. The result comes back as SMALLINT and is read
					// with getBoolean.
					ret = cstmt.getBoolean(8);
	    		}
	    	 }
	    } catch (Exception e) {
	         if ((e instanceof java.sql.SQLException) && (((java.sql.SQLException)e).getErrorCode() == 1013)) {
	            throw new oracle.express.idl.ExpressModule.RemoteTaskInterruptedException();
	         } else {

	           throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	        }
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // The same five JPub checks as prepare, UnmatchedInputs first, with the first match
	           // thrown.
	           if (error instanceof oracle.express.idl.jpubgen.GenUnmatchedInputsException)
	             throw oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenUnmatchedInputsException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)
	             throw oracle.express.idl.ExpressModule.RemoteTaskInterruptedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteTaskInterruptedExcept)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }

	    if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
		    throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
		else
		    return ret;
	}

	/**
	 * Calls the server's rollback procedure with the same shape as commit, including the error
	 * types it maps.
	 */
	public void rollback() throws oracle.express.idl.ExpressModule.ExpressException, oracle.express.idl.ExpressModule.RemoteObjectClosedException {
		oracle.jdbc.OracleCallableStatement cstmt = null;
		Object error = null;
		oracle.jdbc.OracleConnection olapiConn = this.getOlapiConnection();

	    try {
	        synchronized(olapiConn)  {
	            // The pointer goes at 1 and the error object at 2; no other value is exchanged.
	            cstmt = prepareCall("{ call ",".rollback(?, ?) }");
	    		 if (cstmt == null)
	    			 throw new oracle.express.idl.util.OlapiException("NOT_SUPPORTED", "Not supported by server version" + getServerVsnnum());
	    		 if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0")) {
	    			cstmt.setNUMBER(1, getRemoteObjectPointer());
	    			cstmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.SQLOLAPIEXCEPTION");
	             currentStmtMap.put(olapiConn,cstmt);
	             cstmt.executeUpdate();
				currentStmtMap.put(olapiConn,null);
    	      	 error = cstmt.getObject(2);
	    		} else {
					cstmt.setNUMBER(1, getRemoteObjectPointer());
					cstmt.registerOutParameter(2, java.sql.Types.STRUCT, "SYS.GENOLAPIEXCEPTION");
					currentStmtMap.put(olapiConn,cstmt);
					cstmt.executeUpdate();
					currentStmtMap.put(olapiConn,null);
					error = cstmt.getObject(2);
	    		}
	    	 }
	    } catch (Exception e) {
	         // As in close and commit, no SQL error code is singled out, so every failure becomes
	         // an OlapiException.
	         throw new oracle.express.idl.util.OlapiException(e.toString(),e.getMessage());
	    } finally {
	    	 currentStmtMap.remove(olapiConn, cstmt);
	    	 try {
	             cstmt.close();
	    	 } catch (Exception e) { }

	    }
	    if (error != null)
	      {
	       if (getServerVsnnum().equals("ORAOLAP9.2.0.1.0"))
	       {
	            if (error instanceof oracle.express.idl.sqlcommon.SQLExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLExpressException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.sqlcommon.SQLOLAPIException)
	             throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java92010((oracle.express.idl.sqlcommon.SQLOLAPIException)error);
	        }
	       else //JPub style exceptions
	       {
	           // The JPub errors are mapped in the same order. An unmatched error object is not
	           // thrown, and rollback returns normally.
	           if (error instanceof oracle.express.idl.jpubgen.GenExpressException)
	             throw oracle.express.idl.ExpressModule.ExpressExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenExpressException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenRemoteObjectClosedException)
	             throw oracle.express.idl.ExpressModule.RemoteObjectClosedExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenRemoteObjectClosedException)error);
	            else if (error instanceof oracle.express.idl.jpubgen.GenOlapiException)
     	                    throw oracle.express.idl.util.OlapiExceptionHelper.SQL2Java((oracle.express.idl.jpubgen.GenOlapiException)error);

	       }
	      }
	}
}
