/*
 * Starts a payment only after init. It keeps the game's listener and forwards a copy of the
 * request, tagged as coming from core with work type 1, to the host through
 * InitCommander.sendToHost. The host's answer later reaches that listener through
 * ActivityControlDispatcher.
 */
package com.brivovia.payment.commands;

import android.app.Activity;
import android.os.Bundle;

import com.brivovia.payment.commons.UCCallbackListenersSets;
import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.ICall;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.logger.Logs;
import com.brivovia.payment.sdk.SDKCallbackListener;

/**
 * Hands the host an intent for its payment screen, whose result comes back with ActivityCallback.
 */
public class PayCommander
  implements ICall
{
  @Override
  public Bundle call(Commands paramCommands, Bundle paramBundle, Activity paramActivity, SDKCallbackListener paramSDKCallbackListener)
  {
    if (!GlobalConfig.initialized)
    {
      // Before init the listener at once gets status 0 with msg "pay before init", nothing goes to
      // the host, and null is returned; the listener must not be null here.
      Logs.e("PayCommander", "pay before init", 6021);
      Bundle localBundle1 = new Bundle();
      localBundle1.putString("msg", "pay before init");
      paramSDKCallbackListener.callback(0, localBundle1);
      return null;
    }
    // Only one pay listener is kept, so a second Pay before the first result replaces the first
    // listener.
    UCCallbackListenersSets.setPayListener(paramSDKCallbackListener);
    // The copy leaves the caller's bundle unchanged, and work type 1 later makes
    // ActivityControlDispatcher route the result to the pay listener.
    Bundle localBundle2 = new Bundle(paramBundle);
    localBundle2.putString("from", "core");
    localBundle2.putInt("activity_work_type", 1);
    InitCommander.sendToHost(localBundle2);
    return null;
  }
}
