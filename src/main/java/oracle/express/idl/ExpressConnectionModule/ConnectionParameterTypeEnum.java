/*
 * The kinds of connection parameter, as an int-backed enumeration with one shared instance per
 * code; toString gives the name, which the client uses as a connection property key.
 */
package oracle.express.idl.ExpressConnectionModule;

import java.io.Serializable;

import oracle.express.idl.util.OlapiException;

public class ConnectionParameterTypeEnum implements Serializable {

  public static final int _VERSION = 0;

  public static final ConnectionParameterTypeEnum VERSION =
    new ConnectionParameterTypeEnum(_VERSION);

  private int __value;
  private static final String[] members = { "VERSION" };

  protected ConnectionParameterTypeEnum(int value) {
    __value = value;  }

  public static ConnectionParameterTypeEnum from_int(int s) {
    switch (s) {
      case _VERSION: return VERSION;
      default: throw new OlapiException("BAD_PARAM", "Enum out of range: [" + 0 + ".." +
              0 + "] : " + s);
    }
  }

  public String toString() {
    return members[__value];
  }

  public int value() {
    return __value;
  }
}
