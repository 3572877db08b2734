/*
 * Holds the latest init and pay listeners in static fields, so a result arriving later from a host
 * screen reaches the listener that started the flow. Setting one replaces the previous one, and
 * the getters give null until then.
 */
package com.brivovia.payment.commons;

import com.brivovia.payment.sdk.SDKCallbackListener;

public class UCCallbackListenersSets
{
  private static SDKCallbackListener initListener;
  private static SDKCallbackListener payListener;

  public static SDKCallbackListener getInitListener()
  {
    return initListener;
  }

  public static void setInitListener(SDKCallbackListener paramSDKCallbackListener)
  {
    initListener = paramSDKCallbackListener;
  }

  public static SDKCallbackListener getPayListener()
  {
    return payListener;
  }

  public static void setPayListener(SDKCallbackListener paramSDKCallbackListener)
  {
    payListener = paramSDKCallbackListener;
  }
}
