/*
 * Third-party stand-in: the old JDK 1.1 collections package, which no registry serves. A thin
 * type that hands on to java.util, with only the members the project calls.
 */
package com.sun.java.util.collections;

public class HashMap implements Map
{
  private final java.util.Map map = new java.util.LinkedHashMap();

  public Object get(Object key) { return map.get(key); }
  public Object put(Object key, Object value) { return map.put(key, value); }
  public Object remove(Object key) { return map.remove(key); }
  public void clear() { map.clear(); }

  /** A set of this package's entries; setValue on one writes through to the map. */
  public Set entrySet()
  {
    Set entries = new HashSet();
    for (Object o : map.entrySet())
    {
      final java.util.Map.Entry e = (java.util.Map.Entry)o;
      entries.add(new Entry()
      {
        public Object getKey() { return e.getKey(); }
        public Object getValue() { return e.getValue(); }
        public Object setValue(Object value) { return e.setValue(value); }
      });
    }
    return entries;
  }
}
