/*
 * Builds the Source of an operation on Sources, typed by the operation's result. Every operation
 * goes through define: a constant list naming the operation (with its arguments that are not
 * sources: hierarchy ID, direction, level ID or count), joined in turn with the definition of each
 * operand, in argument order. The sum of 2 and 3 is thus the constant list ("plus") joined with
 * the constant 2, and that join joined with the constant 3.
 */
package oracle.olapi.data.source;

import com.sun.java.util.collections.ArrayList;

import oracle.olapi.metadata.mdm.MdmLevel;
import oracle.olapi.metadata.mdm.MdmLevelHierarchy;

/**
 * Turns each operation into a typed Source in two steps: the public method packs its Source
 * arguments into an array in parameter order and passes them, with an operation string, to define;
 * it then wraps the returned definition in the Source subclass for the result, whose constructor
 * gives it an ID and makes it the definition's source. Arguments that are not sources are written
 * into the operation string, separated by single spaces. The only state is the data provider, and
 * nothing is kept between calls, so each call builds a new tree.
 */
public class SourceExpressionFactory
{
  /**
   * Every constant list and join that define makes gets this provider; operand definitions keep
   * whatever data provider they were built with.
   */
  private final DataProvider m_DataProvider;

  public SourceExpressionFactory(DataProvider dataProvider)
  {
    m_DataProvider = dataProvider;
  }

  public NumberSource abs(NumberSource p1)
  {
    // With one operand, define returns a single join of the list ("abs") with p1's definition, and
    // two Source IDs are drawn: one inside define for the list and one here.
    return new NumberSource(define("abs", new Source[] { p1 }));
  }

  public BooleanSource and(BooleanSource p1, BooleanSource p2)
  {
    return new BooleanSource(define("and", new Source[] { p1, p2 }));
  }

  public NumberSource arccos(NumberSource p1)
  {
    return new NumberSource(define("arccos", new Source[] { p1 }));
  }

  public NumberSource arcsin(NumberSource p1)
  {
    return new NumberSource(define("arcsin", new Source[] { p1 }));
  }

  public NumberSource arctan(NumberSource p1)
  {
    return new NumberSource(define("arctan", new Source[] { p1 }));
  }

  public NumberSource cos(NumberSource p1)
  {
    return new NumberSource(define("cos", new Source[] { p1 }));
  }

  public NumberSource cosh(NumberSource p1)
  {
    return new NumberSource(define("cosh", new Source[] { p1 }));
  }

  public NumberSource cumulativeTotal(NumberSource source, MdmLevelHierarchy hierarchy,
                                      int direction, MdmLevel level)
  {
    // The parts go hierarchy, direction, level; hierarchy ID S.D.H, direction 1 and level ID
    // S.D.H.L give "cumulativeTotal S.D.H 1 S.D.H.L". A null hierarchy or level fails in getID
    // before define runs.
    return new NumberSource(define("cumulativeTotal " + hierarchy.getID() + " " + direction + " "
                                   + level.getID(), new Source[] { source }));
  }

  public NumberSource div(NumberSource p1, NumberSource p2)
  {
    return new NumberSource(define("div", new Source[] { p1, p2 }));
  }

  /**
   * The comparisons accept Sources of any kind and build the same shape as the arithmetic
   * operations; only the wrapper makes the result boolean.
   */
  public BooleanSource eq(Source p1, Source p2)
  {
    return new BooleanSource(define("eq", new Source[] { p1, p2 }));
  }

  public BooleanSource ge(Source p1, Source p2)
  {
    return new BooleanSource(define("ge", new Source[] { p1, p2 }));
  }

  public BooleanSource gt(Source p1, Source p2)
  {
    return new BooleanSource(define("gt", new Source[] { p1, p2 }));
  }

  public BooleanSource hasValue(Source p1)
  {
    return new BooleanSource(define("hasValue", new Source[] { p1 }));
  }

  /**
   * All three implies overloads build identical trees under the one name "implies"; the Java types
   * of p2, p3 and the result are what choose among them.
   */
  public DateSource implies(BooleanSource p1, DateSource p2, DateSource p3)
  {
    return new DateSource(define("implies", new Source[] { p1, p2, p3 }));
  }

  public NumberSource implies(BooleanSource p1, NumberSource p2, NumberSource p3)
  {
    return new NumberSource(define("implies", new Source[] { p1, p2, p3 }));
  }

  public StringSource implies(BooleanSource p1, StringSource p2, StringSource p3)
  {
    return new StringSource(define("implies", new Source[] { p1, p2, p3 }));
  }

  /**
   * Operands become joins in parameter order, so p1's join is innermost and p3's outermost;
   * swapping arguments changes the tree.
   */
  public NumberSource indexOf(StringSource p1, StringSource p2, NumberSource p3)
  {
    return new NumberSource(define("indexOf", new Source[] { p1, p2, p3 }));
  }

  public NumberSource intpart(NumberSource p1)
  {
    return new NumberSource(define("intpart", new Source[] { p1 }));
  }

  public NumberSource lag(NumberSource source, MdmLevelHierarchy hierarchy, int direction)
  {
    // lag, lagDays and lagMonths differ only in the first word of the operation string, each
    // followed by the hierarchy ID and the direction.
    return new NumberSource(define("lag " + hierarchy.getID() + " " + direction,
                                   new Source[] { source }));
  }

  public NumberSource lagDays(NumberSource source, MdmLevelHierarchy hierarchy, int direction)
  {
    return new NumberSource(define("lagDays " + hierarchy.getID() + " " + direction,
                                   new Source[] { source }));
  }

  public NumberSource lagMonths(NumberSource source, MdmLevelHierarchy hierarchy, int direction)
  {
    return new NumberSource(define("lagMonths " + hierarchy.getID() + " " + direction,
                                   new Source[] { source }));
  }

  public BooleanSource le(Source p1, Source p2)
  {
    return new BooleanSource(define("le", new Source[] { p1, p2 }));
  }

  public NumberSource length(StringSource p1)
  {
    return new NumberSource(define("length", new Source[] { p1 }));
  }

  public BooleanSource like(StringSource p1, StringSource p2)
  {
    return new BooleanSource(define("like", new Source[] { p1, p2 }));
  }

  public NumberSource log(NumberSource p1)
  {
    return new NumberSource(define("log", new Source[] { p1 }));
  }

  public BooleanSource lt(Source p1, Source p2)
  {
    return new BooleanSource(define("lt", new Source[] { p1, p2 }));
  }

  public NumberSource minus(NumberSource p1, NumberSource p2)
  {
    return new NumberSource(define("minus", new Source[] { p1, p2 }));
  }

  public NumberSource movingAverage(NumberSource source, MdmLevelHierarchy hierarchy,
                                    int direction, int numberOfAggregation)
  {
    // The count comes after the direction in decimal, so hierarchy S.D.H, direction 1 and count 3
    // give "movingAverage S.D.H 1 3".
    return new NumberSource(define("movingAverage " + hierarchy.getID() + " " + direction + " "
                                   + numberOfAggregation, new Source[] { source }));
  }

  public BooleanSource ne(Source p1, Source p2)
  {
    return new BooleanSource(define("ne", new Source[] { p1, p2 }));
  }

  public NumberSource negate(NumberSource p1)
  {
    return new NumberSource(define("negate", new Source[] { p1 }));
  }

  public BooleanSource not(BooleanSource p1)
  {
    return new BooleanSource(define("not", new Source[] { p1 }));
  }

  public BooleanSource or(BooleanSource p1, BooleanSource p2)
  {
    return new BooleanSource(define("or", new Source[] { p1, p2 }));
  }

  public NumberSource plus(NumberSource p1, NumberSource p2)
  {
    return new NumberSource(define("plus", new Source[] { p1, p2 }));
  }

  public DateSource plusDays(DateSource p1, NumberSource p2)
  {
    return new DateSource(define("plusDays", new Source[] { p1, p2 }));
  }

  public DateSource plusMonths(DateSource p1, NumberSource p2)
  {
    return new DateSource(define("plusMonths", new Source[] { p1, p2 }));
  }

  public NumberSource pow(NumberSource p1, NumberSource p2)
  {
    return new NumberSource(define("pow", new Source[] { p1, p2 }));
  }

  public NumberSource rem(NumberSource p1, NumberSource p2)
  {
    return new NumberSource(define("rem", new Source[] { p1, p2 }));
  }

  public StringSource remove(StringSource p1, NumberSource p2, NumberSource p3)
  {
    return new StringSource(define("remove", new Source[] { p1, p2, p3 }));
  }

  public StringSource replace(StringSource p1, StringSource p2, StringSource p3)
  {
    return new StringSource(define("replace", new Source[] { p1, p2, p3 }));
  }

  public NumberSource round(NumberSource p1, NumberSource p2)
  {
    return new NumberSource(define("round", new Source[] { p1, p2 }));
  }

  public NumberSource sin(NumberSource p1)
  {
    return new NumberSource(define("sin", new Source[] { p1 }));
  }

  public NumberSource sinh(NumberSource p1)
  {
    return new NumberSource(define("sinh", new Source[] { p1 }));
  }

  public NumberSource sqrt(NumberSource p1)
  {
    return new NumberSource(define("sqrt", new Source[] { p1 }));
  }

  public StringSource substring(StringSource p1, NumberSource p2, NumberSource p3)
  {
    return new StringSource(define("substring", new Source[] { p1, p2, p3 }));
  }

  public NumberSource tan(NumberSource p1)
  {
    return new NumberSource(define("tan", new Source[] { p1 }));
  }

  public NumberSource tanh(NumberSource p1)
  {
    return new NumberSource(define("tanh", new Source[] { p1 }));
  }

  public StringSource textFill(StringSource p1, NumberSource p2)
  {
    return new StringSource(define("textFill", new Source[] { p1, p2 }));
  }

  public NumberSource times(NumberSource p1, NumberSource p2)
  {
    return new NumberSource(define("times", new Source[] { p1, p2 }));
  }

  public StringSource toLowercase(StringSource p1)
  {
    return new StringSource(define("toLowercase", new Source[] { p1 }));
  }

  public StringSource trim(StringSource p1)
  {
    return new StringSource(define("trim", new Source[] { p1 }));
  }

  public StringSource trimLeading(StringSource p1)
  {
    return new StringSource(define("trimLeading", new Source[] { p1 }));
  }

  public StringSource trimTrailing(StringSource p1)
  {
    return new StringSource(define("trimTrailing", new Source[] { p1 }));
  }

  /**
   * The definition of an operation's result, left without a Source for the caller to type; each
   * definition inside it gets a plain Source. Each join selects the operand's values by
   * themselves and keeps them as an output.
   */
  private SourceDefinition define(String operation, Source[] operands)
  {
    // The list holds exactly one element, the whole operation string, so any hierarchy, direction,
    // level or count travels inside that one string.
    ArrayList name = new ArrayList();
    name.add(operation);
    // Starts the chain; with no operands the loop would not run and this list would come back
    // bare, but every public method passes at least one.
    SourceDefinition definition = new ConstantListDefinition(m_DataProvider, name);
    for (int i = 0; i < operands.length; i++)
    {
      // Gives the running definition a plain Source, and so an ID, just before it becomes a join's
      // base; the outermost join is left for the caller. For plus(a, b) this makes Sources for the
      // list and the first join, and the caller's NumberSource covers the second join: three IDs
      // in all.
      new Source(definition);
      // Uses the operand's definition, not the Source, as both the joined and the comparison part,
      // with rule 0 and visible true; a null operand throws NullPointerException here.
      definition = new JoinDefinition(m_DataProvider, definition, operands[i].getDefinition(),
                                      operands[i].getDefinition(), 0, true);
    }
    return definition;
  }
}
