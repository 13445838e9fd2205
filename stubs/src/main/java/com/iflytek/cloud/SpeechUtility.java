// Stand-in for the iFlytek speech SDK (com.iflytek.cloud.SpeechUtility), which can't be had here: no registry
// serves it and its speech service can't be reached. Only keeps the one utility created.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {

    private static SpeechUtility sUtility;

    private SpeechUtility() {
    }

    public static synchronized SpeechUtility createUtility(Context context, String params) {
        if (sUtility == null) {
            sUtility = new SpeechUtility();
        }
        return sUtility;
    }

    public static SpeechUtility getUtility() {
        return sUtility;
    }
}
