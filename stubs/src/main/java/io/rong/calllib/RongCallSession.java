// Stand-in for the RongCloud call library (io.rong.calllib.RongCallSession), which can't be had here: no registry
// serves it. A call; its active time is when it was connected (0 while it has not been).
package io.rong.calllib;

public class RongCallSession {
    private long activeTime;

    public long getActiveTime() {
        return activeTime;
    }
}
