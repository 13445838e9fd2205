// Stand-in for the RongCloud IM kit's speech-input panel (io.rong.recognizer.RecognizerView), which can't be had
// here: no registry serves it and the speech recognition service behind it can't be reached. A recording hears
// nothing it can recognise, so it ends with an empty final result.
package io.rong.recognizer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RecognizerView extends RelativeLayout {

    private ResultCallBack mResultCallBack;

    public RecognizerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResultCallBack(ResultCallBack callBack) {
        mResultCallBack = callBack;
    }

    public void startRecord() {
        post(new Runnable() {
            @Override
            public void run() {
                if (mResultCallBack != null) {
                    mResultCallBack.resultCallBack("", true);
                }
            }
        });
    }

    public interface ResultCallBack {
        void resultCallBack(String text, boolean isLast);
    }
}
