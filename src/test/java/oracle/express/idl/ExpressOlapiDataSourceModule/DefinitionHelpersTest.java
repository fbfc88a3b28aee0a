/*
 * Round trips of definitions through their server (Gen*) forms: every DefinitionPost92Union branch
 * and every kind of constant-list literal, and a recursive join whose comparison rule is unmapped;
 * and a conversion that fails reaching the caller.
 */
package oracle.express.idl.ExpressOlapiDataSourceModule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import oracle.express.idl.ExpressOlapiModule.DataSequenceUnion;
import oracle.express.idl.jpubgen.GenDefinitionPost92Sequence;
import oracle.express.idl.jpubgen.GenDefinitionPost92Union;
import oracle.express.idl.jpubgen.GenRecursiveJoinDefinitionStru;
import oracle.express.idl.util.OlapiException;
import org.junit.Test;

public class DefinitionHelpersTest
{
  /**
   * Builds one union per branch and seven more constant-list unions, one for each literal kind. It
   * then converts each union to its server form and back, and checks that every field came back
   * equal.
   */
  @Test
  public void everyPost92BranchSurvivesARoundTrip() throws Exception
  {
    // Each DataSequenceUnion starts empty and gets its kind from one setter call, so the seven
    // entries cover seven different literal kinds.
    DataSequenceUnion[] literals = new DataSequenceUnion[7];
    for (int i = 0; i < literals.length; i++) literals[i] = new DataSequenceUnion();
    literals[0].booleanValues(new boolean[] { true, false });
    literals[1].dateValues(new int[] { 1500000000 });
    literals[2].doubleValues(new double[] { 1.5, -2 });
    literals[3].floatValues(new float[] { 2.5f });
    literals[4].longValues(new int[] { 7, 8 });
    literals[5].shortValues(new short[] { 3 });
    literals[6].wstringValues(new String[] { "a", "b" });
    // These are constant-list values given as sequence indices rather than literals, used only by
    // unions[3].
    ConstantListValuesUnion indices = new ConstantListValuesUnion();
    indices.sequenceIndices(new short[] { 4, 5 });

    // Slots 0 to 12 hold one branch each, in discriminator order, so the index is the expected
    // discriminator. Slots 13 to 19 are all constant-list definitions.
    DefinitionPost92Union[] unions = new DefinitionPost92Union[20];
    for (int i = 0; i < unions.length; i++) unions[i] = new DefinitionPost92Union();
    unions[0].idOnly("s0");
    unions[1].hiddenDefinition(new MetadataDefinitionStruct("s1", "p1", "x1"));
    unions[2].metadataPropertyDefinition(new MetadataDefinitionStruct("s2", "p2", "x2"));
    unions[3].constantListDefinition(new ConstantListDefinitionStruct("s3", indices));
    unions[4].rangeDefinition(new RangeDefinitionStruct("s4", (short)1, (short)2));
    unions[5].aliasDefinition(new BaseOnlyDefinitionStruct("s5", (short)3));
    unions[6].distinctDefinition(new BaseOnlyDefinitionStruct("s6", (short)4));
    unions[7].joinDefinition(new JoinDefinitionStruct("s7", (short)1, (short)2, (short)3, ComparisonRuleEnum.DESC, true));
    unions[8].extractDefinition(new BaseOnlyDefinitionStruct("s8", (short)5));
    unions[9].positionDefinition(new BaseOnlyDefinitionStruct("s9", (short)6));
    unions[10].valueDefinition(new ValueDefinitionStruct("s10", (short)7, (short)8));
    unions[11].dynamicDefinition(new DynamicDefinitionStruct("s11", (short)9));
    unions[12].recursiveJoinDefinition(new RecursiveJoinDefinitionStruct("s12", (short)1, (short)2, (short)3, (short)4, ComparisonRuleEnum.XSREMOVE, true, true, true, 6));
    for (int i = 0; i < literals.length; i++)
    {
      ConstantListValuesUnion values = new ConstantListValuesUnion();
      values.literals(literals[i]);
      // Slot 13 + i places literal kind i, so i = 0 lands in slot 13 and i = 6 in slot 19; the ids
      // "c0" to "c6" keep the cases apart.
      unions[13 + i].constantListDefinition(new ConstantListDefinitionStruct("c" + i, values));
    }

    for (int i = 0; i < unions.length; i++)
    {
      // For example, slot 7 must report 7 (join), while slot 15 must report 3, because every slot
      // from 13 up is a constant-list definition.
      assertEquals(i < 13 ? i : 3, unions[i].discriminator());
      // The round trip yields a new object, so values are compared field by field rather than by
      // identity.
      assertSameFields(unions[i], DefinitionPost92UnionHelper.SQL2Java(DefinitionPost92UnionHelper.Java2SQL(unions[i])));
    }
  }

  @Test
  public void recursiveJoinKeepsItsFieldsWithoutAComparisonRule() throws Exception
  {
    // A null comparison rule has no server code and maps to null.
    assertNull(ComparisonRuleEnumHelper.Java2SQL(null));
    // Every field but the comparison rule is set, so the round trip must keep the null rule and
    // still carry the rest unchanged.
    RecursiveJoinDefinitionStruct join = new RecursiveJoinDefinitionStruct("r", (short)1, (short)2, (short)3, (short)4, null, true, true, true, 9);
    assertSameFields(join, RecursiveJoinDefinitionStructHelper.SQL2Java(RecursiveJoinDefinitionStructHelper.Java2SQL(join)));
  }

  @Test
  public void aFailedConversionReachesTheCaller() throws Exception
  {
    // The struct starts from a valid server form so that only the rule is invalid. The rule is
    // then replaced with 99, which the test expects the reverse conversion to reject.
    GenRecursiveJoinDefinitionStru badRule = RecursiveJoinDefinitionStructHelper.Java2SQL(
        new RecursiveJoinDefinitionStruct("r", (short)1, (short)2, (short)3, (short)4, null, true, true, true, 9));
    badRule.setComparisonrule(Integer.valueOf(99));
    GenDefinitionPost92Union union = new GenDefinitionPost92Union();
    // 12 selects the recursive-join branch, the same discriminator unions[12] reports in the first
    // test.
    union.setDiscriminator(Integer.valueOf(12));
    union.setRecursivejoindefinition(badRule);
    GenDefinitionPost92Sequence sequence = new GenDefinitionPost92Sequence();
    sequence.setArray(new GenDefinitionPost92Union[] { union });
    // The OlapiException raised for the nested element must propagate out of the whole-sequence
    // conversion rather than being swallowed.
    assertThrows(OlapiException.class, () -> DefinitionPost92SequenceHelper.SQL2Java(sequence));
    // An array element that is not a server union fails the cast inside SQL2Java.
    assertThrows(ClassCastException.class, () -> DefinitionPost92SequenceHelper.SQL2Java(new Object[] { "r" }));

    DefinitionPost92Union noJoin = new DefinitionPost92Union();
    // This selects the recursive-join branch but leaves its struct null, which the sequence
    // conversion is expected to fail on with NullPointerException.
    noJoin.recursiveJoinDefinition(null);
    assertThrows(NullPointerException.class,
                 () -> DefinitionPost92SequenceHelper.Java2SQL(new DefinitionPost92Union[] { noJoin }));
  }

  /** Compares two values field by field, arrays element by element. */
  private static void assertSameFields(Object expected, Object actual) throws Exception
  {
    // This is the leaf case that ends the recursion: nulls, java.lang values such as strings and
    // boxed numbers, and the comparison enum are compared with equals.
    if (expected == null || actual == null || expected.getClass().getName().startsWith("java.lang.")
        || expected instanceof ComparisonRuleEnum)
    {
      assertEquals(expected, actual);
      return;
    }
    // Classes must match before any fields are walked, so a value of another type fails here
    // rather than on a mismatched field.
    assertEquals(expected.getClass(), actual.getClass());
    if (expected.getClass().isArray())
    {
      // Lengths are checked first, so a shorter actual array fails cleanly instead of making
      // Array.get throw out of bounds.
      assertEquals(Array.getLength(expected), Array.getLength(actual));
      for (int i = 0; i < Array.getLength(expected); i++) assertSameFields(Array.get(expected, i), Array.get(actual, i));
      return;
    }
    // Only fields declared by the value's own class are compared; inherited fields are not walked.
    for (Field f : expected.getClass().getDeclaredFields())
    {
      // Static fields belong to the class rather than the value, so they are left out.
      if (Modifier.isStatic(f.getModifiers())) continue;
      // Needed because the compared fields may be private.
      f.setAccessible(true);
      assertSameFields(f.get(expected), f.get(actual));
    }
  }
}
