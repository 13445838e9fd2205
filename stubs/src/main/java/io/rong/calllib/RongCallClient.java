// Stand-in for the RongCloud call library (io.rong.calllib.RongCallClient), which can't be had here: no registry
// serves it and its call service can't be reached, so no call is ever running: getCallSession() is null.
package io.rong.calllib;

public class RongCallClient {

    private static final RongCallClient sInstance = new RongCallClient();

    public static RongCallClient getInstance() {
        return sInstance;
    }

    public RongCallSession getCallSession() {
        return null;
    }
}
