package com.sylevo.cp365.bean;

/**
 * The answer of a game request: success or not, the message to show when not, and the data.
 */
public class BaseBean<T> {

    private final boolean success;
    private final String message;
    private final T data;

    public BaseBean(boolean success, String message, T data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public boolean success() {
        return success;
    }

    public String getMessageA() {
        return message;
    }

    public T getData() {
        return data;
    }
}
