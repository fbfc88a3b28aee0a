/*
 * Third-party stand-in: the old JDK 1.1 collections package, which no registry serves. A thin
 * type that hands on to java.util, with only the members the project calls.
 */
package com.sun.java.util.collections;

public interface List extends Collection
{
  Object get(int index);
}
