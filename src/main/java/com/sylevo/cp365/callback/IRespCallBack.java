package com.sylevo.cp365.callback;

/**
 * The answer of a dialog: which button or choice (type) and any values that come with it.
 * <p>
 * Implementations override exactly one of onCallBack, onCallback, onResponse, respCallBack or
 * onResult; they are the same callback under the names the screens use. Dialogs report through
 * onResult or onResultWithValue, and the default onResult hands the answer on to whichever of the
 * other names the implementation overrides (the defaults of those do nothing and return false).
 */
public interface IRespCallBack {

    default boolean onResult(int type, Object... values) {
        return onCallBack(type, values) | onCallback(type, values) | onResponse(type, values) | respCallBack(type, values);
    }

    default boolean onResultWithValue(int type, String value) {
        return onResult(type, value);
    }

    default boolean onCallBack(int type, Object... values) {
        return false;
    }

    default boolean onCallback(int type, Object... values) {
        return false;
    }

    default boolean onResponse(int type, Object... values) {
        return false;
    }

    default boolean respCallBack(int type, Object... values) {
        return false;
    }
}
