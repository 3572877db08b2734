/*
 * Base for dispatchers that keeps the listener given to register, so subclasses can send messages
 * back to the host. The context, name and command map passed to register are ignored here, and
 * getCallbackListener gives null until register runs.
 */
package com.brivovia.payment.face;

import android.content.Context;
import android.os.Bundle;

import com.brivovia.payment.face.listener.CallbackListener;

import java.util.HashMap;

public abstract class Dispatcher
  implements IDispatcher
{
  private CallbackListener<Bundle, Bundle> callbackListener;

  public void register(Context paramContext, String paramString, CallbackListener<Bundle, Bundle> paramCallbackListener, HashMap<Commands, IDispatcher> paramHashMap)
  {
    this.callbackListener = paramCallbackListener;
  }

  public CallbackListener<Bundle, Bundle> getCallbackListener()
  {
    return this.callbackListener;
  }
}
