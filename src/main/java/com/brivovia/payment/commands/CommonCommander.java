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
    boolean bool = true;
    switch (paramCommands)
    {
    case ExitSdk:
      GlobalConfig.initialized = false;
      break;
    case GetProductList:
      localBundle.putStringArrayList("product_list", GlobalConfig.productList);
      bool = GlobalConfig.productList != null;
      break;
    case StartService:
      bool = paramActivity.startService(new Intent().setClassName(paramActivity, paramBundle.getString("service"))) != null;
      break;
    case StopService:
      bool = paramActivity.stopService(new Intent().setClassName(paramActivity, paramBundle.getString("service")));
      break;
    }
    localBundle.putInt("status", bool ? 1 : 0);
    return localBundle;
  }
}
