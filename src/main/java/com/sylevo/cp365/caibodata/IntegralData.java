package com.sylevo.cp365.caibodata;

/**
 * Answer of the fruit game's requests (the player's points, the wins list, a draw): data holds the
 * game's own bean.
 */
public class IntegralData<T> extends BaseData {

    private T data;

    public T getData() {
        return data;
    }
}
