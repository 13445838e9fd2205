package com.sylevo.cp365.network.exception;

/**
 * The server refused the request for security reasons ("0100"/"0101"), or the user is not logged
 * in; the message is shown to the user.
 */
public class SecurityThrowable extends Throwable
{

    public SecurityThrowable(String s)
    {
        super(s);
    }
}
