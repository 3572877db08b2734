package com.brivovia.payment.face;

/**
 * Marks an activity that was started from a core intent and reports back with ActivityCallback.
 */
public interface IActivityControl
{
}
