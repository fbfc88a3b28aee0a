/*
 * Builds analytic workspace (AW) language expressions as plain strings; nothing is evaluated or
 * checked. Almost every helper funnels into generateFunctionExpression, which writes "NAME(a,b)"
 * (or a space-separated form), or into generateBinaryOpExpression, which writes "(left)op(right)".
 * Nesting therefore works by passing one returned string as an argument to the next call. The
 * composite builders (cumulative total and the two lag builders) chain LIMIT, STATFIRST,
 * MOVINGTOTAL, CHGDIMS, NAFILL and QDR pieces, and the lag builders pair setValue with the
 * getValue text inside one result. No method reads instance state, so calls can be made in any
 * order.
 */
package oracle.express.aw;

import java.util.Date;

final class AWExpressionGenerator {
    private AWHelper m_AWHelper = null;

    /**
     * Construct expressions for AW.
     */
    public AWExpressionGenerator() {
    }

    /**
     * Converts a number to its absolute value.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String abs(String arg) {
        // Single-argument wrapper: abs("x") returns "ABS(x)" through the comma form of
        // generateFunctionExpression.
        return generateFunctionExpression(arg, "ABS");
    }

    /**
     * Generate a binary logical operation expression.
     * i.e. "(cond1) AND (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String and(String c1, String c2) {
        // The operands are wrapped in their own parentheses, so and("a GT 1", "b") gives "(a GT 1)
        // AND (b)" and the inner operators cannot bind across the AND.
        return generateBinaryOpExpression(c1, c2, " AND ");
    }

    /**
     * Converts a number to its corresponding arc cosine.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String arccos(String arg) {
        return generateFunctionExpression(arg, "ARCCOS");
    }

    /**
     * Converts a number to its corresponding arc sine.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String arcsin(String arg) {
        return generateFunctionExpression(arg, "ARCSIN");
    }

    /**
     * Converts a number to its corresponding arc tangent.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String arctan(String arg) {
        return generateFunctionExpression(arg, "ARCTAN");
    }

    /**
     * Write the initial part of an OLAP_EXPRESSION function, i.e.
     * "OLAP_EXPRESSION(%view%.\""
     *
     * @param buf the buffer in which to append the OLAP_EXPRESSION
     */
    final void beginOLAPExpression(final StringBuffer buf) {
        // The double quote opened here stays open until endOLAPExpression; anything appended to
        // the same buffer in between becomes the quoted text after "%view%.".
        buf.append("OLAP_EXPRESSION(");
        // The "%view%" token is written literally; this class never substitutes it.
        buf.append("%view%.\"");
    }

    /**
     * Converts a number to its corresponding cosine.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String cos(String arg) {
        return generateFunctionExpression(arg, "COS");
    }

    /**
     * Converts a number to its corresponding hyperbolic cosine.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String cosh(String arg) {
        return generateFunctionExpression(arg, "COSH");
    }

    /**
     * Divide two numbers and return the quotient.
     * i.e. "(expr1) / (expr2)"
     *
     * @param expr1 an expression that results in a numeric value
     * @param expr2 an expression that results in a numeric value
     * @return The corresponding AW expression.
     */
    final String div(String expr1, String expr2) {
        return generateBinaryOpExpression(expr1, expr2, " / ");
    }

    /**
     * Complete the OLAP_EXPRESSION function.
     * This is done by writing a closing quotation mark and a close parenthesis.
     *
     * @param buf the buffer in which to append the closing characters
     */
    final void endOLAPExpression(final StringBuffer buf) {
        // Balances the quote and parenthesis from beginOLAPExpression. Without that earlier call
        // on the same buffer, these characters are unmatched.
        buf.append("\")");
    }

    /**
     * Generate an equality binary logical operation expression.
     * i.e. "(cond1) EQ (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String eq(String c1, String c2) {
        // Example: eq("A", "'X'") returns "(A) EQ ('X')". The spaces come from the operator
        // string, not from generateBinaryOpExpression.
        return generateBinaryOpExpression(c1, c2, " EQ ");
    }

    /**
     * Generate a binary logical operation expression.
     * i.e. "(cond1) GE (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String ge(String c1, String c2) {
        return generateBinaryOpExpression(c1, c2, " GE ");
    }

    /**
     * Generate an expression that adds a number of months to an expression.
     *
     * @param arg an expression referencing the base object.
     * @param months the number of months
     * @return The expression string.
     */
    public String generateAddMonths(String arg, int months) {
        // The month count goes through the int constant formatter, so generateAddMonths("T", -3)
        // returns "ADD_MONTHS(T,-3)". generateAddMonthsFunction builds exactly the same text.
        return generateFunctionExpression(arg, generateConstantExpression(months), "ADD_MONTHS");
    }

    /**
     * Generate an expression that calls the ADD_MONTHS function.
     *
     * @param arg the first argument of ADD_MONTHS
     * @param months the second argument of ADD_MONTHS
     * @return the ADD_MONTHS expression string
     */
    final String generateAddMonthsFunction(String arg, int months) {
        // Same output as generateAddMonths; generateLagMonthsFunction calls the public one.
        return generateFunctionExpression(arg, generateConstantExpression(months), "ADD_MONTHS");
    }

    /**
     * Generate a binary operation expression.
     * i.e. "(left)op(right)"
     *
     * @param left the left expression.
     * @param right the right expression
     * @param op the operator
     * @return The corresponding AW expression.
     */
    final String generateBinaryOpExpression(String left, String right, String op) {
        // The default StringBuffer capacity is enough because it grows as needed. The operator is
        // inserted verbatim with no padding, so callers supply any spaces themselves.
        StringBuffer buf = new StringBuffer();

        // Both sides are always parenthesised, whatever they contain. A null operand is appended
        // by StringBuffer as the text "null".
        buf.append("(");
        buf.append(left);
        buf.append(")");
        // Example: ("a", "b", " / ") gives "(a) / (b)", while ("a", "b", "EQ") gives "(a)EQ(b)".
        buf.append(op);
        buf.append("(");
        buf.append(right);
        buf.append(")");

        return buf.toString();
    }

    /**
     * Generate an expression for a constant value.
     *
     * @param arg the value to convert to an AW expression string.
     * @return the expression string for the given constant value.
     */
    final String generateConstantExpression(double arg) {
        StringBuffer buf = new StringBuffer();
        // StringBuffer formats a double the same way as Double.toString, so 2 becomes "2.0" and
        // 1e10 becomes "1.0E10", unquoted.
        buf.append(arg);
        return buf.toString();
    }

    /**
     * Generate an expression for a constant value.
     *
     * @param arg the value to convert to an AW expression string.
     * @return the expression string for the given constant value.
     */
    final String generateConstantExpression(float arg) {
        StringBuffer buf = new StringBuffer();
        // A float is formatted as Float.toString: 0.5f becomes "0.5".
        buf.append(arg);
        return buf.toString();
    }

    /**
     * Generate an expression for a constant value.
     *
     * @param arg the value to convert to an AW expression string.
     * @return the expression string for the given constant value.
     */
    final String generateConstantExpression(int arg) {
        StringBuffer buf = new StringBuffer();
        // Plain decimal digits, with a leading minus for negatives; -3 becomes "-3".
        // generateTimeArithmetic relies on this with positive values only, supplying its own sign.
        buf.append(arg);
        return buf.toString();
    }

    /**
     * Generate an expression for a constant value.
     *
     * @param arg the value to convert to an AW expression string.
     * @return the expression string for the given constant value.
     */
    final String generateConstantExpression(final long arg) {
        final StringBuffer buf = new StringBuffer();
        // Same decimal formatting as the int version; a long's full range is written out.
        buf.append(arg);
        return buf.toString();
    }

    /**
     * Generate an expression for a constant value.
     *
     * @param arg the value to convert to an AW expression string.
     * @return the expression string for the given constant value.
     */
    final String generateConstantExpression(String arg) {
        StringBuffer buf = new StringBuffer();
        // Unlike the numeric overloads, text is enclosed in single quotes: abc becomes 'abc'. The
        // characters between the quotes are copied unchanged, and a null argument gives 'null'.
        buf.append("'");
        buf.append(arg);
        buf.append("'");
        return buf.toString();
    }

    /**
     * Generate an expression for a constant value.
     *
     * @param arg the value to convert to an AW expression string.
     * @return the expression string for the given constant value.
     */
    final String generateConstantExpression(Date arg) {
        StringBuffer buf = new StringBuffer();
        // The Date is appended through its toString text and is not quoted.
        buf.append(arg);
        return buf.toString();
    }

    /**
     * Generate an expression for a constant value.
     *
     * @param arg the value to convert to an AW expression string.
     * @return the expression string for the given constant value.
     */
    final String generateConstantExpression(short arg) {
        StringBuffer buf = new StringBuffer();
        // Decimal formatting, as for int.
        buf.append(arg);
        return buf.toString();
    }

    /**
     * Generate a cumulative total expression built on MOVINGTOTAL.
     *
     * @param arg an expression referencing the base object.
     * @param contextDimension the dimension along which the total is accumulated.
     * @param dimension the dimension added to the result and used to qualify it.
     * @param hierarchyName the value of <code>dimension</code> the result is qualified by.
     * @param levelName when not <code>null</code>, the value whose descendants
     *          limit the accumulated values.
     * @param levelDimension the dimension qualifying the descendants relation.
     * @param levelRelation the level relation used for the limit.
     * @param parentRelation the relation used for DESCENDANTS USING.
     * @param familyRelation the family relation qualified by <code>levelName</code>.
     * @param direction not used.
     * @return The expression string.
     */
    public String generateCumulativeTotalFunction(String arg,
                                                  String contextDimension,
                                                  String dimension,
                                                  String hierarchyName,
                                                  String levelName,
                                                  String levelDimension,
                                                  String levelRelation,
                                                  String parentRelation,
                                                  String familyRelation,
                                                  int direction
                                                  ) {
        // This variable first holds the LIMIT over the descendants and is then reused for the
        // MOVINGTOTAL text.
        String cumulativeExpression;
        String keepValues;

        //
        // Limit to the descendants of the current dimension value
        //
        if (levelName == null) {
            // With no levelName, the kept set is every value in the level relation. For
            // contextDimension TIME and relation LVL, this gives "LIMIT(TIME TO LEVELREL LVL)".
            keepValues = generateLimitLevelRel(contextDimension, levelRelation);
        } else {
            // Builds "DESCENDANTS USING parentRelation familyQDR", where the family relation is
            // qualified by levelDimension at the quoted levelName. Because a single
            // dimension is passed, generateQDR uses its single-pair form; R, P, D and Y give
            // "DESCENDANTS USING R P(D 'Y')".
            StringBuffer buf = new StringBuffer(80);
            buf.append("DESCENDANTS USING ");
            buf.append(parentRelation);
            buf.append(' ');
            buf.append(generateQDR(familyRelation, new String[]{levelDimension}, new String[]{generateConstantExpression(levelName)}));

            // First limits contextDimension to those descendants, for example "LIMIT(TIME TO
            // DESCENDANTS USING R P(D 'Y'))".
            cumulativeExpression = generateLimitFunction(contextDimension, "TO", buf.toString());
            // The first LIMIT is nested inside a second one that keeps only values of
            // levelRelation: "LIMIT(LIMIT(...) KEEP LEVELREL LVL)".
            keepValues = generateLimitFunction(cumulativeExpression, "KEEP", new StringBuffer("LEVELREL ").append(levelRelation).toString());
        }

        //
        // The position within the kept values gives the window of the moving total.
        //
        // Produces "NAFILL(-STATRANK(keep,TIME),0)". The rank is computed against the same
        // keepValues text that MOVINGTOTAL later receives, and 0 is supplied as the fill value.
        String position = generateFunctionExpression(generateFunctionExpression(keepValues, contextDimension, "-STATRANK"), generateConstantExpression(0), "NAFILL");
        // Arguments are written in the order expression, window start (the position text), window
        // end 0, step 1, dimension, kept-values limit. This matches the argument order that
        // generateMovingAverageFunction uses.
        cumulativeExpression = generateFunctionExpression(new String[] {arg, position, generateConstantExpression(0), generateConstantExpression(1), contextDimension, keepValues}, "MOVINGTOTAL");

        // Produces "CHGDIMS(MOVINGTOTAL(...),ADD dimension)", which adds dimension to the result's
        // dimensions.
        String changeDims = generateFunctionExpression(cumulativeExpression, new StringBuffer("ADD ").append(dimension).toString(), "CHGDIMS");
        // The CHGDIMS text contains '(', so generateQDR writes "QUAL(CHGDIMS(...) dimension
        // 'hierarchyName')". hierarchyName is quoted as a string constant.
        return generateQDR(changeDims, dimension, generateConstantExpression(hierarchyName));
    }

    /**
     * Generate an expression that gives the first dimension value in a dimension.
     *
     * @param arg The argument name value to generate the final expression with
     * @return the first dimension value expression string
     */
    final String generateFirstDimVal(String arg) {
        // Example: generateFirstDimVal("LIMIT(TIME TO LEVELREL R)") gives "STATFIRST(LIMIT(TIME TO
        // LEVELREL R))", as used by both lag builders.
        return generateFunctionExpression(arg, "STATFIRST");
    }

    /**
     * Generate an expression for an AW function.
     *
     * @param arg the named argument
     * @param op the name of the AW language function
     * @return The expression string.
     */
    final String generateFunctionExpression(String arg, String op) {
        // The one-, two- and three-argument overloads just wrap their strings in an array for the
        // comma-separated form. ("x", "2", "OP") becomes "OP(x,2)", with no space after the comma.
        return generateFunctionExpression(new String[] {arg}, op);
    }

    /**
     * Generate an expression for an AW function.
     *
     * @param arg1 the first named argument
     * @param arg2 the second named argument
     * @param op the name of the AW language function
     * @return The expression string.
     */
    final String generateFunctionExpression(String arg1, String arg2, String op) {
        return generateFunctionExpression(new String[] {arg1, arg2}, op);
    }

    /**
     * Generate an expression for an AW function.
     *
     * @param arg1 the first named argument
     * @param arg2 the second named argument
     * @param arg3 the third named argument
     * @param op the name of the AW language function
     * @return The expression string.
     */
    final String generateFunctionExpression(String arg1, String arg2, String arg3, String op) {
        return generateFunctionExpression(new String[] {arg1, arg2, arg3}, op);
    }

    /**
     * Generate an expression for an AW function.
     *
     * @param args an array of named arguments
     * @param separator the character placed between the arguments
     * @param op the name of the AW language function
     * @return The expression string.
     */
    protected String generateFunctionExpression(String[] args, char separator, String op) {
        // The name comes first. The opening parenthesis is written only before the first argument
        // and the closing one only after the last.
        StringBuffer buf = new StringBuffer(100);
        buf.append(op);
        // With a null or empty array only the bare name is returned, with no parentheses: (empty,
        // ',', "NA") gives "NA".
        if (args != null && args.length > 0) {
            for (int i = 0; i < args.length; i++) {
                // The separator goes between arguments only. ({"a", "b", "c"}, ' ', "LIMIT") gives
                // "LIMIT(a b c)", and a null element is appended as "null".
                buf.append((i == 0) ? '(' : separator);
                buf.append(args[i]);
            }
            buf.append(')');
        }
        return buf.toString();
    }

    /**
     * Generate an expression for an AW function with comma separated arguments.
     *
     * @param args an array of named arguments
     * @param op the name of the AW language function
     * @return The expression string.
     */
    protected String generateFunctionExpression(String[] args, String op) {
        // The comma separator is used by every named AW function call here. LIMIT, QUAL and direct
        // qualification use the space-separated overload instead.
        return generateFunctionExpression(args, ',', op);
    }

    /**
     * Generate an expression lagging a base object by a number of days.
     *
     * @param exp the expression referring to base object
     * @param count the number of days to lag.
     * @param dimension the time dimension
     * @param timeExpression the AW expression for the current time period.
     * @param timeSpan the expression subtracted from the time expression.
     * @param lagRelation the relation to be lagged.
     * @return The expression string.
     */
    final String generateLagDaysFunction(String exp,
                                          int count,
                                          String dimension,
                                          String timeExpression,
                                          String timeSpan,
                                          String lagRelation
                                          ) {
        // Passing -count makes the offset negative, so count 7 with T and E gives "(T-E-7)". Count
        // 0 adds no offset, and a negative count turns into a "+" term.
        String path1 = generateTimeArithmetic(timeExpression, timeSpan, -count);
        // Both operands are qualified at the saved dimension value with offset 0. For simple names
        // T and E on TIME this gives "(T(TIME _SAVED.DIMVAL)-E(TIME _SAVED.DIMVAL))".
        String path2 = generateTimeArithmetic(timeExpression, timeSpan, dimension, 0, getValue());
        // The operator has no surrounding spaces, so the condition is written "(path1)EQ(path2)".
        String cond = generateBinaryOpExpression(path1, path2, "EQ");

        // Limits the dimension to the lag relation's level, keeps the values where the condition
        // holds, and takes the first of them with STATFIRST.
        String first = generateFirstDimVal(generateLimitFunction(generateLimitLevelRel(dimension, lagRelation), "KEEP", cond));

        // exp is qualified at that first value and then passed to setValue. setValue adds the
        // AW.STOREVAL call on the integer form of the dimension, which the getValue text inside
        // path2 refers to.
        return setValue(dimension, generateQDR(exp, dimension, first));
    }

    /**
     * Generate an expression for the LAG function.
     *
     * @param exp the expression referring to base object
     * @param count the number of values to lag.
     * @param dimension the dimension on which to lag.
     * @param valueRelation the level relation used by the lag.
     * @return The expression string.
     */
    final String generateLagFunction(String exp, int count, String dimension, String valueRelation) {
        // Example: ("SALES", 1, "TIME", "R") gives "LAG(SALES,1,TIME,LEVELREL R)"; the count is
        // written as a plain integer.
        return generateFunctionExpression(new String[] {exp, generateConstantExpression(count), dimension, new StringBuffer("LEVELREL ").append(valueRelation).toString()}, "LAG");
    }

    /**
     * Generate an expression lagging a base object by a number of months.
     *
     * @param exp the expression referring to base object
     * @param count the number of months to lag.
     * @param dimension the time dimension
     * @param timeExpression the AW expression for the current time period.
     * @param timeSpan the expression subtracted from the time expression.
     * @param lagRelation the relation to be lagged.
     * @return The expression string.
     */
    final String generateLagMonthsFunction(String exp,
                                            int count,
                                            String dimension,
                                            String timeExpression,
                                            String timeSpan,
                                            String lagRelation
                                            ) {
        // Unlike the days variant, the count is not subtracted here. The difference carries a
        // fixed +1, "(T-E+1)", and the lag is applied by shifting months.
        String path1 = generateTimeArithmetic(timeExpression, timeSpan, 1);
        // count 3 gives "ADD_MONTHS((T-E+1),-3)", shifting the current-period value back by the
        // requested number of months.
        path1 = generateAddMonths(path1, -count);

        // The comparison side uses the same +1 offset, so both sides of the EQ share it and only
        // the month shift differs.
        String path2 = generateTimeArithmetic(timeExpression, timeSpan, dimension, 1, getValue());
        String cond = generateBinaryOpExpression(path1, path2, "EQ");

        // Same selection as generateLagDaysFunction: the first value of the lag relation's level
        // that satisfies the month condition.
        String first = generateFirstDimVal(generateLimitFunction(generateLimitLevelRel(dimension, lagRelation), "KEEP", cond));

        // Wrapping in setValue makes the _SAVED.DIMVAL references in path2 part of the same
        // generated expression.
        return setValue(dimension, generateQDR(exp, dimension, first));
    }

    /**
     * Generates a LIMIT expression, i.e. "LIMIT(exp to keep)".
     *
     * @param exp the expression to limit
     * @param to the limit keyword
     * @param keep the limit values
     * @return The expression string.
     */
    final String generateLimitFunction(String exp, String to, String keep) {
        // Space-separated and verbatim: ("TIME", "TO", "LEVELREL R") gives "LIMIT(TIME TO LEVELREL
        // R)", and passing "KEEP" gives "LIMIT(inner KEEP cond)".
        return generateFunctionExpression(new String[] {exp, to, keep}, ' ', "LIMIT");
    }

    /**
     * Generate an expression for a level relation limit.
     * i.e. "LIMIT(dimension TO LEVELREL valueRelation)"
     *
     * @param dimension the dimension to limit.
     * @param valueRelation the value relation used for the limit.
     * @return The limit expression string.
     */
    final String generateLimitLevelRel(String dimension, String valueRelation) {
        // Example: ("TIME", "LVL") gives "LIMIT(TIME TO LEVELREL LVL)"; the cumulative-total and
        // lag builders use this as the starting set.
        return generateLimitFunction(dimension, "TO", new StringBuffer("LEVELREL ").append(valueRelation).toString());
    }

    /**
     * Generate an expression for the MOVINGAVERAGE function.
     *
     * @param exp the expression referring to base object
     * @param dimension the dimension along which the average moves
     * @param valueRelation the level relation.
     * @param countBefore the start of the averaging window
     * @param countAfter the end of the averaging window
     * @return The expression string.
     */
    public String generateMovingAverageFunction(String exp,
                                                 String dimension,
                                                 String valueRelation,
                                                 int countBefore,
                                                 int countAfter
                                                 ) {
        // Example: ("SALES", "TIME", "R", -2, 0) gives "MOVINGAVERAGE(SALES,-2,0,1,TIME,LEVELREL
        // R)". The fourth argument is always 1.
        return generateFunctionExpression(new String[] {exp, generateConstantExpression(countBefore), generateConstantExpression(countAfter), generateConstantExpression(1), dimension, new StringBuffer("LEVELREL ").append(valueRelation).toString()}, "MOVINGAVERAGE");
    }

    /**
     * Qualify a function by a single dimension value. A simple name gives
     * "function(dimension dim)", anything else "QUAL(function dimension dim)".
     */
    final String generateQDR(String function, String dimension, String dim) {
        // A name with no space and no '(' counts as simple: "SALES" gives "SALES(TIME 'X')".
        // Anything else, such as "NAFILL(a,b)", gives "QUAL(NAFILL(a,b) TIME 'X')". A null
        // function throws NullPointerException.
        if ((function.indexOf(' ') < 0) && (function.indexOf('(') < 0)) {
            return generateFunctionExpression(new String[] {dimension, dim}, ' ', function);
        }

        return generateFunctionExpression(new String[] {function, dimension, dim}, ' ', "QUAL");
    }

    /**
     * Qualify a function by dimension values.
     * Generates function(dimension1 dim1 dimension2 dim2) if the function is a
     * simple name and QUAL(function dimension1 dim1 dimension2 dim2) if the
     * function is more complex.
     *
     * @param function the function to be qualified.
     * @param dimension the dimension names on which to qualify the function
     * @param dim the values of the dimensions.
     *
     * @return The QDR string.
     */
    final String generateQDR(String function, String[] dimension, String[] dim) {
        /* single QDR connector */
        if (dimension.length == 1) {
            // A single pair goes through the two-value form, so one-element arrays give the same
            // text as calling it directly. dim needs at least as many entries as dimension.
            return generateQDR(function, dimension[0], dim[0]);
        }

        // Same simple-name test as the single-value form.
        if ((function.indexOf(' ') < 0) && (function.indexOf('(') < 0)) {
            // Each dimension-value pair takes two consecutive slots, so two dimensions give
            // "SALES(TIME 'A' GEO 'B')".
            String[] args = new String[dimension.length * 2];
            args[0] = function;
            for (int i = 0; i < dimension.length; i++) {
                args[i * 2] = dimension[i];
                args[i * 2 + 1] = dim[i];
            }
            return generateFunctionExpression(args, ' ', function);
        } else {
            // One extra slot holds the function itself ahead of the pairs, which shift right by
            // one.
            String[] args = new String[(dimension.length * 2) + 1];
            args[0] = function;
            for (int i = 0; i < dimension.length; i++) {
                args[i * 2 + 1] = dimension[i];
                args[i * 2 + 2] = dim[i];
            }
            // Example: ("f(x)", {"TIME", "GEO"}, {"'A'", "'B'"}) gives "QUAL(f(x) TIME 'A' GEO
            // 'B')".
            return generateFunctionExpression(args, ' ', "QUAL");
        }
     }

    /**
     * Generate the time difference "(pathBase-path1)" with an optional offset.
     *
     * @param pathBase the expression for the current time.
     * @param path1 the expression subtracted from <code>pathBase</code>.
     * @param iLevelOffset offset added to the difference; may be zero,
     *          positive or negative.
     * @return The arithmetic expression string.
     */
    final String generateTimeArithmetic(String pathBase, String path1, int iLevelOffset) {
        // With a null dimval neither operand is qualified, so the null dimension is never read.
        return generateTimeArithmetic(pathBase, path1, null, iLevelOffset, null);
    }

    /**
     * Generate the time difference "(timeExpression-path1)" with an optional
     * offset. When <code>dimval</code> is given, both operands are qualified
     * by <code>dimension</code> and <code>dimval</code>.
     *
     * @param timeExpression the expression for the current time.
     * @param path1 the expression subtracted from <code>timeExpression</code>.
     * @param dimension the dimension used to qualify the operands.
     * @param iLevelOffset offset added to the difference; may be zero,
     *          positive or negative.
     * @param dimval the dimension value used to qualify the operands, or
     *          <code>null</code>.
     * @return The arithmetic expression string.
     */
    final String generateTimeArithmetic(String timeExpression, String path1, String dimension, int iLevelOffset, String dimval) {
        StringBuffer buf = new StringBuffer(80);
        buf.append("(");
        // Both operands are qualified with the same dimension and value, each through
        // generateQDR's simple-name test.
        buf.append((dimval != null) ? generateQDR(timeExpression, dimension, dimval) : timeExpression);
        buf.append("-");
        buf.append((dimval != null) ? generateQDR(path1, dimension, dimval) : path1);
        // Positive offsets are appended with "+": ("T", "E", 1) gives "(T-E+1)".
        if (iLevelOffset > 0) {
            buf.append("+");
            buf.append(generateConstantExpression(iLevelOffset));
        }

        // For a negative offset, a minus and the magnitude are appended, so -7 gives "(T-E-7)"
        // rather than "+-7". A zero offset appends nothing.
        if (iLevelOffset < 0) {
            buf.append("-");
            buf.append(generateConstantExpression(-iLevelOffset));
        }

        buf.append(")");

        return buf.toString();
    }

    /**
     * Generate a unary operation expression, i.e. "op(exp)".
     *
     * @param exp the operand expression.
     * @param op the unary operator
     * @return The expression string.
     */
    final String generateUnaryOpExpression(String exp, String op) {
        // No space is inserted between the operator and the parenthesis. negate therefore gives
        // "-(x)", and not relies on the space inside "NOT " to give "NOT (c)".
        StringBuffer buf = new StringBuffer();

        buf.append(op);
        buf.append("(");
        buf.append(exp);
        buf.append(")");

        return buf.toString();
    }

    /**
     * Return the expression for the saved dimension value, which is stored by
     * the expression generated by setValue.
     *
     * @return "_SAVED.DIMVAL"
     */
    public String getValue() {
        // Both lag builders place this text inside the expression they hand to setValue, so the
        // reference and the save appear in one generated expression.
        return AWHelper.STOREVAL_VARNAME;
    }

    /**
     * Generate a binary logical operation expression.
     * i.e. "(cond1) GT (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String gt(String c1, String c2) {
        return generateBinaryOpExpression(c1, c2, " GT ");
    }

    /**
     * Generate a hasValue logical operation expression.
     * i.e. "exp NE NA"
     *
     * @param exp the expression to test.
     * @return The corresponding AW expression.
     */
    final String hasValue(String exp) {
        // exp is appended without parentheses, unlike the binary helpers: hasValue("SALES") gives
        // "SALES NE NA".
        StringBuffer buf = new StringBuffer();

        buf.append(exp);
        buf.append(" NE NA");

        return buf.toString();
    }

    /**
     * Generate an if-then-else expression.
     * i.e. "IF (lval1) THEN (op) ELSE (lval2)"
     *
     * @param lval1 the condition.
     * @param op the expression when the condition holds.
     * @param lval2 the expression otherwise.
     * @return The if-then-else expression string.
     */
    final String implies(String lval1, String op, String lval2) {
        // Each part is parenthesised: ("c", "a", "b") gives "IF (c) THEN (a) ELSE (b)".
        StringBuffer buf = new StringBuffer();

        buf.append("IF (");
        buf.append(lval1);
        buf.append(") THEN (");
        buf.append(op);
        buf.append(") ELSE (");
        buf.append(lval2);
        buf.append(")");

        return buf.toString();
    }

    /**
     * Generate an expression that calls the FINDCHARS function.
     *
     * @param src the first argument of FINDCHARS
     * @param pat the second argument of FINDCHARS
     * @param num the third argument of FINDCHARS
     * @return the FINDCHARS expression string
     */
    final String indexOf(String src, String pat, String num) {
        // The arguments keep the caller's order: "FINDCHARS(src,pat,num)".
        return generateFunctionExpression(src, pat, num, "FINDCHARS");
    }

    /**
     * Converts a number to its corresponding integer.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String intpart(String arg) {
        return generateFunctionExpression(arg, "INTPART");
    }

    /**
     * Generate a binary logical operation expression.
     * i.e. "(cond1) LE (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String le(String c1, String c2) {
        return generateBinaryOpExpression(c1, c2, " LE ");
    }

    /**
     * Converts an expression to its corresponding length.
     *
     * @param exp an expression that results in a string value
     * @return The corresponding AW expression.
     */
    final String length(String exp) {
        // The string length is produced by NUMCHARS, for example "NUMCHARS(name)".
        return generateFunctionExpression(exp, "NUMCHARS");
    }

    /**
     * Generate a binary logical operation expression.
     * i.e. "(cond1) LIKE (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     *
     * @return The corresponding AW expression.
     */
    final String like(String c1, String c2) {
        // Example: like("NAME", "'A%'") gives "(NAME) LIKE ('A%')"; the pattern is passed as
        // already-formed text.
        return generateBinaryOpExpression(c1, c2, " LIKE ");
    }

    /**
     * Converts a number to its corresponding log.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String log(String arg) {
        return generateFunctionExpression(arg, "LOG");
    }

    /**
     * Generate a binary logical operation expression.
     * i.e. "(cond1) LT (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String lt(String c1, String c2) {
        return generateBinaryOpExpression(c1, c2, " LT ");
    }

    /**
     * Subtract two numbers and return the difference.
     * i.e. "(d1) - (d2)"
     *
     * @param d1 a numeric value
     * @param d2 a numeric value
     * @return The corresponding AW expression.
     */
    final String minus(String d1, String d2) {
        // Example: minus("a", "b") gives "(a) - (b)".
        return generateBinaryOpExpression(d1, d2, " - ");
    }

    /**
     * Generate a not equal binary logical operation expression.
     * i.e. "(cond1) NE (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String ne(String c1, String c2) {
        return generateBinaryOpExpression(c1, c2, " NE ");
    }

    /**
     * Generate an expression for a unary minus operation.
     * i.e. "-(op)"
     *
     * @param op the expression for the operand.
     * @return The corresponding AW expression.
     */
    final String negate(String op) {
        // negate("a + b") gives "-(a + b)", so the whole operand is negated.
        return generateUnaryOpExpression(op, "-");
    }

    /**
     * Generate a unary logical negation expression.
     * i.e. "NOT (cond)"
     *
     * @param cond the expression to negate.
     * @return The corresponding AW expression.
     */
    final String not(String cond) {
        // not("(a) EQ (b)") gives "NOT ((a) EQ (b))".
        return generateUnaryOpExpression(cond, "NOT ");
    }

    /**
     * Generate a binary logical operation expression.
     * i.e. "(cond1) OR (cond2)"
     *
     * @param c1 the left hand expression.
     * @param c2 the right hand expression.
     * @return The corresponding AW expression.
     */
    final String or(String c1, String c2) {
        return generateBinaryOpExpression(c1, c2, " OR ");
    }

    /**
     * Returns the sum of two operands.
     * i.e. "(d1) + (d2)"
     *
     * @param d1 a numeric value
     * @param d2 a numeric value
     * @return The corresponding AW expression.
     */
    final String plus(String d1, String d2) {
        return generateBinaryOpExpression(d1, d2, " + ");
    }

    /**
     * Returns the sum of a date and a number of days.
     * i.e. "(d1) + (d2)"
     *
     * @param d1 a date value
     * @param d2 a numeric value
     * @return The corresponding AW expression.
     */
    final String plusDays(String d1, String d2) {
        // Writes the same text as plus. Any date handling is left to the AW expression itself.
        return generateBinaryOpExpression(d1, d2, " + ");
    }

    /**
     * Generate an expression that calls the ADDMONTHS function.
     *
     * @param exp the first argument of ADDMONTHS
     * @param str the second argument of ADDMONTHS
     * @return the ADDMONTHS expression string
     */
    final String plusMonths(String exp, String str) {
        // This writes ADDMONTHS, without an underscore, and takes the month argument as expression
        // text. generateAddMonths instead writes ADD_MONTHS with an int count.
        return generateFunctionExpression(exp, str, "ADDMONTHS");
    }

    /**
     * Write an expression for the power function,
     * e.g. "(5*5) ** (6/3)"
     *
     * @param expr1 the base number expression
     * @param expr2 the exponent expression
     * @return The corresponding AW expression.
     */
    final String pow(String expr1, String expr2) {
        // Example: pow("5*5", "6/3") gives "(5*5) ** (6/3)".
        return generateBinaryOpExpression(expr1, expr2, " ** ");
    }

    /**
     * Write an expression for the remainder function REM.
     *
     * @param exp1 an expression giving the value of the dividend
     * @param exp2 an expression giving the value of the divisor
     * @return The corresponding AW expression.
     */
    final String rem(String exp1, String exp2) {
        // Example: rem("a", "b") gives "REM(a,b)".
        return generateFunctionExpression(exp1, exp2, "REM");
    }

    /**
     * Generate an expression that calls the REMCHARS function.
     *
     * @param arg1 the first argument of REMCHARS
     * @param arg2 the second argument of REMCHARS
     * @param arg3 the third argument of REMCHARS
     * @return the REMCHARS expression string
     */
    final String remove(String arg1, String arg2, String arg3) {
        // Arguments pass through in order: "REMCHARS(arg1,arg2,arg3)".
        return generateFunctionExpression(arg1, arg2, arg3, "REMCHARS");
    }

    /**
     * Generate an expression that calls the REPLCHARS function.
     *
     * @param arg1 the first argument of REPLCHARS
     * @param arg2 the second argument of REPLCHARS
     * @param arg3 the third argument of REPLCHARS
     * @return the REPLCHARS expression string
     */
    final String replace(String arg1, String arg2, String arg3) {
        // Arguments pass through in order: "REPLCHARS(arg1,arg2,arg3)".
        return generateFunctionExpression(arg1, arg2, arg3, "REPLCHARS");
    }

    /**
     * Write an expression for the ROUND function.
     *
     * @param exp1 an expression giving the value to be rounded
     * @param exp2 the second argument of ROUND
     * @return The corresponding AW expression.
     */
    final String round(String exp1, String exp2) {
        // Example: round("x", "2") gives "ROUND(x,2)".
        return generateFunctionExpression(exp1, exp2, "ROUND");
    }

    /**
     * Generate an expression that saves the integer value of a dimension and
     * then evaluates an expression; the saved value is read by getValue.
     *
     * @param dimension the dimension name
     * @param expression the expression evaluated after saving
     * @return the expression for setting the saved value
     */
    public String setValue(String dimension, String expression) {
        // The dimension is first wrapped as "CONVERT(TIME,INTEGER)" through toInteger.
        final String dim = toInteger(dimension);
        String save = generateFunctionExpression(dim, AWHelper.STOREVAL_PROGNAME);
        // For dimension TIME this gives "NAFILL(AW.STOREVAL(CONVERT(TIME,INTEGER)),expression)".
        return generateFunctionExpression(save, expression, "NAFILL");
    }

    /**
     * Converts a number to its corresponding sine.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String sin(String arg) {
        return generateFunctionExpression(arg, "SIN");
    }

    /**
     * Converts a number to its corresponding hyperbolic sine.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String sinh(String arg) {
        return generateFunctionExpression(arg, "SINH");
    }

    /**
     * Write an expression for the square root function.
     *
     * @param expr1 an expression giving the value to find the square root of
     * @return The corresponding AW expression.
     */
    final String sqrt(String expr1) {
        return generateFunctionExpression(expr1, "SQRT");
    }

    /**
     * Generate an expression that extracts a part of a string using the
     * EXTCHARS function.
     *
     * @param arg1 the first argument of EXTCHARS
     * @param arg2 the second argument of EXTCHARS
     * @param arg3 the third argument of EXTCHARS
     * @return the EXTCHARS expression string
     */
    final String substring(String arg1, String arg2, String arg3) {
        return generateFunctionExpression(arg1, arg2, arg3, "EXTCHARS");
    }

    /**
     * Converts a number to its corresponding tangent.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String tan(String arg) {
        return generateFunctionExpression(arg, "TAN");
    }

    /**
     * Converts a number to its corresponding hyperbolic tangent.
     *
     * @param arg The argument to generate the final expression with
     * @return The expression string.
     */
    final String tanh(String arg) {
        return generateFunctionExpression(arg, "TANH");
    }

    /**
     * Generate an expression that calls the TEXTFILL function.
     *
     * @param arg the text value
     * @param padStr the second argument of TEXTFILL
     * @return the expression string
     */
    final String textFill(String arg, String padStr) {
        // Example: textFill("x", "10") gives "TEXTFILL(x,10)".
        return generateFunctionExpression(arg, padStr, "TEXTFILL");
    }

    /**
     * Multiply two numbers and return the product.
     * i.e. "(expr1) * (expr2)"
     *
     * @param expr1 a numeric value
     * @param expr2 a numeric value
     * @return The corresponding AW expression.
     */
    final String times(String expr1, String expr2) {
        // Example: times("a", "b") gives "(a) * (b)".
        return generateBinaryOpExpression(expr1, expr2, " * ");
    }

    /**
     * Generate an expression that converts a value to integer format.
     *
     * @param s1 the value
     * @return an expression that calls the CONVERT function
     */
    final String toInteger(String s1) {
        // "INTEGER" is passed as the second argument: "CONVERT(x,INTEGER)".
        return generateFunctionExpression(s1, "INTEGER", "CONVERT");
    }

    /**
     * Generate an expression to convert string value to lowercase
     *
     * @param arg the argument of LOWCASE
     * @return the expression of LOWCASE
     */
    final String toLowercase(String arg) {
        // Example: toLowercase("x") gives "LOWCASE(x)".
        return generateFunctionExpression(arg, "LOWCASE");
    }

    /**
     * Generate an expression to convert string value to uppercase
     *
     * @param arg the argument of UPCASE
     * @return the expression of UPCASE
     */
    final String toUppercase(String arg) {
        return generateFunctionExpression(arg, "UPCASE");
    }

    /**
     * Write an expression for the trim-both function.
     *
     * @param expr1 an expression giving the value to trim
     * @return The corresponding AW expression.
     */
    final String trim(String expr1) {
        // Both flags are TRUE. trimLeading and trimTrailing pass them in opposite orders,
        // TRUE,FALSE and FALSE,TRUE.
        return generateFunctionExpression(expr1, "TRUE", "TRUE", "BLANKSTRIP");
    }

    /**
     * Write an expression for the trim-left function.
     *
     * @param expr1 an expression giving the value to trim
     * @return The corresponding AW expression.
     */
    final String trimLeading(String expr1) {
        // Gives "BLANKSTRIP(x,TRUE,FALSE)".
        return generateFunctionExpression(expr1, "TRUE", "FALSE", "BLANKSTRIP");
    }

    /**
     * Write an expression for the trim-right function.
     *
     * @param expr1 an expression giving the value to trim
     * @return The corresponding AW expression.
     */
    final String trimTrailing(String expr1) {
        // Gives "BLANKSTRIP(x,FALSE,TRUE)".
        return generateFunctionExpression(expr1, "FALSE", "TRUE", "BLANKSTRIP");
    }
}
