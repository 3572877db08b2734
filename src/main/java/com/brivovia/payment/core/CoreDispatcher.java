/*
 * Routes SDK commands for the core module: ActivityCallback goes to ActivityControlDispatcher for
 * activities that implement IActivityControl, and every other command is looked up in a static
 * table and served by a new commander made by reflection. Because each call gets a fresh
 * commander, commander fields such as InitCommander's context are not shared between calls.
 * Commanders reach the shared instance through getInstance, and register copies the dispatcher
 * name and application context into global holders.
 */
package com.brivovia.payment.core;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.brivovia.payment.commands.CommonCommander;
import com.brivovia.payment.commands.InitCommander;
import com.brivovia.payment.commands.PayCommander;
import com.brivovia.payment.core.control.ActivityControlDispatcher;
import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.Dispatcher;
import com.brivovia.payment.face.IActivityControl;
import com.brivovia.payment.face.ICall;
import com.brivovia.payment.face.IDispatcher;
import com.brivovia.payment.face.listener.CallbackListener;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.runtime.ContextHolder;
import com.brivovia.payment.sdk.SDKCallbackListener;

import java.util.HashMap;

public class CoreDispatcher extends Dispatcher
{
  public static final String MODULE_NAME = "core";
  public static final String TAG = "Core::Dispatcher";
  public static final String VERSION = "3.0.1";
  /**
   * Set by both getInstance and the constructor, so the most recently constructed dispatcher is
   * the one commanders see.
   */
  private static CoreDispatcher instance;
  /**
   * Four commands share CommonCommander; the command itself is passed to call, so one class can
   * serve several.
   */
  private static HashMap<Commands, Class> commandClasses = new HashMap<>();

  static
  {
    commandClasses.put(Commands.InitSdk, InitCommander.class);
    commandClasses.put(Commands.Pay, PayCommander.class);
    commandClasses.put(Commands.ExitSdk, CommonCommander.class);
    commandClasses.put(Commands.GetProductList, CommonCommander.class);
    commandClasses.put(Commands.StartService, CommonCommander.class);
    commandClasses.put(Commands.StopService, CommonCommander.class);
  }

  public CoreDispatcher()
  {
    // Direct construction replaces any earlier singleton.
    instance = this;
  }

  public static synchronized CoreDispatcher getInstance()
  {
    if (instance == null)
    {
      instance = new CoreDispatcher();
    }
    return instance;
  }

  public Bundle invoke(Commands paramCommands, Bundle paramBundle, Activity paramActivity, SDKCallbackListener paramSDKCallbackListener)
  {
    Bundle localBundle;
    switch (paramCommands)
    {
    case ActivityCallback:
      Log.d(TAG, "== activity callback ==");
      // Other activities are ignored but still receive the status-0 bundle below.
      if ((paramActivity != null) && ((paramActivity instanceof IActivityControl)))
      {
        ActivityControlDispatcher.getInstance().forActivity(paramActivity).handle(paramBundle);
      }
      break;
    default:
      Class localClass = commandClasses.get(paramCommands);
      if (localClass != null)
      {
        try
        {
          // newInstance needs an accessible no-argument constructor and creates a new object on
          // each call.
          ICall localICall = (ICall)localClass.newInstance();
          // The commander's result is returned as is and may be null, as InitCommander's always
          // is.
          return localICall.call(paramCommands, paramBundle, paramActivity, paramSDKCallbackListener);
        }
        catch (InstantiationException localInstantiationException)
        {
          localInstantiationException.printStackTrace();
          // break leaves the switch, so a failed instantiation returns the plain status-0 bundle
          // without "msg", unlike an unmapped command.
          break;
        }
        catch (IllegalAccessException localIllegalAccessException)
        {
          localIllegalAccessException.printStackTrace();
          break;
        }
      }
      // Reached only for commands with no table entry; for example, an unmapped X yields "core not
      // define X function/interface." in both the log and "msg".
      Log.e("invoke", String.format("%s not define %s function/interface.", MODULE_NAME, paramCommands.toString()));
      localBundle = new Bundle();
      localBundle.putInt("status", 0);
      localBundle.putString("msg", String.format("%s not define %s function/interface.", MODULE_NAME, paramCommands.toString()));
      return localBundle;
    }
    localBundle = new Bundle();
    localBundle.putInt("status", 0);
    return localBundle;
  }

  @Override
  public void register(Context paramContext, String paramString, CallbackListener<Bundle, Bundle> paramCallbackListener, HashMap<Commands, IDispatcher> paramHashMap)
  {
    Log.d(TAG, "==Core Dispatcher register==");
    // Base registration runs first; afterwards the name and the application context, rather than
    // the passed context, are stored in global holders.
    super.register(paramContext, paramString, paramCallbackListener, paramHashMap);
    ContextHolder.dispatcherName = paramString;
    GlobalConfig.appContext = paramContext.getApplicationContext();
  }
}
