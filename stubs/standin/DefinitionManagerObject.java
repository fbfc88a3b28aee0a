/*
 * Stand-in database: a definition manager
 * (ExpressOlapiDataSourceModule::DefinitionManagerInterface) made by the data provider. It keeps
 * the definitions it is sent by id (a definition sent again under its id replaces the one held; an
 * idOnly entry refers to one held) and the metadata texts streamed with them; a dynamic definition
 * stands for the definition at its index among those sent with it. A prepare answers whether the
 * definitions changed; rollback puts back what the last prepare changed, commit keeps it. Its
 * cursor managers read its definitions.
 */
package standin;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.sql.ARRAY;

class DefinitionManagerObject extends RemoteObject
{
  /** The branch attribute of a definition union, by discriminator. */
  private static final String[] KINDS =
  {
    "idonly", "hiddendefinition", "metadatapropertydefinition", "constantlistdefinition",
    "rangedefinition", "aliasdefinition", "distinctdefinition", "joindefinition",
    "extractdefinition", "positiondefinition", "valuedefinition", "dynamicdefinition",
    "recursivejoindefinition"
  };

  /** Definition id to the definition union held for it, in the order first sent. */
  private Map definitions = new LinkedHashMap();
  /** The metadata texts sent, each once, in the order sent. */
  private List metadata = new ArrayList();
  /** Dynamic definition id to the id of the definition it stands for. */
  private Map targets = new HashMap();
  /** The definitions, metadata and targets before the last prepare, until commit or rollback. */
  private Map definitionsBefore;
  private List metadataBefore;
  private Map targetsBefore;

  DefinitionManagerObject(Session session)
  {
    super(session, "ExpressOlapiDataSourceModule::DefinitionManagerInterface");
  }

  /** The definition unions sent: the elements of an ARRAY or of a definition sequence. */
  static Object[] unions(Object sent) throws SQLException
  {
    return (Object[])Struct.attribute(sent, "array");
  }

  /** The id of a definition union, or the id an idOnly entry refers to. */
  private static Object id(Object union) throws SQLException
  {
    Object branch = Struct.attribute(union, KINDS[Struct.discriminator(union)]);
    return Struct.discriminator(union) == 0 ? branch : Struct.attribute(branch, "id");
  }

  /**
   * Keeps definition unions; true when one has a new id, differs from the one held or (a dynamic
   * definition) stands for another definition.
   */
  boolean keep(Object[] unions) throws SQLException
  {
    boolean changed = false;
    for (int i = 0; i < unions.length; i++)
    {
      int kind = Struct.discriminator(unions[i]);
      if (kind == 0)
        continue;
      Object id = id(unions[i]);
      Object held = definitions.put(id, unions[i]);
      changed |= held == null || !Struct.text(held).equals(Struct.text(unions[i]));
      if (kind == 11)
      {
        Object target = id(unions[((Short)Struct.attribute(Struct.attribute(unions[i], KINDS[11]),
                                                           "currentindex")).intValue()]);
        changed |= !target.equals(targets.put(id, target));
      }
    }
    return changed;
  }

  /** Keeps a metadata text, unless empty or held. */
  private void keep(String text)
  {
    if (!text.isEmpty() && !metadata.contains(text))
      metadata.add(text);
  }

  /**
   * The literal values (a data sequence union) of the constant list held under an id, or that the
   * dynamic definition held under it stands for; else null.
   */
  Object literals(String id) throws SQLException
  {
    Object union = definitions.get(targets.containsKey(id) ? targets.get(id) : id);
    if (union == null || Struct.discriminator(union) != 3)
      return null;
    Object values = Struct.attribute(Struct.attribute(union, KINDS[3]), "values");
    return Struct.discriminator(values) == 0 ? Struct.attribute(values, "literals") : null;
  }

  /**
   * The generation info text: a line "definition ID KIND" for each definition held (KIND its
   * union branch, e.g. constantlistdefinition), then a line "metadata TEXT" for each metadata text.
   */
  String generationInfo() throws SQLException
  {
    StringBuilder text = new StringBuilder();
    for (Iterator i = definitions.entrySet().iterator(); i.hasNext(); )
    {
      Map.Entry e = (Map.Entry)i.next();
      text.append("definition ").append(e.getKey()).append(' ')
          .append(KINDS[Struct.discriminator(e.getValue())]).append('\n');
    }
    for (Iterator i = metadata.iterator(); i.hasNext(); )
      text.append("metadata ").append(i.next()).append('\n');
    return text.toString();
  }

  /** The prepares: remembers what it holds, then keeps what is sent; true when it changed. */
  private boolean prepare(Object sent, String text) throws SQLException
  {
    definitionsBefore = new LinkedHashMap(definitions);
    metadataBefore = new ArrayList(metadata);
    targetsBefore = new HashMap(targets);
    keep(text);
    return keep(unions(sent));
  }

  /** prepare(ptr, definitions, srcKinds, updated out, exc) */
  public void prepare(Call call) throws SQLException
  {
    call.out(4, Boolean.valueOf(prepare(call.in(2), "")));
  }

  /** prepareWithInputTypes(ptr, definitions, inputIndexes, inputTypes, updated out, exc) */
  public void prepareWithInputTypes(Call call) throws SQLException
  {
    call.out(5, Boolean.valueOf(prepare(call.in(2), "")));
  }

  /**
   * prepareWthCursorMgrs(ptr, definitions, inputIndexes, inputTypes, inputCounts, cursorManagers,
   * metadata, updated out, exc)
   */
  public void prepareWthCursorMgrs(Call call) throws SQLException, IOException
  {
    call.out(8, Boolean.valueOf(prepare(call.in(2), call.text(7))));
  }

  /** commit(ptr, exc) */
  public void commit(Call call)
  {
    definitionsBefore = null;
    metadataBefore = null;
  }

  /** rollback(ptr, exc) */
  public void rollback(Call call)
  {
    if (definitionsBefore == null)
      return;
    definitions = definitionsBefore;
    metadata = metadataBefore;
    targets = targetsBefore;
    definitionsBefore = null;
    metadataBefore = null;
  }

  /** ? = createCursorManager(ptr, specifiers, name out, exc) */
  public void createCursorManager(Call call) throws SQLException
  {
    call.handOut(new CursorManagerObject(session, this, (ARRAY)call.in(3)), 4);
  }

  /**
   * ? = crtCurMgrWthInputTypes(ptr, definitions, inputIndexes, inputTypes, specifiers, metadata,
   * definitionManagerId, name out, exc)
   */
  public void crtCurMgrWthInputTypes(Call call) throws SQLException, IOException
  {
    keep(unions(call.in(3)));
    keep(call.text(7));
    call.handOut(new CursorManagerObject(session, this, (ARRAY)call.in(6)), 9);
  }

  /** mergeSrcInfoToParentDfnMgr(ptr, parent, merged out, exc): the parent keeps them too. */
  public void mergeSrcInfoToParentDfnMgr(Call call) throws SQLException
  {
    DefinitionManagerObject parent =
      (DefinitionManagerObject)session.object(((Long)call.in(2)).longValue());
    parent.definitions.putAll(definitions);
    parent.targets.putAll(targets);
    for (Iterator i = metadata.iterator(); i.hasNext(); )
      parent.keep((String)i.next());
    call.out(3, Boolean.TRUE);
  }
}
