/*
 * Holds a dispatcher name in one static field.
 */
package com.brivovia.payment.lib.runtime;

public class ContextHolder
{
  public static String dispatcherName;
}
