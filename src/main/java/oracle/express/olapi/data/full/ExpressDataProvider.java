/*
 * Connects the OLAP API to an Oracle OLAP server over one JDBC connection and builds cursor
 * managers for Sources against it. initialize() runs the bootstrap stored calls once per JDBC
 * connection and caches a server stub in a map shared by all instances; connect() then opens this
 * provider's remote connection, and close() removes it. Cursor managers are built on one of two
 * paths, chosen by comparing the server version, parsed once and cached, with 9.2.0.3.0. Metadata
 * providers and the remote data-provider interface are created on first use and kept until
 * close().
 */
package oracle.express.olapi.data.full;

import com.sun.java.util.collections.ArrayList;
import com.sun.java.util.collections.List;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

import oracle.express.ExpressServerException;
import oracle.express.ObjectClosedException;
import oracle.express.TaskInterruptedException;
import oracle.express.connection.ConnectionParameterInfo;
import oracle.express.connection.InvalidVersionConnectionFailureException;
import oracle.express.idl.ExpressConnectionModule.ConnectionInterface;
import oracle.express.idl.ExpressConnectionModule.ConnectionParameterTypeEnum;
import oracle.express.idl.ExpressConnectionModule.PropertyStruct;
import oracle.express.idl.ExpressConnectionModule.RemoteAPIVersionMismatchException;
import oracle.express.idl.ExpressConnectionModule.RemoteAuthenticationException;
import oracle.express.idl.ExpressConnectionModule.ServerInterface;
import oracle.express.idl.ExpressConnectionModule.ServerInterfaceStub;
import oracle.express.idl.ExpressConnectionModule.VersionInfoStruct;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterface;
import oracle.express.idl.ExpressMdmModule.MetadataProviderInterfaceHelper;
import oracle.express.idl.ExpressModule.ExpressException;
import oracle.express.idl.ExpressModule.RemoteObjectClosedException;
import oracle.express.idl.ExpressModule.RemoteTaskInterruptedException;
import oracle.express.idl.ExpressOlapiDataSourceModule.DataProviderInterface;
import oracle.express.idl.ExpressOlapiDataSourceModule.DataProviderInterfaceHelper;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionManagerInterface;
import oracle.express.idl.ExpressOlapiDataSourceModule.DefinitionUnion;
import oracle.express.idl.ExpressOlapiDataSourceModule.UnmatchedInputsException;
import oracle.express.idl.util.InterfaceStub;
import oracle.express.idl.util.OlapiException;
import oracle.express.idl.util.StringHolder;
import oracle.express.idl.util.TypeMapHelper;
import oracle.express.mdm.UnsupportedDatabaseException;
import oracle.express.olapi.replay.ExceptionDefinitionWriter;
import oracle.express.olapi.transaction.ExpressDataReadTransaction;
import oracle.jdbc.OracleCallableStatement;
import oracle.jdbc.OracleConnection;
import oracle.olapi.data.cursor.SourceType;
import oracle.olapi.data.source.CursorManagerSpecification;
import oracle.olapi.data.source.CursorManagerSpecificationExpiredException;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.DataProviderMismatchException;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.SpecifiedCursorManager;
import oracle.olapi.log.LogStartEvent;
import oracle.olapi.log.OlapiLog;
import oracle.olapi.metadata.MetadataProvider;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.transaction.Transaction;
import oracle.olapi.transaction.TransactionProvider;
import oracle.olapi.transaction.TransactionalObjectInvalidException;
import oracle.sql.NUMBER;

public class ExpressDataProvider extends DataProvider
{
  /**
   * Property key selecting the MDM compatibility mode.
   */
  private static String MDM_COMPATIBILITY_MODE = "MdmCompatibilityMode";
  /**
   * Narrowed from _connectionInterface on first use by _getDataProviderInterface and cached from
   * then on.
   */
  private DataProviderInterface _dataProviderInterface;
  /**
   * DefinitionManagers register here when opened and remove themselves when closed; the list keeps
   * duplicates, and a removal takes out only the first match.
   */
  private List _openDefinitionManagers;
  private ExceptionDefinitionWriter exceptionWriter = null;
  /**
   * Set to null by close(), after which isOpen() and the server lookups no longer find this
   * connection.
   */
  private OracleConnection _jdbc_connection;
  /**
   * Read for the compatibility mode, and written by connect(), which stores the client version
   * under the VERSION key.
   */
  private Properties _props;
  private ConnectionInterface _connectionInterface;
  /**
   * Parsed server version numbers, for example {9, 2, 0, 3, 0}; null until first needed.
   */
  private int[] _serverVersionNumberArray;
  private MetadataProvider _defaultMetadataProvider = null;
  private MetadataProviderInterface _metadataProviderInterface = null;
  /**
   * Static, so every provider on the same JDBC connection shares one server stub; filled by
   * initialize() and emptied for a connection by close().
   */
  static HashMap _serverInterfaceMap = new HashMap();
  private ExpressGenerationInfoListener _generationInfoListener = null;

  /**
   * Starts with empty properties, so getDefaultMetadataProvider later finds no compatibility mode
   * and builds the wrapping provider.
   */
  public ExpressDataProvider(OracleConnection connection,
                             TransactionProvider transactionProvider)
  {
    super(transactionProvider,
          new ExpressFundamentalIdProvider());

    _jdbc_connection = connection;
    _openDefinitionManagers = new ArrayList();
    _props = new Properties();
  }

  /**
   * Keeps the caller's Properties object itself rather than a copy, so the version entry that
   * connect() adds is visible to the caller.
   */
  public ExpressDataProvider(OracleConnection connection,
                             TransactionProvider transactionProvider,
                             Properties props)
  {
    super(transactionProvider,
          new ExpressFundamentalIdProvider());

    _jdbc_connection = connection;
    _openDefinitionManagers = new ArrayList();
    _props = props;
  }

  /**
   * Rejects any server whose major version is not 9 or whose minor version is below 2: 9.2 and 9.5
   * pass, while 9.1 and 10.0 throw. It needs the stub that initialize() places in
   * _serverInterfaceMap.
   */
  private void _checkVersion() throws
      InvalidVersionConnectionFailureException
  {
    VersionInfoStruct versInfo = null;
    try
    {
      versInfo = getServerInterface(_jdbc_connection).getVersionInfo();
    }
    catch(ExpressException e)
    {
      throw new ExpressServerException(e);
    }

    //the server must be version 9.2 or a later 9.x
    int majorVersion, minorVersion;
    majorVersion = versInfo.majorVersion;
    minorVersion = versInfo.minorVersion;
    if (majorVersion != 9 || minorVersion < 2)
    { //if mismatch, raise exception
      throw new InvalidVersionConnectionFailureException();
    }
  }

  /**
   * Asks the server for an empty definition manager and turns remote exceptions into their
   * client-side types. The log start event is always matched by an end event in the finally block,
   * even when a call throws.
   */
  final DefinitionManagerInterface _createDefinitionManagerInterface()
  {
    DefinitionManagerInterface dmi = null;
    LogStartEvent event = OlapiLog.createStartEvent(
        1,
        "ExpressDataProvider: _createDefinitionManagerInterface(" + 0 +
        " elements)");
    try
    {
      OlapiLog.addMessage(event);
      dmi = _getDataProviderInterface().createDfnMgrWithNoArgs();
    }
    catch (ExpressException e)
    {
      throw new ExpressServerException(e);
    }
    catch (UnmatchedInputsException e)
    {
      // The server reports unmatched input ids as an array; they are copied into a List, the form
      // the client-side exception takes.
      List sources = new ArrayList();
      for (int i = 0; i < e.ids.length; i++)
      {
        sources.add (e.ids[i]);
      }
      throw new oracle.olapi.data.source.UnmatchedInputsException (sources);
    }
    catch (RemoteObjectClosedException e)
    {
      throw new ObjectClosedException(e.toString());
    }
    catch (RemoteTaskInterruptedException e)
    {
      throw new TaskInterruptedException(e.toString());
    }
    finally
    {
      OlapiLog.addMessage(OlapiLog.createEndEvent(event));
    }
    return dmi;
  }

  /**
   * Same as the no-argument form, but sends the definitions, the input source indexes and the input
   * source types, converted to type identifiers, in one call.
   */
  final DefinitionManagerInterface _createDefinitionManagerInterface(
      DefinitionUnion[] defs,
      short[] inputSourceIndexes,
      SourceType[] sourceTypes)
  {
    DefinitionManagerInterface dmi = null;
    LogStartEvent event = OlapiLog.createStartEvent(
        1,
        "ExpressDataProvider: _createDefinitionManagerInterface(" +
        defs.length + " elements)");
    try
    {
      OlapiLog.addMessage(event);
      dmi = _getDataProviderInterface().createDefinitionManager(defs,
          inputSourceIndexes,
          SourceType.getTypeIdentifiers(
              sourceTypes));
    }
    catch (ExpressException e)
    {
      throw new ExpressServerException(e);
    }
    catch (UnmatchedInputsException e)
    {
      List sources = new ArrayList();
      for (int i = 0; i < e.ids.length; i++)
      {
        sources.add (e.ids[i]);
      }
      throw new oracle.olapi.data.source.UnmatchedInputsException (sources);
    }
    catch (RemoteObjectClosedException e)
    {
      throw new ObjectClosedException(e.toString());
    }
    catch (RemoteTaskInterruptedException e)
    {
      throw new TaskInterruptedException(e.toString());
    }
    finally
    {
      OlapiLog.addMessage(OlapiLog.createEndEvent(event));
    }
    return dmi;
  }
  
  final void _definitionManagerClosed(DefinitionManager manager)
  {
    _openDefinitionManagers.remove(manager);
  }

  final void _definitionManagerOpened(DefinitionManager manager)
  {
    _openDefinitionManagers.add(manager);
  }

  /**
   * Fails with ObjectClosedException once the JDBC connection is closed. A cached interface is not
   * returned in that case either.
   */
  private DataProviderInterface _getDataProviderInterface()
      throws ObjectClosedException
  {
    if (!isOpen())
      throw new ObjectClosedException();
    if (_dataProviderInterface == null)
    {
      _dataProviderInterface = DataProviderInterfaceHelper.narrow(
          _connectionInterface);
    }
    return _dataProviderInterface;
  }

  private static String _getHostName() throws UnknownHostException
  {
    return InetAddress.getLocalHost().getHostName();
  }

  /**
   * Closes the remote connection first; if that throws ExpressException, the fields below keep
   * their values and the shared server stub stays in the map.
   */
  public void close()
  {
    try
    {
      _connectionInterface.close();
      _connectionInterface = null;
      _defaultMetadataProvider = null;
      _metadataProviderInterface = null;
      _serverInterfaceMap.remove(_jdbc_connection);
      _jdbc_connection = null;
    }
    catch(ExpressException e)
    {}
  }

  /**
   * Opens this provider's remote session in two steps: connect() passes host name, default locale
   * and properties and gets back a prompt, and respond() answers with that prompt's value.
   * _checkVersion must pass first, so an older server never gets the connect call. A refused
   * version throws InvalidVersionConnectionFailureException, and an unknown local host or a refused
   * answer a SQLException.
   */
  private void connect() throws SQLException
  {
    OlapiLog.init();
    OlapiLog.createEvent(1,
                         "ExpressDataProvider: Connection made [Thread=" +
                         Thread.currentThread().getName() + "]");
    LogStartEvent event = OlapiLog.createStartEvent(
        1,
        "ExpressDataProvider: connect()");
    OlapiLog.addMessage(event);

    Locale lcl = java.util.Locale.getDefault();

    try
    {
      _checkVersion();

      // Set the client version before converting properties to propertyStruct.
      _props.put(ConnectionParameterTypeEnum.VERSION.toString(), getClientVersion());

      PropertyStruct[] properties = ConnectionParameterInfo.
          _propertiesToPropertySequence(this._props);
      StringHolder prompt = new StringHolder();

      try
      {
        _connectionInterface = getServerInterface(_jdbc_connection).connect(_getHostName(),
            lcl.getLanguage(),
            lcl.getCountry(), lcl.getVariant(), properties, prompt);
      }
      catch (ExpressException e)
      {
        throw new ExpressServerException(e);
      }
      catch (UnknownHostException e)
      {
        throw new SQLException(e.toString(), e);
      }
      catch (RemoteAPIVersionMismatchException e)
      {
        throw new InvalidVersionConnectionFailureException();
      }
      catch (RemoteAuthenticationException e)
      {
        throw new SQLException(e.toString(), e);
      }
      catch (RemoteTaskInterruptedException e)
      {
        throw new TaskInterruptedException(e.toString());
      }

      String pw = prompt.value;
      try
      {
        _connectionInterface.respond(pw);
      }
      catch (ExpressException e)
      {
        throw new ExpressServerException(e);
      }
      catch (RemoteAuthenticationException e)
      {
        throw new SQLException(e.toString(), e);
      }
      catch (RemoteTaskInterruptedException e)
      {
        throw new TaskInterruptedException(e.toString());
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    catch (InvalidVersionConnectionFailureException e)
    {
      throw e;
    }
    finally
    {
      OlapiLog.addMessage(OlapiLog.createEndEvent(event));
    }
  }

  /**
   * Same as the three-argument form with no generation flags set.
   */
  public final SpecifiedCursorManager createCursorManager(
      CursorManagerSpecification
      dataProviderCursor, Source[] dimensions)
      throws CursorManagerSpecificationExpiredException,
      DataProviderMismatchException, ExpressServerException,
      ObjectClosedException, TransactionalObjectInvalidException
  {
    return this.internalCreateCursorManager(dataProviderCursor, dimensions, 0);
  }

  /**
   * Creates a cursor manager, passing along a bit mask of generation flags.
   * 
   * @param dataProviderCursor
   * @param dimensions
   * @param generationFlags
   * @return
   * @throws CursorManagerSpecificationExpiredException
   * @throws DataProviderMismatchException
   * @throws ExpressServerException
   * @throws ObjectClosedException
   * @throws TransactionalObjectInvalidException
   */
  public final SpecifiedCursorManager createCursorManager(
      CursorManagerSpecification
      dataProviderCursor, Source[] dimensions, long generationFlags)
      throws CursorManagerSpecificationExpiredException,
      DataProviderMismatchException, ExpressServerException,
      ObjectClosedException, TransactionalObjectInvalidException
  {
    return this.internalCreateCursorManager(dataProviderCursor, dimensions, generationFlags);
  }

  /**
   * Used for servers before 9.2.0.3.0: builds a fresh DefinitionManagerPrior9202 for every call
   * and always passes 0 as the generation flags. It checks the source's provider and that the
   * specification belongs to the current read transaction before anything is built.
   */
  private SpecifiedCursorManager createCursorManagerPrior9202(
      CursorManagerSpecification dataProviderCursor,
      Source[] dimensions)
      throws CursorManagerSpecificationExpiredException,
      DataProviderMismatchException, ExpressServerException,
      ObjectClosedException, TransactionalObjectInvalidException
  {
    // Read before the try so that it is available to the exception dispatch below.
    Source sourceArg = dataProviderCursor.getRootCursorSpecification().
        getSource();
    try
    {
      if (sourceArg.getDataProvider() != this)
        throw new DataProviderMismatchException();
      // check source and transaction
      Transaction currentTransaction = dataProviderCursor.getTransaction();
      Transaction transaction = getTransactionProvider().
          getCurrentTransactionForDataRead();
      if (!currentTransaction.equals(transaction))
      {
        throw new TransactionalObjectInvalidException();
      }
      DefinitionManagerPrior9202 df =
          new DefinitionManagerPrior9202(sourceArg, currentTransaction, this,
                                     dimensions);
      return df.createCursorManager(
          dataProviderCursor, dimensions, 0);
    }
    catch(RuntimeException e)
    {
      // Any runtime failure is first handed to ExceptionDefinitionWriter along with the root
      // source and then rethrown unchanged.
      ExceptionDefinitionWriter.dispatch(sourceArg, e);
      throw e;
    }
  }

  
  /**
   * Creates a cursor manager through the DefinitionManager attached to the
   * current data read transaction.
   * 
   * @param dataProviderCursor
   * @param dimensions
   * @param generationFlags
   *    bit mask of generation flags
   * @return
   * @throws CursorManagerSpecificationExpiredException
   * @throws DataProviderMismatchException
   * @throws ExpressServerException
   * @throws ObjectClosedException
   * @throws TransactionalObjectInvalidException
   * 
   */
  private SpecifiedCursorManager createCursorManagerSince9202(
          CursorManagerSpecification dataProviderCursor,
          Source[] dimensions, long generationFlags)
          throws CursorManagerSpecificationExpiredException,
          DataProviderMismatchException, ExpressServerException,
          ObjectClosedException, TransactionalObjectInvalidException
     {
	  // Obtained outside the try, so a failure while reading the root specification is not passed
	  // to the exception writer.
	  Source sourceArg = dataProviderCursor.getRootCursorSpecification().
	                getSource();
	   try
	      {
	          if (sourceArg.getDataProvider() != this)
	            throw new DataProviderMismatchException();
	          // check source and transaction
	          Transaction currentTransaction = dataProviderCursor.getTransaction();
	          Transaction transaction = getTransactionProvider().
	                  getCurrentTransactionForDataRead();
	      if (!currentTransaction.equals(transaction))
	      {
	         throw new TransactionalObjectInvalidException();
	      }

          // The transaction must be an ExpressDataReadTransaction, because the definition manager
          // is stored on it; any other transaction type is reported as invalid.
          ExpressDataReadTransaction xdrt;
          try
          {
              xdrt = (ExpressDataReadTransaction)transaction;
          }
          catch(ClassCastException e)
          {
              throw new TransactionalObjectInvalidException();
          }

          // Look for a DefinitionManager attached to the transaction. If none exists
          // then create one.
          DefinitionManagerSince9202 df = (DefinitionManagerSince9202)xdrt.getDefinitionManager();
          // One DefinitionManagerSince9202 is created per read transaction and reused by every
          // later cursor manager in it.
          if ( df == null ) {
              df =
                  new DefinitionManagerSince9202(currentTransaction, this);
              xdrt.setDefinitionManager(df);
          }

        return df.createCursorManager(
            dataProviderCursor, dimensions, generationFlags);
      }
      catch(RuntimeException e)
      {
        ExceptionDefinitionWriter.dispatch(sourceArg, e);
        throw e;
      }
    }
  
  /**
   * Always yields "9.2"; connect() sends it as the VERSION connection property.
   */
  private String getClientVersion()
  {
    int maj = 9;
    int min = 2;

    return maj + "." + min;
  }

  public OracleConnection getConnection()
  {
    return _jdbc_connection;
  }

  public ConnectionInterface getConnectionInterface()
  {
    return _connectionInterface;
  }

  /**
   * Built once and cached until close(). When MdmCompatibilityMode is absent or equals "9.2", the
   * MdmMetadataProvider is wrapped in the oracle.express.mdm provider; any other value returns the
   * plain one.
   */
  public synchronized MetadataProvider getDefaultMetadataProvider()
          throws UnsupportedDatabaseException
  {
    if (_defaultMetadataProvider == null)
    {
      // Create an MdmMetadataProvider for the given connection.
      MdmMetadataProvider mdmMeta = new MdmMetadataProvider(this);

      // If we're running in MDM compatibility mode then return an
      // oracle.express.mdm.MdmMetadataProvider that has this as its subordinate.
      String compatMode = _props.getProperty(MDM_COMPATIBILITY_MODE);
      if ( compatMode == null || compatMode.equals("9.2") ) {
        _defaultMetadataProvider = new oracle.express.mdm.MdmMetadataProvider(mdmMeta);
      }
      else
        _defaultMetadataProvider = mdmMeta;
    }

    // Return it.
    return _defaultMetadataProvider;
  }

  /**
   * Falls back to the shared default writer when none has been set on this provider.
   */
  public synchronized ExceptionDefinitionWriter getExceptionDefinitionWriter()
  {
    return exceptionWriter != null ? exceptionWriter :
        ExceptionDefinitionWriter.getDefaultInstance();
  }
  
  /**
   * Return the ExpressGenerationInfoListener, if any, registered by this
   * data provider.
   * 
   * @return  the ExpressGenerationInfoListener, null if none
   */
  public ExpressGenerationInfoListener getGenerationInfoListener()
  {
    return _generationInfoListener;
  }

  /**
   * Narrows the connection's default database on first use and caches it; it relies on connect()
   * having set _connectionInterface.
   */
  public final MetadataProviderInterface getMetadataProviderInterface()
  {
    if (_metadataProviderInterface == null)
    {
      try
      {
        _metadataProviderInterface = MetadataProviderInterfaceHelper.narrow(
            getConnectionInterface().getDefaultDatabase());
      }
      catch(RemoteObjectClosedException e)
      {
        throw new ObjectClosedException(e.toString());
      }
      catch(ExpressException e)
      {
        throw new ExpressServerException(e);
      }
    }
    return _metadataProviderInterface;
  }

  public final int[] getOraolapServerVersionArray()
  {
     // Returns a copy so that callers cannot change the cached array that version comparisons use.
     return getServerVersionArray().clone();
  }

  public String getProperty(String key) {
     return _props.getProperty(key);
  }

  /**
   * Returns null when initialize() has not yet run for this connection or when close() has removed
   * it.
   */
  private ServerInterface getServerInterface(OracleConnection connection) {
      return (ServerInterface)_serverInterfaceMap.get(connection);
  }

  /**
   * Reads the field without a lock; the synchronized initializer checks again before it parses.
   */
  private final int[] getServerVersionArray()
  {
    if (_serverVersionNumberArray == null)
    {
      initializeServerVersionNumberArray();
    }
    return _serverVersionNumberArray;
  }

  /**
   * Runs the bootstrap only when no server stub exists yet for this connection, so several
   * providers on one connection share it. connect() runs every time, because each provider opens
   * its own remote session.
   */
  public void initialize() throws SQLException
  {


    OracleConnection conn = _jdbc_connection;
    TypeMapHelper.setTypeMap(conn);

    if(_serverInterfaceMap.get(conn) == null) {
        // Used when OlapiHandshake fails; otherwise it is replaced by "ORAOLAP" followed by the
        // version the handshake returns.
        String olapiVersion = "ORAOLAP9.2.0.1.0";
        NUMBER instanceId = null;
        String personalityId = null;
        CallableStatement bootstrapStmt = null;
      try {
          bootstrapStmt = conn.
                  prepareCall("{ ? = call OlapiBootstrap(?) }");
          // Parameter 1 receives the instance id as a NUMERIC and parameter 2 the personality id
          // as CHAR; both are needed by the server stub.
          bootstrapStmt.registerOutParameter(1,java.sql.Types.NUMERIC);
          bootstrapStmt.registerOutParameter(2,java.sql.Types.CHAR);
          bootstrapStmt.execute();

          instanceId = ((OracleCallableStatement)bootstrapStmt).getNUMBER(1);
          personalityId = bootstrapStmt.getString(2);
          bootstrapStmt.close();

      }
      catch ( Exception ex ) {
          System.err.println("Exception occurred when calling OlapiBootstrap procedure");
          try { bootstrapStmt.close(); } catch (Exception e2) {}
          throw (ex instanceof SQLException) ? (SQLException)ex : new SQLException(ex.toString(), ex);
      }

      // Without a handshake the default version string is kept.
      try {
          // The same statement variable is reused; the bootstrap statement was already closed
          // above.
          bootstrapStmt = conn.prepareCall("{ ? = call OlapiHandshake(?) }");
          bootstrapStmt.registerOutParameter(1,java.sql.Types.BIGINT);
          bootstrapStmt.registerOutParameter(2,java.sql.Types.CHAR);
          bootstrapStmt.execute();

          // The numeric result is read but not kept; only the version string in parameter 2 is
          // used.
          bootstrapStmt.getLong(1);
          olapiVersion = "ORAOLAP" + bootstrapStmt.getString(2);
          bootstrapStmt.close();
      }
      catch ( Exception ex ) {
          try { bootstrapStmt.close(); } catch (Exception e2) {}
      }

      // A missing or zero instance id, or a missing personality id, stops initialization before
      // any stub is cached, so a later initialize() attempts the bootstrap again.
      if(instanceId == null || instanceId.isZero() || personalityId == null) throw new OlapiException("BOOT_FAIL", "olapi bootstrap failure");

          ServerInterfaceStub serverInterface = new ServerInterfaceStub(conn, olapiVersion, instanceId, personalityId);
          _serverInterfaceMap.put(conn, serverInterface);
      }
      connect();
  }

  //This method skips the leading word of the server version string and
  //returns the dot-separated numbers that follow as an int[].
  private final synchronized void initializeServerVersionNumberArray()
  {
    // Another thread may already have initialized the array.
    if (_serverVersionNumberArray != null)
       return;

    // The version string comes from the metadata interface, so connect() must have completed
    // first.
    String serverVsnnum = ((InterfaceStub)getMetadataProviderInterface()).getServerVsnnum();
    try
    {
      StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(serverVsnnum));

      //words are made of letters only
      tokenizer.resetSyntax();
      // With only letters as word characters, the first token is the leading run of letters, for
      // example everything before "9.2.0.3.0".
      tokenizer.wordChars('a', 'z');
      tokenizer.wordChars('A', 'Z');
      //skip the first token
      tokenizer.nextToken();

      // Switches the syntax for the rest of the string: digit runs become words and '.' becomes a
      // separator.
      tokenizer.resetSyntax();
      tokenizer.wordChars('0', '9');
      //treat '.' as a separator
      tokenizer.whitespaceChars('.','.');

      int token;
      List numbers = new ArrayList();


      while ((token = tokenizer.nextToken()) != StreamTokenizer.TT_EOF)
      {
        switch (token)
        {
          case StreamTokenizer.TT_WORD:
            numbers.add(new Integer(tokenizer.sval));
            break;
          default:
            // Any other character becomes an ordinary token, and its character code is stored as a
            // number.
            numbers.add(new Integer(token));
            break;
        }
      }
      int[] array = new int[numbers.size()];
      for (int i = 0; i < array.length; i++)
      {
        array[i] = ((Integer)numbers.get(i)).intValue();
      }
      _serverVersionNumberArray = array;
    }
    catch (IOException e)
    {
      //this shouldn't happen.
      throw new UnknownServerVersionException(serverVsnnum);
    }
  }
  
  /**
   * Create a cursor manager.  Servers before version 9.2.0.3.0 use the
   * Prior9202 path; later servers use the Since9202 path, with the flags
   * of the registered ExpressGenerationInfoListener added.
   * 
   * @param dataProviderCursor
   * @param dimensions
   * @param generationFlags
   *    bit mask of generation flags
   * @return
   * @throws CursorManagerSpecificationExpiredException
   * @throws DataProviderMismatchException
   * @throws ExpressServerException
   * @throws ObjectClosedException
   * @throws TransactionalObjectInvalidException
   */
  private SpecifiedCursorManager internalCreateCursorManager(
      CursorManagerSpecification
      dataProviderCursor, Source[] dimensions, long generationFlags)
      throws CursorManagerSpecificationExpiredException,
      DataProviderMismatchException, ExpressServerException,
          ObjectClosedException, TransactionalObjectInvalidException
  {
    //
    //if our dimensions array is null we need to set it to an empty
    //array
    //
    if (dimensions == null) dimensions = new Source[0];
    // The threshold 9.2.0.3.0 chooses the path: a server at or above it uses the Since9202 path,
    // and one below it uses the Prior9202 path.
    int[] minVer = new int[5];
    minVer[0] = 9;
    minVer[1] = 2;
    minVer[2] = 0;
    minVer[3] = 3;
    minVer[4] = 0;
    // For example, server 9.2.0.2.0 fails at index 3 because 3 > 2, and it takes the Prior9202
    // path.
    if (!isServerVersionLaterThan(minVer))
    {
      return createCursorManagerPrior9202(dataProviderCursor, dimensions);
    }
    else
    {
      // The listener's flags are OR-ed into the caller's, so caller flags 0x1 and listener flags
      // 0x4 give 0x5. On the Prior9202 path these flags are not used.
      long usedGenerationFlags = generationFlags;
      ExpressGenerationInfoListener geninfoListener = getGenerationInfoListener();
      if (geninfoListener != null)      	
      	usedGenerationFlags |= geninfoListener.getGenerationInfoTypeForCreateCursorManager();
	    SpecifiedCursorManager answer =         
        createCursorManagerSince9202(dataProviderCursor, dimensions, usedGenerationFlags);
      // The listener is told about the new cursor manager only after it has been built
      // successfully; if creation throws, it is not notified.
      if (geninfoListener != null)      	
        geninfoListener.notifyOfCreateCursorManager(answer);
    	return answer;
    }
  }

  /**
   * Reports closed after close(), when the JDBC connection is closed or when isClosed itself throws
   * SQLException.
   */
  public final boolean isOpen()
  {
    boolean open = false;
    try
    {
      open = _jdbc_connection != null && !_jdbc_connection.isClosed();
    }
    catch(SQLException e)
    {}

    return open;
  }

  /**
   * Compares element by element, and the first difference decides; equal versions count as later.
   * For example, server {9,2,0,3,0} against {9,2,0,3,0} ends the loop and returns true because 5
   * >= 5. Server {9,2} against {9,2,0,3,0} matches on both shared elements and returns false
   * because 2 < 5. Server {9,2,0,4} against {9,2,0,3,0} returns true at index 3.
   */
  public boolean isServerVersionLaterThan(int[] version)
  {
    int[] serverVersionArray = getServerVersionArray();
    int minArrayLength = Math.min(version.length, serverVersionArray.length);

    for (int i = 0; i < minArrayLength; i++)
    {
      if (version[i] > serverVersionArray[i])
      {
        return false;
      }
      else if (version[i] < serverVersionArray[i])
      {
        return true;
      }
    }
    return serverVersionArray.length >= version.length;
  }

  public synchronized void setExceptionDefinitionWriter(ExceptionDefinitionWriter
      writer)
  {
    this.exceptionWriter = writer;
  }
  
  /**
   * Register a listener for generation info events.
   * 
   * @param listener
   *   registered listener
   */
  public void setGenerationInfoListener(ExpressGenerationInfoListener listener)
  {
  	// Replaces any earlier listener; passing null turns off the extra flags and the notifications.
  	_generationInfoListener = listener;
  }
  
}
