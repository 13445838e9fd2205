// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.offline.MKOfflineMapListener), which can't be had here: no
// registry serves it. Hears offline-map download events (type, state); the stand-in has no offline maps to send.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
