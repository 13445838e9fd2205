package com.sylevo.cp365.events;

/**
 * Posted when a payment has ended: every open BaseActivity that listens closes itself.
 */
public class CloseActivityEvent {
}
