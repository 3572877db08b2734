/*
 * Lazily creates a single instance that tells whether the app holds a runtime permission.
 * checkSelfPermission needs API level 23 or later.
 */
package com.brivovia.payment.lib.permission;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsManager
{
  private static PermissionsManager instance;

  public static synchronized PermissionsManager getInstance()
  {
    if (instance == null)
    {
      instance = new PermissionsManager();
    }
    return instance;
  }

  public boolean hasPermission(Context paramContext, String paramString)
  {
    return paramContext.checkSelfPermission(paramString) == PackageManager.PERMISSION_GRANTED;
  }
}
