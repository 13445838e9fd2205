package com.sylevo.cp365.network.exception;

/**
 * The server could not be reached.
 */
public class NetErrorThrowable extends Throwable
{

    public NetErrorThrowable(String s)
    {
        super(s);
    }
}
