/*
 * Generic callback that takes a status code and an A, and returns a B.
 */
package com.brivovia.payment.face.listener;

public interface CallbackListener<A, B>
{
  B callback(int paramInt, A paramA);
}
