// Stand-in for the Baidu location SDK (com.baidu.location.BDLocationListener), which can't be had here: no registry
// serves it. Hears each location the client reports.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
