package com.sylevo.cp365.network.exception;

/**
 * A response body could not be converted into the expected type.
 */
public class ConversionThrowable extends Throwable
{

    public ConversionThrowable(String s)
    {
        super(s);
    }
}
