package com.sylevo.cp365.callback;

import com.sylevo.cp365.customview.CleanEditTextView;

/**
 * Told by a CleanEditTextView whether its text is now usable (enabled) or not.
 */
public interface ICallBack {
    void success(boolean enabled, CleanEditTextView view);
}
