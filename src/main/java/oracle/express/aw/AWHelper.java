/*
 * Builds and runs DML text through an SPLExecutor to read analytic workspace metadata for OLAP
 * level hierarchies. On construction it defines a set of helper DML programs in the workspace
 * session. Each public getter first resolves a hierarchy to its AW object name through
 * AWMetadataLookup, then calls one of those programs with that name quoted as its single argument.
 * Every failure is caught and reported as a null result, so callers must handle null rather than
 * exceptions.
 */
package oracle.express.aw;

import com.sun.java.util.collections.Iterator;

import oracle.express.spl.NAValueException;
import oracle.express.spl.SPLExecutor;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mtm.MtmAWView;
import oracle.olapi.metadata.mtm.MtmColumnExpression;
import oracle.olapi.metadata.mtm.MtmSolvedLevelHierarchyMap;

public class AWHelper {
   public static final String LEVELDIM_PROGNAME    = "AW.GETLEVELDIM";
   public static final String LEVELREL_PROGNAME    = "AW.GETLEVELREL";
   public static final String HIERDIM_PROGNAME     = "AW.GETHIERDIM";
   public static final String FAMILYREL_PROGNAME   = "AW.GETFAMILYREL";
   public static final String TIMESPAN_PROGNAME    = "AW.GETTIMESPAN";
   public static final String ENDDATE_PROGNAME     = "AW.GETENDDATE";
   public static final String STOREVAL_VARNAME     = "_SAVED.DIMVAL";
   public static final String STOREVAL_PROGNAME    = "AW.STOREVAL";
   public static final String PARENTREL_PROGNAME   = "AW.GETPARENTREL";
   public static final String LEVELBYPOS_PROGNAME  = "AW.GETLEVELPOS";

   /**
    * Stays null when initialize fails, and every later DML call then throws, which the callers'
    * catch blocks turn into null results.
    */
   private SPLExecutor                spl = null;
   private AWMetadataLookup           m_AWLookup;

   //
   // #############################
   // CONSTRUCTORS
   // #############################
   //
   public AWHelper( AWMetadataLookup awLookup ) {
      // Both the shared lookup and the SQL connection used by the executor come from this one
      // object.
      m_AWLookup = awLookup;
      spl = new SPLExecutor( m_AWLookup.getDataProvider().getConnection() );
      try {
         spl.initialize();
      } catch ( Exception exc ) {
         spl = null;
      };

      // Runs after the executor is ready because it issues DEFINE and PROGRAM commands through it.
      setupDMLRoutines();
   }

   //
   // #############################
   // INSTANCE METHODS
   // #############################
   //
   protected void appendQuotedLine(StringBuffer sb, String line)
   {
      // Wraps the text in single quotes and prefixes each embedded quote with a backslash; for
      // example it's becomes 'it\'s'.
      sb.append("'");
      int n1 = -1;
      int n2 = 0;
      while ( true )
      {
         // n1 points at the last quote copied, so it moves one past it; starting at -1 makes the
         // first search begin at index 0.
         n1++;
         n2 = line.indexOf('\'', n1);
         if ( n2 < 0 )
         {
            sb.append(line.substring(n1));
            break;
         }
         sb.append(line.substring(n1, n2));
         sb.append("\\'");
         // Keeps the quote position; the next pass increments past it before searching again.
         n1 = n2;
      }
      sb.append("'");
   }

   /**
    * Each line is quoted and written as one argument of JOINLINES, with a continuation dash and
    * newline after the opening parenthesis and after each line; with null or no lines only the
    * heading is sent.
    */
   protected void defineBlock(String blockHeading, String[] lines)
   {
      StringBuffer sb = new StringBuffer(400);
      sb.append(blockHeading);
      if ( lines != null && lines.length > 0 )
      {
         sb.append(" JOINLINES(-\n");
         for ( int idx = 0; idx < lines.length; idx++ )
         {
            appendQuotedLine(sb, lines[idx]);
            sb.append(" -\n");
         }
         sb.append(")");
      }
      spl.executeCommand(sb.toString());
   }

   /**
    * Issues DEFINE only when exists() is false, so repeated setup leaves existing objects alone;
    * an NA answer is ignored and nothing is defined.
    */
   protected void defineObject(String name, String objFormat)
   {
      try
      {
         // define the object only if it does not exist yet
         if ( spl.evaluateBooleanExpression("exists('" + name + "') eq FALSE") )
            spl.executeCommand("DEFINE " + name + " " + objFormat + " AW EXPRESS");
      }
      catch ( NAValueException exc ) {}
   }

   protected void defineProgram(String name, String retType, String[] lines)
   {
      // A null return type yields just PROGRAM, as does the empty string passed for the store
      // program.
      String defFormat = (retType != null ? retType : "") + " PROGRAM";
      defineObject(name, defFormat);
      // Sent right after defineObject, so the program body is issued following the definition
      // attempt for the same name.
      defineBlock("PROGRAM", lines);
   }

   protected String evaluateDMLFunction(String name, String arg)
   {
      return evaluateDMLFunction(name, new String[]{arg});
   }

   /**
    * Builds name(arg0,arg1,...) with arguments inserted verbatim, so callers must quote text
    * themselves; with null or empty args only the name is sent, e.g. F with {'X', 2} gives
    * F('X',2). Any evaluation error yields null.
    */
   protected String evaluateDMLFunction(String name, String[] args)
   {
      StringBuffer sb = new StringBuffer(80);
      sb.append(name);
      if ( args != null && args.length > 0 )
      {
         for ( int idx = 0; idx < args.length; idx++ )
         {
            sb.append(idx == 0 ? "(" : ",");
            sb.append(args[idx]);
         }
         sb.append(")");
      }
      try
      {
         return spl.evaluateStringExpression(sb.toString());
      } catch ( Exception e ) {}
      return null;
   }
   /**
    * Sends name('arg') for one text argument; a null arg makes the quoting step throw, which is
    * caught, so the result is null.
    */
   protected String evaluateDMLFunctionWithQuotedArgument(String name, String arg)
   {
      String retVal = null;
      StringBuffer sb = new StringBuffer(80);
      try
      {
         sb.append(name);
         sb.append('(');
         appendQuotedLine(sb, arg);
         sb.append(')');
         retVal = spl.evaluateStringExpression(sb.toString());
      }
      catch ( Exception exc )
      {
         exc.printStackTrace( System.err );
         return null;
      }
      return retVal;
   }

   /**
    * Returns the zero-based index of the level in its hierarchy's level list, comparing with
    * equals, or -1 when it is absent.
    */
   protected int findLevelPosition(MdmLevel level)
   {
      int n = 0;
      MdmLevelHierarchy hier = level.getLevelHierarchy();
      getAWName(hier);
      Iterator iter = hier.getLevels().iterator();
      while ( iter.hasNext() )
      {
         MdmLevel l = (MdmLevel)iter.next();
         if ( level.equals(l) )
            return ( n );
         n++;
      }
      return (-1);
   }

   /**
    * Casts the hierarchy map to its solved form, reads the column of its ET expression and the
    * name of its AW view table, and asks the lookup for the matching AW object name; a failing
    * cast or lookup prints the trace and returns null.
    */
   public String getAWName(MdmLevelHierarchy hier)
   {
      try
      {
         MtmSolvedLevelHierarchyMap    map = (MtmSolvedLevelHierarchyMap) hier.getLevelHierarchyMap();
         String                        columnName = ((MtmColumnExpression)map.getETExpression()).getColumnName();
         String                        awViewName = ((MtmAWView)map.getTable()).getName();
         return ( m_AWLookup.getAWObjectName(awViewName, columnName) );
      }
      catch ( Exception exception )
      {
         exception.printStackTrace( System.err );
      }
      return( null );
   }

   public String getEnddate(MdmLevelHierarchy hier)
   {
      return evaluateDMLFunctionWithQuotedArgument(ENDDATE_PROGNAME, getAWName(hier));
   }

   public String getFamilyRelation(MdmLevelHierarchy hier)
   {
      return evaluateDMLFunctionWithQuotedArgument(FAMILYREL_PROGNAME, getAWName(hier));
   }

   public String getHierarchyDimension(MdmLevelHierarchy hier)
   {
      return evaluateDMLFunctionWithQuotedArgument(HIERDIM_PROGNAME, getAWName(hier));
   }

   /**
    * Takes the text after the last dot of the metadata ID, e.g. A.B.C gives C; an ID with no dot
    * gives the empty string.
    */
   public String getHierarchyName(MdmLevelHierarchy hier) {
      final String theID = hier.getID();
      final int index = theID.lastIndexOf('.');
      return (index < 0) ? "" : theID.substring(index + 1);
   }

   public String getLevelDimension(MdmLevelHierarchy hier)
   {
      return evaluateDMLFunctionWithQuotedArgument(LEVELDIM_PROGNAME, getAWName(hier));
   }

   /**
    * Passes the zero-based position; the level program adds one because STATVAL counts from one.
    * An unknown level returns null without calling the workspace.
    */
   public String getLevelName(MdmLevel level)
   {
      int n;
      MdmLevelHierarchy hier = level.getLevelHierarchy();
      String retval;
      if ( (n = findLevelPosition(level)) < 0 ) retval = null;
      else
      {
         String awdim = getAWName(hier);
         retval = evaluateDMLFunction(LEVELBYPOS_PROGNAME,
                                      new String[]{quote(awdim), Integer.toString(n)});
      }
      return retval;
   }

   public String getLevelRelation(MdmLevelHierarchy hier)
   {
      return evaluateDMLFunctionWithQuotedArgument(LEVELREL_PROGNAME, getAWName(hier));
   }

   public String getParentRelation(MdmLevelHierarchy hier)
   {
      return evaluateDMLFunctionWithQuotedArgument(PARENTREL_PROGNAME, getAWName(hier));
   }

   public String getTimeSpan(MdmLevelHierarchy hier)
   {
      return evaluateDMLFunctionWithQuotedArgument(TIMESPAN_PROGNAME, getAWName(hier));
   }

   /**
    * Gives the quoted form built by appendQuotedLine, used here for the dimension argument of the
    * level lookup.
    */
   protected String quote(String str)
   {
      StringBuffer sb = new StringBuffer(40);
      appendQuotedLine(sb, str);
      return sb.toString();
   }

   protected void setupDMLRoutines() {
		// Order matters: the level dimension program calls the level relation program, and the
		// ENDDATE, TIMESPAN and family relation programs return the empty string when the IDCODE
		// property is NA or empty, otherwise the ID joined with their suffix, e.g. X gives
		// X.ENDDATE. The level program traps errors and also returns the empty string.
		try {

			spl.executeCommand("BADLINE=YES");
			// storeval program
			defineObject(STOREVAL_VARNAME, "INT");
			defineProgram(STOREVAL_PROGNAME, "", new String[] { "ARG _DIMVAL INT",
					STOREVAL_VARNAME + " = _DIMVAL", "return NA" });
			// fetch hierarchy/level relation
			defineProgram(LEVELREL_PROGNAME, "TEXT", new String[] {
					"ARG _NAME TEXT",
					"RETURN NAFILL(OBJ(PROPERTY 'LEVELREL' _NAME) '')" });
			// fetch dimension of hierarchy/level relation
			defineProgram(LEVELDIM_PROGNAME, "TEXT", new String[] {
					"ARG _NAME TEXT",
					"RETURN OBJ(DATA " + LEVELREL_PROGNAME + "(_NAME))" });
			// fetch dimension for hierarchy
			defineProgram(HIERDIM_PROGNAME, "TEXT", new String[] {
					"ARG _NAME TEXT", "RETURN OBJ(PRP 'HIERDIM' _NAME)" });
			// fetch enddate variable
			defineProgram(ENDDATE_PROGNAME, "TEXT", new String[] {
					"ARG _NAME TEXT",
					"VRB _ID TEXT",
					"_ID = OBJ(PROPERTY 'IDCODE' _NAME)",
					"IF _ID eq NA OR NUMCHARS(_ID) EQ 0",
					"THEN RETURN ''",
					"RETURN JOINCHARS(_ID '.' 'ENDDATE')" });
			// fetch timespan variable
			defineProgram(TIMESPAN_PROGNAME, "TEXT", new String[] {
					"ARG _NAME TEXT",
					"VRB _ID TEXT",
					"_ID = OBJ(PROPERTY 'IDCODE' _NAME)",
					"IF _ID eq NA OR NUMCHARS(_ID) EQ 0",
					"THEN RETURN ''",
					"RETURN JOINCHARS(_ID '.' 'TIMESPAN')" });
			// fetch hierarchy relation
			defineProgram(FAMILYREL_PROGNAME, "TEXT", new String[] {
					"ARG _NAME TEXT",
					"VRB _ID TEXT",
					"_ID = OBJ(PROPERTY 'IDCODE' _NAME)",
					"IF NAFILL(_ID '') eq ''",
					"THEN RETURN ''",
					"ELSE RETURN joinchars(_ID '.HIERREL')" });
			// fetch parent relation
			defineProgram(PARENTREL_PROGNAME, "TEXT", new String[] {
					"ARG _NAME TEXT", "RETURN OBJ(PROPERTY 'PARENTREL' _NAME)" });
			// function to retrieve name of the nth level
			defineProgram(LEVELBYPOS_PROGNAME, "TEXT", new String[] {
					"ARG _DIMENSION TEXT", "ARG _N INT", "VRB _LEVELVS TEXT",
					"TRAP ON ERROR NOPRINT",
					"_LEVELVS = OBJ(PRP 'LEVELHIERREL' _DIMENSION)",
					"RETURN STATVAL(_LEVELVS _N+1)", "ERROR:", "RETURN ''" });
		} catch (Exception exc) {
			// Any failure stops the remaining definitions; the helper is still built, and later
			// calls to undefined programs return null.
			exc.printStackTrace(System.err);
		}
   };
}
