/*
 * The game's listener for results: a status code, 1 for success and 0 for failure, with a bundle.
 */
package com.brivovia.payment.sdk;

import android.os.Bundle;

public interface SDKCallbackListener
{
  void callback(int paramInt, Bundle paramBundle);
}
