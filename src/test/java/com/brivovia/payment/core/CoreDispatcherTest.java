/*
 * Runs CoreDispatcher under Robolectric to check the init, country choice, payment and common
 * command flows end to end. Host messages sent through the register listener are kept as intents
 * in hostIntents. Every result the game listener receives is recorded in game as "status text",
 * and each test asserts on these two lists. GlobalConfig is static, so setUp resets its init flag
 * and flags before each test. A host screen is replayed by building HostActivity from the first
 * host intent.
 */
package com.brivovia.payment.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivovia.apmsdk.common.CommonVars;
import com.brivovia.payment.face.Commands;
import com.brivovia.payment.face.IActivityControl;
import com.brivovia.payment.lib.global.GlobalConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CoreDispatcherTest
{
  /**
   * Acts as the host screen: in chosenCountryComesBackAndIsKept, an ActivityCallback from a plain
   * Activity is refused with status 0, while one from this class completes the flow.
   */
  public static class HostActivity extends Activity implements IActivityControl
  {
  }

  private final List<Intent> hostIntents = new ArrayList<>();
  private final List<String> game = new ArrayList<>();
  /**
   * JUnit makes a new test instance for each test, so these fields start fresh, unlike the static
   * GlobalConfig.
   */
  private CoreDispatcher dispatcher = new CoreDispatcher();
  private Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Before
  public void setUp()
  {
    GlobalConfig.initialized = false;
    GlobalConfig.initFlags.clear();
    // The host listener asserts that every message has status 0 and keeps only its "intent"
    // parcelable.
    dispatcher.register(activity, "core", (paramInt, paramBundle) ->
    {
      assertEquals(0, paramInt);
      hostIntents.add((Intent)paramBundle.getParcelable("intent"));
      return null;
    }, new HashMap<>());
  }

  private Bundle invoke(Commands paramCommands, String paramKey, String paramValue, Activity paramActivity)
  {
    Bundle localBundle = new Bundle();
    localBundle.putString("app_id", "g1");
    localBundle.putStringArrayList("product_list", new ArrayList<>(Arrays.asList("gem")));
    // The one extra key is set even when its value is null.
    localBundle.putString(paramKey, paramValue);
    // Records "status text", where text is the result's country_code or, when that is missing, its
    // msg; a successful init for DE gives "1 DE".
    return dispatcher.invoke(paramCommands, localBundle, paramActivity, (paramInt, paramResult) -> game.add(paramInt + " " + paramResult.getString("country_code", paramResult.getString("msg"))));
  }

  private Activity host()
  {
    // Replays the first host intent, so the activity carries that intent's "data" bundle, which
    // ActivityControlDispatcher reads for the work type.
    return Robolectric.buildActivity(HostActivity.class, hostIntents.get(0)).get();
  }

  private String logged(String paramTag)
  {
    return ShadowLog.getLogsForTag(paramTag).toString();
  }

  @Test
  public void initWithoutCountryHandsHostTheCountryChoice()
  {
    invoke(Commands.InitSdk, "country_code", null, activity);
    assertEquals(0x30000000, hostIntents.get(0).getFlags());
    Bundle localData = hostIntents.get(0).getBundleExtra("data");
    assertEquals("core", localData.getString("from"));
    // A default of true makes the check fail if the key is missing, so the host must get an
    // explicit false.
    assertFalse(localData.getBoolean("hadSetCountryCode", true));
    // A default of -1 makes a missing work type fail here rather than read as 0.
    assertEquals(0, localData.getInt("activity_work_type", -1));
    assertTrue(GlobalConfig.initFlags.get("show_country_choice"));
    // Until a country is chosen, the game hears nothing and init stays incomplete.
    assertTrue(game.isEmpty());
    assertFalse(GlobalConfig.initialized);
  }

  @Test
  public void initWithCountryReportsToApmAndEnds()
  {
    // Grants only the phone permission and puts channel_id c7 in the app's meta-data, both of
    // which the report must show.
    shadowOf(activity.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
    Bundle localMeta = new Bundle();
    localMeta.putString("channel_id", "c7");
    shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = localMeta;
    invoke(Commands.InitSdk, "country_code", "de", activity);
    // Init runs twice so the regex can check that the same 32-character user_id is reported both
    // times.
    invoke(Commands.InitSdk, "country_code", "de", activity);
    String str = logged("ApmSDKInit");
    assertTrue(str, str.matches("(?s).*user_id=(\\w{32})\\b.*user_id=\\1\\b.*"));
    // storagePermission is false because only the phone permission was granted.
    for (String localLine : new String[] {"game_id=g1", "channel_id=c7", "phonePermission=true", "storagePermission=false"})
    {
      assertTrue(str.contains(localLine));
    }
    // Each init reaches the game with the code from "de" in upper case.
    assertEquals(Arrays.asList("1 DE", "1 DE"), game);
    assertEquals("DE", CommonVars.CTY);
    assertTrue(GlobalConfig.initialized);
  }

  @Test
  public void initErrorsAreLoggedNotThrown()
  {
    // A null bundle and a null listener must not throw; the error is only logged with 6012.
    dispatcher.invoke(Commands.InitSdk, null, activity, null);
    assertTrue(logged("InitCommander").contains("6012"));
    Bundle localBundle = new Bundle();
    localBundle.putString("country_code", "DE");
    // A bundle with only a country still fails without throwing, is logged with 6011, and leaves
    // init incomplete.
    dispatcher.invoke(Commands.InitSdk, localBundle, activity, null);
    assertFalse(GlobalConfig.initialized);
    assertTrue(logged("InitCommander").contains("6011"));
  }

  @Test
  public void chosenCountryComesBackAndIsKept()
  {
    invoke(Commands.InitSdk, "country_code", null, activity);
    // A callback from a plain Activity is refused with status 0, and init stays incomplete.
    assertEquals(0, invoke(Commands.ActivityCallback, "country_code", "FR", activity).getInt("status", -1));
    assertFalse(GlobalConfig.initialized);
    // From the host screen, the choice completes init and reports FR to the game.
    invoke(Commands.ActivityCallback, "country_code", "FR", host());
    // A second init without a country now uses the saved FR and sends no new host intent, as the
    // size check of 1 shows.
    invoke(Commands.InitSdk, "country_code", null, activity);
    assertEquals(Arrays.asList("1 FR", "1 FR"), game);
    assertEquals("FR", CommonVars.CTY);
    // ActivityControlDispatcher cleared the flag when the country was chosen.
    assertFalse(GlobalConfig.initFlags.get("show_country_choice"));
    assertEquals(1, hostIntents.size());
  }

  @Test
  public void payNeedsInitThenReturnsTheHostsResult()
  {
    // Pay before init answers at once with status 0 and sends nothing to the host, so
    // hostIntents[0] below is the pay intent.
    invoke(Commands.Pay, "product_id", "gem", activity);
    invoke(Commands.InitSdk, "country_code", "DE", activity);
    invoke(Commands.Pay, "product_id", "gem", activity);
    Bundle localData = hostIntents.get(0).getBundleExtra("data");
    assertEquals("gem", localData.getString("product_id"));
    assertEquals(1, localData.getInt("activity_work_type"));
    // The host's result carries no status, so the game gets 0 with the host's msg.
    invoke(Commands.ActivityCallback, "msg", "declined", host());
    assertEquals(Arrays.asList("0 pay before init", "1 DE", "0 declined"), game);
  }

  @Test
  public void commonCommands()
  {
    invoke(Commands.InitSdk, "country_code", "DE", activity);
    // GetProductList reads no argument, so the key x only fills the helper's parameter.
    Bundle localList = invoke(Commands.GetProductList, "x", null, activity);
    assertEquals(1, localList.getInt("status"));
    assertEquals(Arrays.asList("gem"), localList.getStringArrayList("product_list"));
    // The service name is resolved as a class in the calling activity's package.
    assertEquals(1, invoke(Commands.StartService, "service", "a.Sync", activity).getInt("status"));
    assertEquals(1, invoke(Commands.StopService, "service", "a.Sync", activity).getInt("status"));
    // ExitSdk clears initialized, so the Pay that follows is refused as before init.
    invoke(Commands.ExitSdk, "x", null, activity);
    invoke(Commands.Pay, "product_id", "gem", activity);
    assertEquals(Arrays.asList("1 DE", "0 pay before init"), game);
    // No host intent was sent: init with DE needs no country choice, and the refused Pay sends
    // nothing.
    assertTrue(hostIntents.isEmpty());
  }
}
