package com.sylevo.cp365.network.exception;

/**
 * The server answered with an HTTP error status.
 */
public class ServerErrorThrowable extends Throwable
{

    public ServerErrorThrowable(String s)
    {
        super(s);
    }
}
