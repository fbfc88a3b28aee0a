/*
 * Maps AW view and column names to AW object names through the dbms_aw_utilities functions,
 * attaching each workspace read-only on first use. getAWObjectName caches results per view and
 * name; on a miss it strips the schema prefix, resolves and attaches the workspace once per view
 * through prepareForView, then runs the prepared object name call. The two prepared statements are
 * reused for every call, so their parameters are set fresh each time.
 */
package oracle.express.aw;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;

import oracle.express.olapi.data.full.ExpressDataProvider;

final class AWMetadataLookup {
   private ExpressDataProvider   m_DataProvider = null;
   /**
    * Keyed by prefix, a space, then name; a null result is stored but reads back as a miss, so it
    * is looked up again next time.
    */
   private Map				     m_LookupMap = new HashMap();
   private CallableStatement	 awObjectNameStmt = null;
   private CallableStatement	 awNameStmt = null;
   /**
    * Holds workspace names without schema prefix, added only after a successful attach, so a
    * failed attach is tried again later.
    */
   private Collection            attachedAW = new ArrayList();
   /**
    * Maps view names to workspace names so each view is resolved and attached only once.
    */
   private HashMap               awViewMap = new HashMap();

   //
   // CONSTRUCTORS
   //
   public AWMetadataLookup( ExpressDataProvider dataProvider ) {
   	  try
   	  {
         setDataProvider(dataProvider);
         Connection cnn = getDataProvider().getConnection();
 		 awObjectNameStmt = cnn.prepareCall("{ ? = call dbms_aw_utilities.get_aw_object_name(?, ?) }");
   		 // Both calls return their result through out parameter 1; if preparing fails the trace is
   		 // printed and the statement stays null.
   		 awObjectNameStmt.registerOutParameter(1, Types.CHAR);
   		 awNameStmt = cnn.prepareCall("{ ? = call dbms_aw_utilities.get_workspace_name(?) }");
   		 awNameStmt.registerOutParameter(1, Types.CHAR);
   	  }
   	  catch  (SQLException sqlExc )
   	  {
   	  	sqlExc.printStackTrace(System.err);
   	  }
   }

   //
   // INSTANCE METHODS
   //

   protected void attachAW(String awpath)
   {
   	  // The check uses the same prefix-free name that is recorded below, so SCHEMA.AW and AW count
   	  // as one workspace.
   	  if (attachedAW.contains(removePrefix(awpath, '.'))) return;
   	  try
   	  {
   	  	 String awname = removePrefix(awpath, '.');
   	  	 java.sql.Connection cnn = getDataProvider().getConnection();
   	  	 // pass the command as a bind value instead of splicing it into the SQL text
   	  	 CallableStatement attachStmt = cnn.prepareCall("{ call dbms_aw.execute(?) }");
   	  	 try
   	  	 {
   	  	   // Attaches read-only.
   	  	   attachStmt.setString(1, "aw attach " + awname + " ro");
   	  	   attachStmt.execute();
   	  	 }
   	  	 finally
   	  	 {
   	  	   attachStmt.close();
   	  	 }
   	  	 attachedAW.add(awname);
   	  }
   	  catch ( SQLException sqlExc )
   	  {
   	  	sqlExc.printStackTrace(System.err);
   	  }
   }

   public String getAWObjectName(String prefix, String name)
   {
   	  String key = prefix + " " + name;
   	  String retVal = (String) getLookupMap().get(key);
   	  if ( retVal == null )
   	  {
   	  	retVal = lookupAWObjectName(prefix, name);
   	  	getLookupMap().put(key, retVal);
   	  }
   	  return retVal;
   }

   protected ExpressDataProvider getDataProvider() { return m_DataProvider; }

   private Map getLookupMap() { return m_LookupMap; }

   private String lookupAWObjectName(String prefix, String name)
   {
   	  String retVal = null;
   	  String awname = removePrefix(prefix, '.');
   	  // Runs before the name lookup so the workspace holding the view is attached first.
   	  prepareForView(awname);

   	  try {
   	  	awObjectNameStmt.setString(2, awname);
   	  	awObjectNameStmt.setString(3, name);
   	  	awObjectNameStmt.execute();
   	  	// Any error leaves the result null, which the cache then stores.
   	  	retVal = awObjectNameStmt.getString(1);
   	  }
   	  catch ( Exception exc ) {
   	  };

   	  return retVal;
   }


   protected void prepareForView(String awviewName)
   {
   	  try {
   	  	boolean awfound = (awViewMap.get(awviewName) != null);
   	  	if (!awfound)
   	  	{
   	  	  String awname;
   	  	  awNameStmt.setString(2, awviewName);
   	  	  awNameStmt.execute();
   	  	  awname = awNameStmt.getString(1);
   	  	  // A null workspace name, or one whose attach failed, is not recorded, so the view is
   	  	  // resolved again on its next use.
   	  	  if (awname != null)
   	  	  {
   	        attachAW(awname);
   	  	    if (attachedAW.contains(removePrefix(awname, '.')))
   	  	      awViewMap.put(awviewName, awname);
   	  	  };
   	  	};
   	   }
   	   catch (SQLException exc) {
   	  	   exc.printStackTrace(System.err);
   	   }
   }

   /**
    * Drops everything up to and including the first separator, e.g. S.AW gives AW and A.B.C gives
    * B.C; a name without one is returned unchanged.
    */
   private String removePrefix(String name, char seperator) {
      int idx = name.indexOf(seperator);
      if (idx >= 0) name = name.substring(idx+1);
      return name;
   }

   private void setDataProvider(ExpressDataProvider dp) { m_DataProvider = dp; }
}
