/*
 * Throwable that carries a server error code alongside its message.
 */
package com.sylevo.cp365.network.exception;

public class ServiceErrorThrowable extends Throwable
{

    /**
     * The no-argument constructor leaves this empty rather than null; the two-argument one stores
     * the code as given.
     */
    private String errorCode;

    public ServiceErrorThrowable()
    {
        errorCode = "";
    }

    public ServiceErrorThrowable(String message, String code)
    {
        super(message);
        errorCode = "";
        errorCode = code;
    }

    public final String getErrorCode()
    {
        return errorCode;
    }
}
