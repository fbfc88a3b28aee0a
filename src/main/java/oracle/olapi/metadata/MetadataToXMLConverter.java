/*
 * Collects the metadata objects behind the hidden definitions being sent to the server and writes
 * them as the XML text that goes with the definitions: one Object element per object it was
 * given, in the order given, naming the object by its ID; a custom measure's element also carries
 * the text of its custom expression.
 */
package oracle.olapi.metadata;

import java.util.LinkedHashSet;

import oracle.olapi.metadata.mdm.MdmMeasure;
import oracle.olapi.metadata.mdm.MdmSource;
import oracle.olapi.metadata.mtm.MtmCustomExpression;
import oracle.olapi.metadata.mtm.MtmValueExpression;
import oracle.olapi.transaction.Transaction;

public class MetadataToXMLConverter
{
  private final LinkedHashSet m_Objects = new LinkedHashSet();

  public MetadataToXMLConverter()
  {
  }

  /**
   * The XML does not depend on the transaction of the round being converted.
   */
  public void setTransaction(Transaction transaction)
  {
  }

  /**
   * True when the object was new to this converter.
   */
  public boolean addMetadataObject(MdmSource object)
  {
    return m_Objects.add(object);
  }

  public String generateXMLString()
  {
    StringBuffer xml = new StringBuffer("<Metadata>");
    for (Object o : m_Objects)
    {
      xml.append("<Object ID=\"").append(escape(((MdmSource)o).getID())).append('"');
      // A measure map gives the same expression for every base cube.
      MtmValueExpression expression = o instanceof MdmMeasure
        ? ((MdmMeasure)o).getMeasureMap().getMappedExpression(null) : null;
      if (expression instanceof MtmCustomExpression)
        xml.append(" Expression=\"")
          .append(escape(((MtmCustomExpression)expression).getExpression())).append('"');
      xml.append("/>");
    }
    return xml.append("</Metadata>").toString();
  }

  private static String escape(String text)
  {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
}
