/*
 * Logs at error level with the numeric code before the message, for example "6021: pay before
 * init".
 */
package com.brivovia.payment.lib.logger;

import android.util.Log;

public class Logs
{
  public static void e(String paramString1, String paramString2, int paramInt)
  {
    Log.e(paramString1, paramInt + ": " + paramString2);
  }
}
