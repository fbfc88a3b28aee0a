/*
 * Translates OLAP API source operations into analytic-workspace expression text when the operands
 * can be expressed that way, and otherwise defers to the inherited SourceExpressionFactory
 * implementation. Each operation packs its operands, in argument order, into an AWExpressionInfo;
 * if that info is valid, AWExpressionGenerator builds the text from the per-operand expressions. A
 * typed create helper then wraps the text in an MtmCustomExpression, makes a custom measure on the
 * info's MtmPartitionedCube and returns that measure's Source. Hierarchy-based operations also
 * need an AW name from AWHelper, which shares the AWMetadataLookup built from the data provider.
 */
package oracle.express.aw;

import com.sun.java.util.collections.HashMap;
import com.sun.java.util.collections.Map;

import oracle.express.olapi.data.full.ExpressDataProvider;
import oracle.olapi.data.source.BooleanSource;
import oracle.olapi.data.source.DataProvider;
import oracle.olapi.data.source.DateSource;
import oracle.olapi.data.source.NumberSource;
import oracle.olapi.data.source.Source;
import oracle.olapi.data.source.StringSource;
import oracle.olapi.metadata.mdm.MdmCustomObjectFactory;
import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;
import oracle.olapi.metadata.mdm.MdmMetadataProvider;
import oracle.olapi.metadata.mdm.MdmSource;
import oracle.olapi.metadata.mtm.MtmCustomExpression;
import oracle.olapi.metadata.mtm.MtmPartitionedCube;

/**
 * Being final, no subclass can change which operations take the expression path; each override
 * returns the same Source type as the inherited method on both the expression path and the
 * fallback path.
 */
public final class AWSourceExpressionFactory extends oracle.olapi.data.source.SourceExpressionFactory
{
  // --------------------- INSTANCE FIELDS (PRIVATE) --------------------
  private AWExpressionGenerator   m_ExpressionGenerator = null;
  private Map                     m_ExpressionMap       = null;
  /**
   * Supplies the MdmCustomObjectFactory behind every custom expression and measure; it is stored
   * as given, so a null provider only fails with NullPointerException when an expression path
   * first runs.
   */
  private MdmMetadataProvider     m_MdmMetadataProvider    = null;
  /**
   * Resolves hierarchies and levels into the names, relations and time values that the
   * hierarchy-based operations pass to the generator.
   */
  private AWHelper                m_AWHelper = null;
  /**
   * Built once from the data provider and shared with m_AWHelper; nothing reassigns it after
   * construction, so package code reaching it through getAWMetadataLookup sees the same instance.
   */
  private AWMetadataLookup        m_AWMetadataLookup = null;

  // --------------------------- CONSTRUCTOR ----------------------------
  public  AWSourceExpressionFactory(DataProvider dp, MdmMetadataProvider provider)
  {
    // The inherited implementations, used whenever an operation falls back, are built over this
    // same data provider.
    super(dp);

    m_ExpressionGenerator = new AWExpressionGenerator();
    m_ExpressionMap       = new HashMap();
    // The cast ties this factory to ExpressDataProvider; passing any other DataProvider makes the
    // constructor throw ClassCastException.
    m_AWMetadataLookup    = new AWMetadataLookup((ExpressDataProvider)dp);
    // The lookup must already exist here, because the helper receives the lookup instance rather
    // than the data provider.
    m_AWHelper            = new AWHelper(m_AWMetadataLookup);
    m_MdmMetadataProvider = provider;
  }

  /**
   * Pattern shared by every single-operand operation below: collect the operand's expression, fall
   * back to the inherited method when the info is not valid, otherwise generate text and wrap it
   * as a measure of the result type.
   */
  public final oracle.olapi.data.source.NumberSource abs(oracle.olapi.data.source.NumberSource p1)
  {    
    AWExpressionInfo info = getExpressionInfo(p1);

    // When the info is not valid, no text is generated and no measure is created; the inherited
    // implementation produces the whole result instead.
    if(!info.isValid()){
     return super.abs(p1);
    }
    
    // Index 0 holds the expression collected for p1, since getExpressionInfo adds operands in
    // argument order.
    String   expression = getExpressionGenerator().abs(info.getExpression(0));
    
    // The info goes along so the measure is built on the cube and row-to-cell column that the info
    // records.
    return createNumericExpressionSource(expression, info);        
  }
  
  /**
   * Both operands share one info and one validity check, so they take the expression path together
   * or both go to super.and; there is no partial translation.
   */
  public final oracle.olapi.data.source.BooleanSource and(oracle.olapi.data.source.BooleanSource p1, oracle.olapi.data.source.BooleanSource p2)
  {        
    AWExpressionInfo info = getExpressionInfo(p1, p2);

    if(!info.isValid()){
     return super.and(p1, p2);
    }

    String expression = getExpressionGenerator().and(info.getExpression(0), info.getExpression(1));
    
    // Boolean results use the boolean prefix and boolean measure type, which is what makes the
    // later cast to BooleanSource hold.
    return createBooleanExpressionSource(expression, info);        
  }
  
  // Appends the string in single quotes, doubling any embedded single quotes.
  private void appendQuotedLine(StringBuffer buff, String string)
  {
    // The closing quote is always appended too, so an empty string becomes two quote characters
    // with nothing between them.
    buff.append("'");
    // Starts at -1 because each pass increments a before searching; after a quote is found, a is
    // left on it, so the next increment steps past that quote.
    int a = -1;
    for (;;)
    {
      a++;
      int b;
      // Searches the original text from a; for it's the first pass finds the quote at index 2 and
      // the second pass, starting at 3, finds none.
      b = string.indexOf('\'', a);
      if (b < 0)
        break;
      // Copies the run before the quote, then writes the quote twice; for it's this appends it and
      // two quotes, and the tail copy adds s, giving 'it''s' overall.
      buff.append(string.substring(a, b));
      buff.append("''");
      // Two adjacent quotes work too: for a''b the second search starts on the second quote,
      // copies an empty run, and the result is 'a''''b'.
      a = b;
    }
    // Copies the text after the last quote, or the whole string when it has none; a trailing quote
    // leaves an empty tail, and a null string has already failed at indexOf with
    // NullPointerException.
    buff.append(string.substring(a));
    buff.append("'");
  }
              
  /**
   * Single-operand numeric operation following the abs pattern; the result is a numeric measure
   * whenever p1 is expressible.
   */
  public final oracle.olapi.data.source.NumberSource arccos(oracle.olapi.data.source.NumberSource p1)
  {  
   AWExpressionInfo info = getExpressionInfo(p1);
   
   if(!info.isValid()){
    return super.arccos(p1);
   }
   
   String expression = getExpressionGenerator().arccos(info.getExpression(0));
   
   return createNumericExpressionSource(expression, info);
  }
  
  /**
   * Same shape as arccos, only the generator call differs.
   */
  public final oracle.olapi.data.source.NumberSource arcsin(oracle.olapi.data.source.NumberSource p1)
  {      
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.arcsin(p1);
    }
    
    String expression = getExpressionGenerator().arcsin(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);
  }
  
  /**
   * Same shape as arccos, only the generator call differs.
   */
  public final oracle.olapi.data.source.NumberSource arctan(oracle.olapi.data.source.NumberSource p1)
  {      
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.arctan(p1);
    }
    
    String expression = getExpressionGenerator().arctan(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited cos as a whole when the info is
   * not valid.
   */
  public final oracle.olapi.data.source.NumberSource cos(oracle.olapi.data.source.NumberSource p1)
  {      
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.cos(p1);
    }
    
    String expression = getExpressionGenerator().cos(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited cosh as a whole when the info is
   * not valid.
   */
  public final oracle.olapi.data.source.NumberSource cosh(oracle.olapi.data.source.NumberSource p1)
  {      
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.cosh(p1);
    }
    
    String expression = getExpressionGenerator().cosh(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);
  }
  
  /**
   * Boolean counterpart of createNumericExpressionSource: the text gets the boolean expression
   * prefix, becomes a boolean measure named AWMeasure on the info's cube, and that measure's
   * source is returned.
   */
  private BooleanSource createBooleanExpressionSource(String expression, AWExpressionInfo info)
  {
   MtmCustomExpression expr        =  createMtmCustomExpression("OLAP_EXPRESSION_BOOL", info, expression);
   // The cast requires the info's metadata object to be a partitioned cube; anything else throws
   // ClassCastException here, after the custom expression has already been created.
   MtmPartitionedCube  mtmCube     = (MtmPartitionedCube)info.getMtmObject();
   MdmSource           mdmSource   = 
    getMdmCustomObjectFactory().createBooleanMeasure("AWMeasure", mtmCube, expr);

   return (BooleanSource)mdmSource.getSource();
  }
  
  /**
   * Date counterpart, used by plusDays, plusMonths and the date form of implies.
   */
  private DateSource createDateExpressionSource(String expression, AWExpressionInfo info)
  {
   MtmCustomExpression expr        =  createMtmCustomExpression("OLAP_EXPRESSION_DATE", info, expression);
   MtmPartitionedCube  mtmCube     = (MtmPartitionedCube)info.getMtmObject();
   MdmSource           mdmSource   = 
    getMdmCustomObjectFactory().createDateMeasure("AWMeasure", mtmCube, expr);

   return (DateSource)mdmSource.getSource();
  }
  
  /**
   * Builds the call text prefix(column,'expression') and asks the factory for a custom expression
   * from it; with prefix OLAP_EXPRESSION and expression a'b the text is
   * OLAP_EXPRESSION(column,'a''b'), where column is the info's row-to-cell column name.
   */
  private MtmCustomExpression createMtmCustomExpression(String expressionPrefix, AWExpressionInfo info, String expression)
  {            
   String              rowToCellColumnName = info.getRowToCellColumnName();
   // 160 is only the initial capacity; the buffer grows as needed for longer expressions.
   StringBuffer        tempBuffer = new StringBuffer(160);

   tempBuffer.append(expressionPrefix);
   tempBuffer.append('(');
   tempBuffer.append(rowToCellColumnName);
   tempBuffer.append(',');

   // The generated expression is quoted with its own quotes doubled, so a quote inside it cannot
   // end the string argument early.
   appendQuotedLine(tempBuffer, expression);

   tempBuffer.append(')');

   //get an MtmCustomExpression from the custom object factory and return it.
   return getMdmCustomObjectFactory().createCustomExpression(tempBuffer.toString());
  }
  
  /**
   * Used by every numeric operation; all measures made by these helpers share the name AWMeasure
   * and differ only in expression, type and cube.
   */
  private NumberSource createNumericExpressionSource(String expression, AWExpressionInfo info)
  {
   MtmCustomExpression expr        =  createMtmCustomExpression("OLAP_EXPRESSION", info, expression);
   MtmPartitionedCube  mtmCube     = (MtmPartitionedCube)info.getMtmObject();
   MdmSource           mdmSource   = 
    getMdmCustomObjectFactory().createNumericMeasure("AWMeasure", mtmCube, expr);

   return (NumberSource)mdmSource.getSource();
  }

  /**
   * String counterpart, used by the text operations and the string form of implies.
   */
  private StringSource createStringExpressionSource(String expression, AWExpressionInfo info)
  {
   MtmCustomExpression expr        =  createMtmCustomExpression("OLAP_EXPRESSION_TEXT", info, expression);
   MtmPartitionedCube  mtmCube     = (MtmPartitionedCube)info.getMtmObject();
   MdmSource           mdmSource   = 
     getMdmCustomObjectFactory().createStringMeasure("AWMeasure", mtmCube, expr);

   return (StringSource)mdmSource.getSource();
  }
  
  /**
   * The expression path needs both an AW name for the hierarchy and a valid info for source;
   * otherwise all four arguments go unchanged to the inherited method.
   */
  public oracle.olapi.data.source.NumberSource cumulativeTotal(oracle.olapi.data.source.NumberSource source, MdmLevelHierarchy hierarchy, int direction, MdmLevel level)
  {
    // Looked up before the info is built, so both are computed even when the first alone already
    // forces the fallback.
    String               hierarchy_dim_name = m_AWHelper.getAWName(hierarchy);
    AWExpressionInfo     info  = getExpressionInfo(source);

    // A hierarchy without an AW name falls back even when the source itself is expressible.
    if ((hierarchy_dim_name != null)&&info.isValid())
    {
     // The level argument contributes only its name; every other metadata value is resolved from
     // the hierarchy, and direction passes to the generator as given.
     String               expression = 
      getExpressionGenerator().generateCumulativeTotalFunction(info.getExpression(0),
                                                          hierarchy_dim_name,
                                                          m_AWHelper.getHierarchyDimension(hierarchy),
                                                          m_AWHelper.getHierarchyName(hierarchy),
                                                          m_AWHelper.getLevelName(level),
                                                          m_AWHelper.getLevelDimension(hierarchy),
                                                          m_AWHelper.getLevelRelation(hierarchy),
                                                          m_AWHelper.getParentRelation(hierarchy),
                                                          m_AWHelper.getFamilyRelation(hierarchy),
                                                          direction);
     return createNumericExpressionSource(expression, info);
    }
    else
    {
     return super.cumulativeTotal(source, hierarchy, direction, level);
    }
  }
    
  /**
   * Operand order is kept: expression 0 comes from p1 and expression 1 from p2, so swapping the
   * arguments changes the generated division.
   */
  public final oracle.olapi.data.source.NumberSource div(oracle.olapi.data.source.NumberSource p1, oracle.olapi.data.source.NumberSource p2)
  {
   AWExpressionInfo info = getExpressionInfo(p1, p2);
   
   if(!info.isValid()){
    return super.div(p1, p2);
   }
   
   String expression = getExpressionGenerator().div(info.getExpression(0), info.getExpression(1));
   
   return createNumericExpressionSource(expression, info);
  }
  
  /**
   * Accepts sources of any type but always yields a boolean measure; the other comparison
   * operations follow this same shape.
   */
  public final oracle.olapi.data.source.BooleanSource eq(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2)
  {      
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.eq(p1, p2);
    }
    
    String expression = getExpressionGenerator().eq(info.getExpression(0), info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);        
  }
  
  /**
   * Comparison with p1 first and p2 second; both must be expressible for the boolean measure path.
   */
  public final oracle.olapi.data.source.BooleanSource ge(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2)
  {        
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.ge(p1, p2);
    }
    
    String expression = getExpressionGenerator().ge(info.getExpression(0), info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);        
  }

  /**
   * Package-level access to the lookup shared with m_AWHelper.
   */
  AWMetadataLookup getAWMetadataLookup()
  {
   return m_AWMetadataLookup;
  }
  
  /**
   * Package-level access to the single generator that builds all expression text for this factory.
   */
  AWExpressionGenerator getExpressionGenerator()
  {
   return m_ExpressionGenerator;
  }
  
  /**
   * These overloads wrap their arguments in an array so that expression index i always matches the
   * i-th argument.
   */
  private AWExpressionInfo getExpressionInfo(oracle.olapi.data.source.Source p1)
  {
    Source [] sources = {p1};

    return (getExpressionInfo(sources));
  }

  private AWExpressionInfo getExpressionInfo(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2)
  {
    Source [] sources = {p1, p2};

    return (getExpressionInfo(sources));
  }

  private AWExpressionInfo getExpressionInfo(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2, oracle.olapi.data.source.Source p3)
  {
    Source [] sources = {p1, p2, p3};

    return (getExpressionInfo(sources));
  }

  /**
   * Creates an info sized to the operand count, gives it this factory, and feeds the operands in
   * array order, which is what callers rely on when they read getExpression(i).
   */
  private AWExpressionInfo getExpressionInfo(oracle.olapi.data.source.Source [] sources)
  {
   AWExpressionInfo info = new AWExpressionInfo(sources.length, this);
   for (int i = 0;i<sources.length;i++){
    info.addExpressionForSource(sources[i]);
   }
   return info;
  }
  
  private Map getExpressionMap()
  {
   return m_ExpressionMap;
  }
  
  /**
   * Fetched from the provider on every call rather than cached, so each measure uses whatever
   * factory the provider returns at that moment.
   */
  private MdmCustomObjectFactory getMdmCustomObjectFactory()
  {  
   return getMdmMetadataProvider().getMdmCustomObjectFactory();    
  }
  
  private MdmMetadataProvider getMdmMetadataProvider()
  {
   return m_MdmMetadataProvider;
  }

  /**
   * Comparison with p1 first and p2 second; falls back to the inherited gt unless both are
   * expressible.
   */
  public final oracle.olapi.data.source.BooleanSource gt(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2)
  {          
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.gt(p1, p2);
    }
    
    String expression = getExpressionGenerator().gt(info.getExpression(0), info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);        
  }
  
  /**
   * Takes a source of any type and yields a boolean measure when its expression is available.
   */
  public final oracle.olapi.data.source.BooleanSource hasValue(oracle.olapi.data.source.Source p1)
  {          
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.hasValue(p1);
    }
    
    String expression = getExpressionGenerator().hasValue(info.getExpression(0));
    
    return createBooleanExpressionSource(expression, info);        
  }
  
  /**
   * The three implies overloads share one generator call with p1 as the boolean operand; the type
   * of p2 and p3 alone picks which create helper wraps the text, here a date measure.
   */
  public final oracle.olapi.data.source.DateSource implies(oracle.olapi.data.source.BooleanSource p1, oracle.olapi.data.source.DateSource p2, oracle.olapi.data.source.DateSource p3)
  {          
    AWExpressionInfo info = getExpressionInfo(p1, p2, p3);
    
    if(!info.isValid()){
     return super.implies(p1, p2, p3);
    }
    
    String expression = getExpressionGenerator().implies(info.getExpression(0),info.getExpression(1),info.getExpression(2));
    
    return createDateExpressionSource(expression, info);        
  }
  
  /**
   * Numeric form of implies; the generated text is the same as in the other forms, only the
   * measure type differs.
   */
  public final oracle.olapi.data.source.NumberSource implies(oracle.olapi.data.source.BooleanSource p1, oracle.olapi.data.source.NumberSource p2, oracle.olapi.data.source.NumberSource p3)
  {          
    AWExpressionInfo info = getExpressionInfo(p1, p2, p3);
    
    if(!info.isValid()){
     return super.implies(p1, p2, p3);
    }
    
    String expression = getExpressionGenerator().implies(info.getExpression(0),info.getExpression(1),info.getExpression(2));
    
    return createNumericExpressionSource(expression, info);        
  }
  
  /**
   * String form of implies; all three operands must be expressible together or the inherited
   * method handles the call.
   */
  public final oracle.olapi.data.source.StringSource implies(oracle.olapi.data.source.BooleanSource p1, oracle.olapi.data.source.StringSource p2, oracle.olapi.data.source.StringSource p3)
  {          
    AWExpressionInfo info = getExpressionInfo(p1, p2, p3);
    
    if(!info.isValid()){
     return super.implies(p1, p2, p3);
    }
    
    String expression = getExpressionGenerator().implies(info.getExpression(0),info.getExpression(1),info.getExpression(2));
    
    return createStringExpressionSource(expression, info);
           
  }
  
  /**
   * Two string operands and a number produce a numeric measure; all three go into one info and
   * must be expressible together.
   */
  public final oracle.olapi.data.source.NumberSource indexOf(oracle.olapi.data.source.StringSource p1, oracle.olapi.data.source.StringSource p2, oracle.olapi.data.source.NumberSource p3)
  {              
    AWExpressionInfo info = getExpressionInfo(p1, p2, p3);
    
    if(!info.isValid()){
     return super.indexOf(p1, p2, p3);
    }

    String expression = getExpressionGenerator().indexOf(info.getExpression(0),info.getExpression(1),info.getExpression(2));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited intpart when the info is not
   * valid.
   */
  public final oracle.olapi.data.source.NumberSource intpart(oracle.olapi.data.source.NumberSource p1)
  {              
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
      return super.intpart(p1);
    }
    
    String expression = getExpressionGenerator().intpart(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }
      
  /**
   * As in cumulativeTotal, the expression path needs both the AW name and a valid info; only the
   * level relation is taken from the hierarchy, and direction goes to the generator as given.
   */
  public NumberSource lag(NumberSource source,
                          MdmLevelHierarchy hierarchy, int direction)
  {
    String aw_dim_name = m_AWHelper.getAWName(hierarchy);
    AWExpressionInfo info  = getExpressionInfo(source);

    if ((aw_dim_name!=null)&&(info.isValid()))
    {     
     String expression = 
      getExpressionGenerator().generateLagFunction(info.getExpression(0),
                                                   direction,
                                                   aw_dim_name, 
                                                   m_AWHelper.getLevelRelation(hierarchy)); 

     return createNumericExpressionSource(expression, info);
    }
    else
    {
     return super.lag(source, hierarchy, direction);
    }
  }
  
  /**
   * Differs from lag only by also passing the hierarchy's end date and time span, and by the
   * generator method it calls.
   */
  public NumberSource lagDays(NumberSource source,
                          MdmLevelHierarchy hierarchy, int direction)
  {
    String aw_dim_name = m_AWHelper.getAWName(hierarchy);
    AWExpressionInfo info  = getExpressionInfo(source);

    if ((aw_dim_name != null)&&(info.isValid()))
    {
     String expression = 
      getExpressionGenerator().generateLagDaysFunction(info.getExpression(0),
                                                       direction,
                                                       aw_dim_name,
                                                       m_AWHelper.getEnddate(hierarchy),
                                                       m_AWHelper.getTimeSpan(hierarchy),
                                                       m_AWHelper.getLevelRelation(hierarchy));

     return createNumericExpressionSource(expression, info);
    }
    else
    {
     return super.lagDays(source, hierarchy, direction);
    }
  }
  
  /**
   * Takes the same inputs as lagDays and differs only in the generator method it calls.
   */
  public NumberSource lagMonths(NumberSource source,
                          MdmLevelHierarchy hierarchy, int direction)
  {
    String aw_dim_name = m_AWHelper.getAWName(hierarchy);
    AWExpressionInfo info  = getExpressionInfo(source);

    if ((aw_dim_name != null)&&(info.isValid()))
    {
     String expression = 
      getExpressionGenerator().generateLagMonthsFunction(info.getExpression(0),
                                                         direction,
                                                         aw_dim_name,
                                                         m_AWHelper.getEnddate(hierarchy),
                                                         m_AWHelper.getTimeSpan(hierarchy),
                                                         m_AWHelper.getLevelRelation(hierarchy));

     return createNumericExpressionSource(expression, info);
    }
    else
    {
     return super.lagMonths(source, hierarchy, direction);
    }
  }
  
  /**
   * Comparison with p1 first and p2 second; falls back to the inherited le unless both are
   * expressible.
   */
  public final oracle.olapi.data.source.BooleanSource le(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2)
  {              
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.le(p1, p2);
    }
    
    String expression = getExpressionGenerator().le(info.getExpression(0),info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);              
  }
  
  /**
   * A string operand yields a numeric measure, so the numeric helper wraps the result.
   */
  public final oracle.olapi.data.source.NumberSource length(oracle.olapi.data.source.StringSource p1)
  {              
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
      return super.length(p1);
    }
    
    String expression = getExpressionGenerator().length(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * Both string operands must be expressible; the result is a boolean measure.
   */
  public final oracle.olapi.data.source.BooleanSource like(oracle.olapi.data.source.StringSource p1, oracle.olapi.data.source.StringSource p2)
  {              
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.like(p1, p2);
    }
    
    String expression = getExpressionGenerator().like(info.getExpression(0),info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);              
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited log when the info is not valid.
   */
  public final oracle.olapi.data.source.NumberSource log(oracle.olapi.data.source.NumberSource p1)
  {              
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
      return super.log(p1);
    }
    
    String expression = getExpressionGenerator().log(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }

  /**
   * Comparison with p1 first and p2 second; falls back to the inherited lt unless both are
   * expressible.
   */
  public final oracle.olapi.data.source.BooleanSource lt(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2)
  {              
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.lt(p1, p2);
    }
    
    String expression = getExpressionGenerator().lt(info.getExpression(0),info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);              
  }
    
  /**
   * Order matters here: expression 0 is p1 and expression 1 is p2, so swapping them changes the
   * generated subtraction.
   */
  public final oracle.olapi.data.source.NumberSource minus(oracle.olapi.data.source.NumberSource p1, oracle.olapi.data.source.NumberSource p2)
  {              
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.minus(p1, p2);
    }
    
    String expression = getExpressionGenerator().minus(info.getExpression(0),info.getExpression(1));
    
    return createNumericExpressionSource(expression, info);              
  }

  /**
   * number_of_aggregation and direction go to the generator unchanged; no range check happens
   * here, so any int, zero or negative included, reaches the generated text or the inherited
   * method.
   */
  public NumberSource movingAverage(NumberSource source, MdmLevelHierarchy hierarchy, 
                                    int direction, int number_of_aggregation)
  {
    String aw_dim_name = m_AWHelper.getAWName(hierarchy);
    AWExpressionInfo info  = getExpressionInfo(source);

    if ((aw_dim_name!=null)&&(info.isValid()))
    {
     String expression = 
      getExpressionGenerator().generateMovingAverageFunction(info.getExpression(0),  
                                                             aw_dim_name, 
                                                             m_AWHelper.getLevelRelation(hierarchy),
                                                             direction,
                                                             number_of_aggregation);

     return createNumericExpressionSource(expression, info);
    }
    else
    {
     return super.movingAverage(source, hierarchy, direction, number_of_aggregation);
    }
  }

  /**
   * Comparison with p1 first and p2 second; falls back to the inherited ne unless both are
   * expressible.
   */
  public final oracle.olapi.data.source.BooleanSource ne(oracle.olapi.data.source.Source p1, oracle.olapi.data.source.Source p2)
  {              
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.ne(p1, p2);
    }
    
    String expression = getExpressionGenerator().ne(info.getExpression(0),info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);              
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited negate when the info is not
   * valid.
   */
  public final oracle.olapi.data.source.NumberSource negate(oracle.olapi.data.source.NumberSource p1)
  {              
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
      return super.negate(p1);
    }

    String expression = getExpressionGenerator().negate(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }  
  
  /**
   * Boolean single-operand operation; the result is a boolean measure.
   */
  public final oracle.olapi.data.source.BooleanSource not(oracle.olapi.data.source.BooleanSource p1)
  {          
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
      return super.not(p1);
    }
    
    String expression = getExpressionGenerator().not(info.getExpression(0));
    
    return createBooleanExpressionSource(expression, info);              
  }
  
  /**
   * Same shape as and, with both boolean operands sharing one validity check.
   */
  public final oracle.olapi.data.source.BooleanSource or(oracle.olapi.data.source.BooleanSource p1, oracle.olapi.data.source.BooleanSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.or(p1, p2);
    }
    
    String expression = getExpressionGenerator().or(info.getExpression(0),info.getExpression(1));
    
    return createBooleanExpressionSource(expression, info);                  
  }
  
  /**
   * Both numeric operands share one info; the result is a numeric measure.
   */
  public final oracle.olapi.data.source.NumberSource plus(oracle.olapi.data.source.NumberSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.plus(p1, p2);
    }
    
    String expression = getExpressionGenerator().plus(info.getExpression(0),info.getExpression(1));
    
    return createNumericExpressionSource(expression, info);                  
  }

  /**
   * A date operand and a numeric operand give a date result, so the date helper wraps the text.
   */
  public final oracle.olapi.data.source.DateSource plusDays(oracle.olapi.data.source.DateSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.plusDays(p1, p2);
    }
    
    String expression = getExpressionGenerator().plusDays(info.getExpression(0),info.getExpression(1));
    
    return createDateExpressionSource(expression, info);                  
  }
  
  /**
   * Same inputs and result type as plusDays; only the generator method differs.
   */
  public final oracle.olapi.data.source.DateSource plusMonths(oracle.olapi.data.source.DateSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.plusMonths(p1, p2);
    }
    
    String expression = getExpressionGenerator().plusMonths(info.getExpression(0),info.getExpression(1));
    
    return createDateExpressionSource(expression, info);                  
  }
  
  /**
   * Order matters: p1's expression is passed first and p2's second.
   */
  public final oracle.olapi.data.source.NumberSource pow(oracle.olapi.data.source.NumberSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.pow(p1, p2);
    }

    String expression = getExpressionGenerator().pow(info.getExpression(0),info.getExpression(1));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * Order matters: p1's expression is passed first and p2's second.
   */
  public final oracle.olapi.data.source.NumberSource rem(oracle.olapi.data.source.NumberSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.rem(p1, p2);
    }

    String expression = getExpressionGenerator().rem(info.getExpression(0),info.getExpression(1));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * A string operand and two numeric operands give a string result; all three must be expressible
   * together.
   */
  public final oracle.olapi.data.source.StringSource remove(oracle.olapi.data.source.StringSource p1, oracle.olapi.data.source.NumberSource p2, oracle.olapi.data.source.NumberSource p3)
  {                
    AWExpressionInfo info = getExpressionInfo(p1, p2, p3);
    
    if(!info.isValid()){
     return super.remove(p1, p2, p3);
    }
    
    String expression = getExpressionGenerator().remove(info.getExpression(0),info.getExpression(1),info.getExpression(2));
    
    return createStringExpressionSource(expression, info);              
  }
  
  /**
   * All three operands are strings, and the result is wrapped as a string measure.
   */
  public final oracle.olapi.data.source.StringSource replace(oracle.olapi.data.source.StringSource p1, oracle.olapi.data.source.StringSource p2, oracle.olapi.data.source.StringSource p3)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2, p3);
    
    if(!info.isValid()){
     return super.replace(p1, p2, p3);
    }
    
    String expression = getExpressionGenerator().replace(info.getExpression(0),info.getExpression(1),info.getExpression(2));
    
    return createStringExpressionSource(expression, info);                           
  }
  
  /**
   * p2 is a source too, so it must be expressible along with p1 for the expression path.
   */
  public final oracle.olapi.data.source.NumberSource round(oracle.olapi.data.source.NumberSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.round(p1, p2);
    }

    String expression = getExpressionGenerator().round(info.getExpression(0),info.getExpression(1));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited sin when the info is not valid.
   */
  public final oracle.olapi.data.source.NumberSource sin(oracle.olapi.data.source.NumberSource p1)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.sin(p1);
    }

    String expression = getExpressionGenerator().sin(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited sinh when the info is not valid.
   */
  public final oracle.olapi.data.source.NumberSource sinh(oracle.olapi.data.source.NumberSource p1)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.sinh(p1);
    }

    String expression = getExpressionGenerator().sinh(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }
    
  /**
   * Numeric single-operand operation; falls back to the inherited sqrt when the info is not valid.
   */
  public final oracle.olapi.data.source.NumberSource sqrt(oracle.olapi.data.source.NumberSource p1)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.sqrt(p1);
    }

    String expression = getExpressionGenerator().sqrt(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * Same operand types as remove: one string and two numbers, with a string result.
   */
  public final oracle.olapi.data.source.StringSource substring(oracle.olapi.data.source.StringSource p1, oracle.olapi.data.source.NumberSource p2, oracle.olapi.data.source.NumberSource p3)
  {
    AWExpressionInfo info = getExpressionInfo(p1, p2, p3);
    
    if(!info.isValid()){
     return super.substring(p1, p2, p3);
    }

    String expression = getExpressionGenerator().substring(info.getExpression(0),info.getExpression(1),info.getExpression(2));
    
    return createStringExpressionSource(expression, info);              
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited tan when the info is not valid.
   */
  public final oracle.olapi.data.source.NumberSource tan(oracle.olapi.data.source.NumberSource p1)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.tan(p1);
    }

    String expression = getExpressionGenerator().tan(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * Numeric single-operand operation; falls back to the inherited tanh when the info is not valid.
   */
  public final oracle.olapi.data.source.NumberSource tanh(oracle.olapi.data.source.NumberSource p1)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.tanh(p1);
    }

    String expression = getExpressionGenerator().tanh(info.getExpression(0));
    
    return createNumericExpressionSource(expression, info);                  
  }
  
  /**
   * A string operand and a numeric operand give a string result.
   */
  public final oracle.olapi.data.source.StringSource textFill(oracle.olapi.data.source.StringSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.textFill(p1, p2);
    }

    String expression = getExpressionGenerator().textFill(info.getExpression(0),info.getExpression(1));
    
    return createStringExpressionSource(expression, info);                  
  }
  
  /**
   * Both numeric operands share one info; the result is a numeric measure.
   */
  public final oracle.olapi.data.source.NumberSource times(oracle.olapi.data.source.NumberSource p1, oracle.olapi.data.source.NumberSource p2)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1, p2);
    
    if(!info.isValid()){
     return super.times(p1, p2);
    }

    String expression = getExpressionGenerator().times(info.getExpression(0),info.getExpression(1));
    
    return createNumericExpressionSource(expression, info);                  
   }
   
  /**
   * String single-operand operation; the result is wrapped as a string measure.
   */
  public final oracle.olapi.data.source.StringSource toLowercase(oracle.olapi.data.source.StringSource p1)
  {                  
    AWExpressionInfo info = getExpressionInfo(p1);
    
    if(!info.isValid()){
     return super.toLowercase(p1);
    }

    String expression = getExpressionGenerator().toLowercase(info.getExpression(0));
    
    return createStringExpressionSource(expression, info);                  
  }
   
  /**
   * String single-operand operation; falls back to the inherited trim when the info is not valid.
   */
  public final oracle.olapi.data.source.StringSource trim(oracle.olapi.data.source.StringSource p1)
  {                  
   AWExpressionInfo info = getExpressionInfo(p1);
   
   if(!info.isValid()){
    return super.trim(p1);
   }
   
   String expression = getExpressionGenerator().trim(info.getExpression(0));
   
   return createStringExpressionSource(expression, info);                  
  }
  
  /**
   * Same shape as trim, only the generator call differs.
   */
  public final oracle.olapi.data.source.StringSource trimLeading(oracle.olapi.data.source.StringSource p1)
  {                     
   AWExpressionInfo info = getExpressionInfo(p1);
   
   if(!info.isValid()){
    return super.trimLeading(p1);
   }
   
   String expression = getExpressionGenerator().trimLeading(info.getExpression(0));
   
   return createStringExpressionSource(expression, info);                  
  }
  
  /**
   * Same shape as trim, only the generator call differs.
   */
  public final oracle.olapi.data.source.StringSource trimTrailing(oracle.olapi.data.source.StringSource p1)
  {                     
   AWExpressionInfo info = getExpressionInfo(p1);
   
   if(!info.isValid()){
    return super.trimTrailing(p1);
   }
   
   String expression = getExpressionGenerator().trimTrailing(info.getExpression(0));
   
   return createStringExpressionSource(expression, info);                  
  }

}
