package com.sylevo.cp365.network.exception;

/**
 * Carries the server message together with its status code.
 */
public class ServiceErrorThrowable extends Throwable
{

    /**
     * The no-arg constructor leaves this as "".
     */
    private String errorCode;

    public ServiceErrorThrowable()
    {
        errorCode = "";
    }

    public ServiceErrorThrowable(String s, String s1)
    {
        super(s);
        errorCode = "";
        errorCode = s1;
    }

    public final String getErrorCode()
    {
        return errorCode;
    }
}
