package com.sylevo.cp365.network.exception;

/**
 * A response that could not be read; the message is the response text as far as it was read.
 */
public class ParseThrowable extends Throwable
{

    public ParseThrowable(String s)
    {
        super(s);
    }
}
