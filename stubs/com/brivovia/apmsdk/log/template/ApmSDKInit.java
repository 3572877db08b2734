// Stand-in for the APM SDK, which no registry serves: it logs what the core reports, in place of
// sending it to the APM server.
package com.brivovia.apmsdk.log.template;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class ApmSDKInit
{
  public static void init(Context paramContext, Intent paramIntent)
  {
    Bundle localBundle = paramIntent.getExtras();
    for (String key : localBundle.keySet())
    {
      Log.i("ApmSDKInit", key + "=" + localBundle.get(key));
    }
  }
}
