/*
 * Holds the SDK's process-wide state in static fields shared by the commanders and the control
 * classes. init fills the country and product list from the game's bundle, and the flows write the
 * other fields.
 */
package com.brivovia.payment.lib.global;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.brivovia.apmsdk.common.CommonVars;
import com.brivovia.payment.lib.country.Countries;

import java.util.ArrayList;
import java.util.HashMap;

public class GlobalConfig
{
  public static Context appContext;
  public static Countries country;
  public static String countryCode;
  /**
   * "show_country_choice" is true while the country choice is pending and false once a country is
   * chosen.
   */
  public static HashMap<String, Boolean> initFlags = new HashMap<>();
  public static boolean initialized = false;
  public static ArrayList<String> productList;

  public static void init(Context paramContext, Bundle paramBundle)
  {
    countryCode = paramBundle.getString("country_code");
    // This is replaced on every init, so a bundle without product_list leaves it null.
    productList = paramBundle.getStringArrayList("product_list");
    // With no country code, country keeps its earlier value; an unknown code makes fromCode return
    // null, and the next line throws.
    if (!TextUtils.isEmpty(countryCode))
    {
      country = Countries.fromCode(countryCode);
      CommonVars.CTY = country.getCode();
    }
  }
}
