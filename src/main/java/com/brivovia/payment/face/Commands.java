/*
 * Names the commands a caller can send through IDispatcher.invoke.
 */
package com.brivovia.payment.face;

public enum Commands
{
  InitSdk, Pay, ExitSdk, GetProductList, StartService, StopService, ActivityCallback
}
