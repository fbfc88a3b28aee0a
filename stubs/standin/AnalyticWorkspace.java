/*
 * Stand-in database: the analytic workspace routines of the packages dbms_aw and dbms_aw_utilities,
 * one handler put into Session.packages under both names. It runs no DML. execute remembers the
 * name of each object a DEFINE command makes and accepts any other command. eval_number answers
 * exists('NAME') and exists('NAME') eq FALSE from the names remembered; eval_text answers a call
 * of a defined program with its arguments, unquoted, and the program's name after its last dot,
 * joined by dots (AW.GETX('A',2) gives A.2.GETX); anything else is NA (null). The workspace of a
 * view is the view's name and _AW, and the object of a column is that workspace, a dot and the
 * column's name.
 */
package standin;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AnalyticWorkspace
{
  private static final Pattern DEFINE = Pattern.compile("DEFINE\\s+(\\S+).*", Pattern.DOTALL);
  private static final Pattern EXISTS = Pattern.compile("exists\\('([^']*)'\\)(\\s+eq\\s+FALSE)?");
  private static final Pattern PROGRAM_CALL = Pattern.compile("([\\w.]+)\\((.*)\\)");

  private final Set defined = new HashSet();

  /** execute(command) */
  public void execute(Call call)
  {
    Matcher m = DEFINE.matcher((String)call.in(1));
    if (m.matches())
      defined.add(m.group(1));
  }

  /** ? = eval_number(expression): 1 or 0 */
  public void eval_number(Call call)
  {
    Matcher m = EXISTS.matcher((String)call.in(2));
    call.out(1, !m.matches() ? null
                : Integer.valueOf(defined.contains(m.group(1)) == (m.group(2) == null) ? 1 : 0));
  }

  /** ? = eval_text(expression) */
  public void eval_text(Call call)
  {
    Matcher m = PROGRAM_CALL.matcher((String)call.in(2));
    if (!m.matches() || !defined.contains(m.group(1)))
    {
      call.out(1, null);
      return;
    }
    StringBuilder text = new StringBuilder();
    for (String argument : m.group(2).split(","))
      text.append(argument.trim().replaceAll("^'|'$", "")).append('.');
    call.out(1, text.append(m.group(1).substring(m.group(1).lastIndexOf('.') + 1)).toString());
  }

  /** ? = get_workspace_name(view) */
  public void get_workspace_name(Call call)
  {
    call.out(1, workspace(call.in(2)));
  }

  /** ? = get_aw_object_name(view, column) */
  public void get_aw_object_name(Call call)
  {
    call.out(1, workspace(call.in(2)) + "." + call.in(3));
  }

  private static String workspace(Object view)
  {
    return view + "_AW";
  }
}
