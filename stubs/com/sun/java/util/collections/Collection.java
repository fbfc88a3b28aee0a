/*
 * Third-party stand-in: the old JDK 1.1 collections package, which no registry serves. A thin
 * type that hands on to java.util, with only the members the project calls.
 */
package com.sun.java.util.collections;

public interface Collection
{
  int size();
  boolean isEmpty();
  boolean contains(Object o);
  boolean add(Object o);
  boolean remove(Object o);
  boolean addAll(Collection c);
  void clear();
  Iterator iterator();
  Object[] toArray(Object[] a);
}
