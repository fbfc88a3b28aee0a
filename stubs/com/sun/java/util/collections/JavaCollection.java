/*
 * Third-party stand-in: the old JDK 1.1 collections package, which no registry serves. A thin
 * type that hands on to java.util, with only the members the project calls.
 */
package com.sun.java.util.collections;

/** Hands each Collection call on to the java.util collection it wraps. */
abstract class JavaCollection implements Collection
{
  final java.util.Collection items;

  JavaCollection(java.util.Collection items) { this.items = items; }

  public int size() { return items.size(); }
  public boolean isEmpty() { return items.isEmpty(); }
  public boolean contains(Object o) { return items.contains(o); }
  public boolean add(Object o) { return items.add(o); }
  public boolean remove(Object o) { return items.remove(o); }
  public void clear() { items.clear(); }
  public Object[] toArray(Object[] a) { return items.toArray(a); }

  public boolean addAll(Collection c)
  {
    boolean changed = false;
    for (Iterator i = c.iterator(); i.hasNext(); )
      changed |= add(i.next());
    return changed;
  }

  public Iterator iterator()
  {
    final java.util.Iterator i = items.iterator();
    return new Iterator()
    {
      public boolean hasNext() { return i.hasNext(); }
      public Object next() { return i.next(); }
    };
  }

  public String toString() { return items.toString(); }
}
