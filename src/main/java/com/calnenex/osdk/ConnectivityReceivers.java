/*
 * Holds one shared intent filter for the connectivity-change broadcast, for receiver subclasses to
 * register with.
 */
package com.calnenex.osdk;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

public final class ConnectivityReceivers 
{
    public static abstract class ConnectivityReceiver extends BroadcastReceiver 
    {
		public static final IntentFilter CONNECTIVITY_FILTER = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
    }
}
