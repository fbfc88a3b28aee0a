/*
 * Stand-in database: a server object value (a STRUCT) as a handler answers it, by SQL type name
 * (the SYS.GEN* name; a 9.2.0.1.0 session reads it as SYS.SQL*) and attributes. As the vendor
 * driver does, it reaches the client as an instance of the class the connection's type map gives
 * for the name, made with the no-arg constructor and filled through set<Attribute> (attribute
 * "majorversion" through setMajorversion); arrays and Structs inside are converted the same way.
 */
package standin;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.sql.ARRAY;

class Struct
{
  final String typeName;
  private final Map attributes = new LinkedHashMap();

  Struct(String typeName)
  {
    this.typeName = typeName;
  }

  Struct with(String attribute, Object value)
  {
    attributes.put(attribute, value);
    return this;
  }

  /** The value as the client reads it into a place of the given type. */
  static Object toClient(Object v, Class type, Session session) throws SQLException
  {
    if (v instanceof Struct)
      return ((Struct)v).toBean(session);
    if (v instanceof ARRAY)
      return new ARRAY((Object[])toClient(((ARRAY)v).getArray(), Object[].class, session));
    if (v instanceof Object[])
    {
      Object[] a = (Object[])v;
      Class element = type.isArray() ? type.getComponentType() : Object.class;
      Object[] result = (Object[])Array.newInstance(element, a.length);
      for (int i = 0; i < a.length; i++)
        result[i] = toClient(a[i], element, session);
      return result;
    }
    return v;
  }

  private Object toBean(Session session) throws SQLException
  {
    Class c = session.typeClass(typeName);
    if (c == null)
      throw new SQLException("stand-in: no type map entry for " + typeName);
    try
    {
      Object bean = c.getConstructor().newInstance();
      for (Iterator i = attributes.entrySet().iterator(); i.hasNext(); )
      {
        Map.Entry e = (Map.Entry)i.next();
        Method setter = setter(c, "set" + capitalized((String)e.getKey()));
        setter.invoke(bean, toClient(e.getValue(), setter.getParameterTypes()[0], session));
      }
      return bean;
    }
    catch (ReflectiveOperationException e)
    {
      throw new SQLException(e.toString(), e);
    }
  }

  /** Reads an attribute of an object the client bound in, through get<Attribute>. */
  static Object attribute(Object bean, String attribute) throws SQLException
  {
    try
    {
      return bean.getClass().getMethod("get" + capitalized(attribute)).invoke(bean);
    }
    catch (ReflectiveOperationException e)
    {
      throw new SQLException(e.toString(), e);
    }
  }

  /** The discriminator of a union the client bound in. */
  static int discriminator(Object union) throws SQLException
  {
    return ((Integer)attribute(union, "discriminator")).intValue();
  }

  /**
   * An object the client bound in as text, attribute by attribute through its getters and arrays
   * element by element, so that two of them can be compared.
   */
  static String text(Object v) throws SQLException
  {
    if (v instanceof Object[])
    {
      StringBuilder s = new StringBuilder("[");
      Object[] a = (Object[])v;
      for (int i = 0; i < a.length; i++)
        s.append(text(a[i])).append(' ');
      return s.append(']').toString();
    }
    if (v == null || v.getClass().getName().startsWith("java."))
      return String.valueOf(v);
    Method[] methods = v.getClass().getMethods();
    Arrays.sort(methods, Comparator.comparing(Method::getName));
    StringBuilder s = new StringBuilder("{");
    try
    {
      for (int i = 0; i < methods.length; i++)
        if (methods[i].getName().startsWith("get") && methods[i].getParameterTypes().length == 0
            && methods[i].getDeclaringClass() != Object.class)
          s.append(methods[i].getName()).append('=').append(text(methods[i].invoke(v))).append(' ');
    }
    catch (ReflectiveOperationException e)
    {
      throw new SQLException(e.toString(), e);
    }
    return s.append('}').toString();
  }

  private static Method setter(Class c, String name) throws NoSuchMethodException
  {
    Method[] methods = c.getMethods();
    for (int i = 0; i < methods.length; i++)
      if (methods[i].getName().equals(name) && methods[i].getParameterTypes().length == 1)
        return methods[i];
    throw new NoSuchMethodException(c.getName() + "." + name);
  }

  private static String capitalized(String s)
  {
    return Character.toUpperCase(s.charAt(0)) + s.substring(1);
  }
}
