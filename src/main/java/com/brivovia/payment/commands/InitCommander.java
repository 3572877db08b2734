/*
 * Runs SDK initialization: it keeps a per-install user id and starts the APM SDK with it, then
 * loads GlobalConfig from the caller's bundle and decides whether InitFlow may proceed. When the
 * config gives no country code and no choice was saved earlier, it asks the host instead, through
 * the dispatcher's callback listener, to start a country-choice screen, and InitFlow is not
 * started. The context set in call is used by every helper, so call must set it before they run.
 * Failures in the config step are logged and leave GlobalConfig.initialized false.
 */
package com.brivovia.payment.commands;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivovia.apmsdk.common.CommonVars;
import com.brivovia.apmsdk.log.template.ApmSDKInit;
import com.brivovia.payment.commons.UCCallbackListenersSets;
import com.brivovia.payment.core.CoreDispatcher;
import com.brivovia.payment.core.control.InitFlow;
import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.ICall;
import com.brivovia.payment.lib.country.Countries;
import com.brivovia.payment.lib.global.GlobalConfig;
import com.brivovia.payment.lib.logger.Logs;
import com.brivovia.payment.lib.permission.PermissionsManager;
import com.brivovia.payment.lib.util.ChannelUtils;
import com.brivovia.payment.sdk.SDKCallbackListener;

import java.util.UUID;

public class InitCommander
  implements ICall
{
  private static final String TAG = "InitCommander";
  private Context context = null;
  /**
   * One preferences file holds both the generated user id and the saved country choice that doInit
   * reads.
   */
  private String preferencesName = "Init";
  private String userIdKey = "userid";

  private void initApmSdk(Bundle paramBundle)
  {
    // The empty default makes a first run, or a cleared store, fall into the branch that creates
    // an id.
    SharedPreferences localSharedPreferences = this.context.getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);
    String userId = localSharedPreferences.getString(this.userIdKey, "");
    if (TextUtils.isEmpty(userId))
    {
      // Removing the dashes from the 36-character UUID text leaves 32 hex characters; the id is
      // made once and reused on later runs.
      userId = UUID.randomUUID().toString().replace("-", "");
      SharedPreferences.Editor localEditor = localSharedPreferences.edit();
      localEditor.putString(this.userIdKey, userId);
      // commit writes synchronously, so the id is already stored when the APM SDK receives it.
      localEditor.commit();
    }
    Intent localIntent = new Intent();
    localIntent.putExtra("user_id", userId);
    // The caller's "app_id" is forwarded under the "game_id" key.
    localIntent.putExtra("game_id", paramBundle.getString("app_id"));
    localIntent.putExtra("channel_id", ChannelUtils.getChannelId(this.context));
    localIntent.putExtra("debug_mode", paramBundle.getBoolean("debug_mode"));
    // Both permission flags are checked now, at init time, and passed as plain booleans.
    localIntent.putExtra("phonePermission", PermissionsManager.getInstance().hasPermission(this.context, Manifest.permission.READ_PHONE_STATE));
    localIntent.putExtra("storagePermission", PermissionsManager.getInstance().hasPermission(this.context, Manifest.permission.WRITE_EXTERNAL_STORAGE));
    ApmSDKInit.init(this.context, localIntent);
  }

  private void doInit(Bundle paramBundle, SDKCallbackListener paramSDKCallbackListener)
  {
    // A null bundle skips everything, including storing the listener, and only logs.
    if (paramBundle != null)
    {
      initApmSdk(paramBundle);
      try
      {
        // The listener is stored before config loading so later stages of the flow can report
        // through it.
        UCCallbackListenersSets.setInitListener(paramSDKCallbackListener);
        GlobalConfig.init(this.context, paramBundle);
        boolean canProceed;
        // A country code supplied by GlobalConfig.init skips the saved-choice lookup entirely.
        if (TextUtils.isEmpty(GlobalConfig.countryCode))
        {
          SharedPreferences localSharedPreferences = this.context.getSharedPreferences(this.preferencesName, Context.MODE_PRIVATE);
          boolean hadSetCountryCode = localSharedPreferences.getBoolean("hadSetCountryCode", false);
          if (!hadSetCountryCode)
          {
            // no country known yet: let the user pick one before continuing
            GlobalConfig.initFlags.put("show_country_choice", true);
            // hadSetCountryCode is always false at this point, so the host is told that no choice
            // exists yet.
            sendCountryChoice(hadSetCountryCode);
            canProceed = false;
          }
          else
          {
            // Restores the earlier choice, and the same code is copied into the APM common vars.
            GlobalConfig.country = Countries.fromCode(localSharedPreferences.getString("countryCode", ""));
            CommonVars.CTY = GlobalConfig.country.getCode();
            GlobalConfig.initFlags.put("show_country_choice", false);
            canProceed = true;
          }
        }
        else
        {
          canProceed = true;
        }
        if (canProceed)
        {
          InitFlow.proceed();
        }
      }
      catch (Exception localException)
      {
        // Any exception in this block, from config loading or InitFlow, marks init as failed and
        // logs its message with code 6011.
        GlobalConfig.initialized = false;
        Logs.e(TAG, localException.getMessage(), 6011);
      }
    }
    else
    {
      Logs.e(TAG, "init paramter is null", 6012);
    }
  }

  /**
   * Builds the bundle that asks the host for the country-choice screen.
   */
  private void sendCountryChoice(boolean paramBoolean)
  {
    Bundle localBundle1 = new Bundle();
    localBundle1.putString("from", "core");
    localBundle1.putBoolean("hadSetCountryCode", paramBoolean);
    localBundle1.putInt("activity_work_type", 0);
    sendToHost(localBundle1);
  }

  /**
   * Hands the host an intent to start, whose "data" is the given bundle. PayCommander uses it too.
   */
  static void sendToHost(Bundle paramBundle)
  {
    Intent localIntent = new Intent();
    localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    localIntent.putExtra("data", paramBundle);
    Bundle localBundle2 = new Bundle();
    localBundle2.putParcelable("intent", localIntent);
    // The intent is delivered through the listener registered with the dispatcher, with code 0 and
    // the intent under "intent".
    CoreDispatcher.getInstance().getCallbackListener().callback(0, localBundle2);
  }

  @Override
  public Bundle call(Commands paramCommands, Bundle paramBundle, Activity paramActivity, SDKCallbackListener paramSDKCallbackListener)
  {
    // The activity becomes the context for preferences and permission checks, so it must be set
    // before doInit runs.
    this.context = paramActivity;
    doInit(paramBundle, paramSDKCallbackListener);
    // Always returns null; results reach the caller through the listener or the host callback.
    return null;
  }
}
