/*
 * Third-party stand-in: the old JDK 1.1 collections package, which no registry serves. A thin
 * type that hands on to java.util, with only the members the project calls.
 */
package com.sun.java.util.collections;

public interface Map
{
  Object get(Object key);
  Object put(Object key, Object value);
  Object remove(Object key);
  void clear();
  Set entrySet();

  public interface Entry
  {
    Object getKey();
    Object getValue();
    Object setValue(Object value);
  }
}
