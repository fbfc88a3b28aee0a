/*
 * Third-party stand-in: the old JDK 1.1 collections package, which no registry serves. A thin
 * type that hands on to java.util, with only the members the project calls.
 */
package com.sun.java.util.collections;

public class ArrayList extends JavaCollection implements List
{
  public ArrayList() { super(new java.util.ArrayList()); }

  public ArrayList(Collection c)
  {
    this();
    addAll(c);
  }

  public Object get(int index) { return ((java.util.List)items).get(index); }
}
