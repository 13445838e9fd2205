/*
 * Marker throwable with no message or data; callers can tell it apart only by its type.
 */
package com.sylevo.cp365.network.exception;

public class ThirdLoginErrorThrowable extends Throwable
{

    public ThirdLoginErrorThrowable()
    {
    }
}
