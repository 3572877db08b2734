/*
 * Answers the commands that need no host screen with a bundle whose "status" is 1 on success and 0
 * otherwise. ExitSdk clears the initialized flag, and GetProductList returns the list kept by
 * GlobalConfig.init. StartService and StopService start or stop the named class in the calling
 * activity's package.
 */
package com.brivovia.payment.commands;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.ICall;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.sdk.SDKCallbackListener;

public class CommonCommander
  implements ICall
{
  @Override
  public Bundle call(Commands paramCommands, Bundle paramBundle, Activity paramActivity, SDKCallbackListener paramSDKCallbackListener)
  {
    Bundle localBundle = new Bundle();
    boolean done = true;
    // Commands with no case here fall through with done still true, so they report status 1.
    switch (paramCommands)
    {
    case ExitSdk:
      GlobalConfig.initialized = false;
      break;
    case GetProductList:
      localBundle.putStringArrayList("product_list", GlobalConfig.productList);
      // Status is 0 when init got no product_list, and the key then holds null.
      done = GlobalConfig.productList != null;
      break;
    case StartService:
      done = paramActivity.startService(new Intent().setClassName(paramActivity, paramBundle.getString("service"))) != null;
      break;
    case StopService:
      done = paramActivity.stopService(new Intent().setClassName(paramActivity, paramBundle.getString("service")));
      break;
    }
    localBundle.putInt("status", done ? 1 : 0);
    return localBundle;
  }
}
