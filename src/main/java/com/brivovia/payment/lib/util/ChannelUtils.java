/*
 * Reads "channel_id" from the app's manifest meta-data as text. It gives null when there is no
 * meta-data, no such key, or the package lookup fails.
 */
package com.brivovia.payment.lib.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtils
{
  public static String getChannelId(Context paramContext)
  {
    try
    {
      ApplicationInfo localApplicationInfo = paramContext.getPackageManager().getApplicationInfo(paramContext.getPackageName(), PackageManager.GET_META_DATA);
      Object localObject = localApplicationInfo.metaData == null ? null : localApplicationInfo.metaData.get("channel_id");
      // toString lets a numeric meta-data value such as 7 come back as "7".
      return localObject == null ? null : localObject.toString();
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      return null;
    }
  }
}
