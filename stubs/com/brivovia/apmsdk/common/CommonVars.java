// Stand-in for the APM SDK, which no registry serves: only what the core uses.
package com.brivovia.apmsdk.common;

public class CommonVars
{
  /** The country code that the APM SDK reports with. */
  public static String CTY;
}
