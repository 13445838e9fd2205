package com.sylevo.cp365.caibodata;

/**
 * Answer of the chat upload server: status 1 means the upload succeeded and data holds the result.
 */
public class Status<T> {

    public int status;
    public T data;
}
