/*
 * Handles one command and returns a result bundle, or null when the answer goes to the listener.
 */
package com.brivovia.payment.face;

import android.app.Activity;
import android.os.Bundle;

import com.brivovia.payment.sdk.SDKCallbackListener;

public interface ICall
{
  Bundle call(Commands paramCommands, Bundle paramBundle, Activity paramActivity, SDKCallbackListener paramSDKCallbackListener);
}
