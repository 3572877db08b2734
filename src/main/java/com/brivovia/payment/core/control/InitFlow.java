/*
 * Ends init: it marks the SDK initialized and sends the init listener status 1 with the country
 * code. GlobalConfig.country and the init listener must already be set, or it throws.
 */
package com.brivovia.payment.core.control;

import android.os.Bundle;

import com.brivovia.payment.commons.UCCallbackListenersSets;
import com.brivovia.payment.lib.global.GlobalConfig;

public class InitFlow
{
  public static void proceed()
  {
    GlobalConfig.initialized = true;
    Bundle localBundle = new Bundle();
    localBundle.putString("country_code", GlobalConfig.country.getCode());
    UCCallbackListenersSets.getInitListener().callback(1, localBundle);
  }
}
