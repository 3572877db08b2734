/*
 * Finishes a flow when a host screen reports back. forActivity reads the work type from the "data"
 * extra of that activity's intent. handle then either stores the chosen country and completes
 * init, or passes the payment result to the pay listener. The one shared instance keeps the
 * activity and work type between the two calls, so forActivity must come first for each callback.
 */
package com.brivovia.payment.core.control;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.brivovia.apmsdk.common.CommonVars;
import com.brivovia.payment.commons.UCCallbackListenersSets;
import com.brivovia.payment.lib.country.Countries;
import com.brivovia.payment.lib.global.GlobalConfig;

/**
 * Goes on with the flow that the activity's intent names: 0 the country choice, 1 the payment.
 */
public class ActivityControlDispatcher
{
  private static ActivityControlDispatcher instance;
  private Activity activity;
  private int workType;

  public static synchronized ActivityControlDispatcher getInstance()
  {
    if (instance == null)
    {
      instance = new ActivityControlDispatcher();
    }
    return instance;
  }

  public ActivityControlDispatcher forActivity(Activity paramActivity)
  {
    this.activity = paramActivity;
    // This throws if the intent has no "data" bundle, and a missing work type reads as 0, the
    // country choice.
    this.workType = paramActivity.getIntent().getBundleExtra("data").getInt("activity_work_type");
    return this;
  }

  public void handle(Bundle paramBundle)
  {
    switch (this.workType)
    {
    case 0:
      String countryCode = paramBundle.getString("country_code");
      // The choice is kept in the "Init" preferences with commit, which writes synchronously
      // before init goes on.
      this.activity.getSharedPreferences("Init", Context.MODE_PRIVATE).edit().putBoolean("hadSetCountryCode", true).putString("countryCode", countryCode).commit();
      // fromCode gives null for an unknown code, and the next line would then throw.
      GlobalConfig.country = Countries.fromCode(countryCode);
      CommonVars.CTY = GlobalConfig.country.getCode();
      GlobalConfig.initFlags.put("show_country_choice", false);
      InitFlow.proceed();
      break;
    case 1:
      // The host's whole bundle goes to the game, with its "status" as the code, or 0 if absent; a
      // bundle holding only msg "declined" gives callback(0, bundle).
      UCCallbackListenersSets.getPayListener().callback(paramBundle.getInt("status"), paramBundle);
      break;
    }
  }
}
