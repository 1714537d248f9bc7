/*
 * Signals that a conversion exit function was not found; it subclasses ConversionExitException,
 * and its constructors only forward message and cause.
 */
package com.sap.mdi;

public class ConversionExitFunctionNotFoundException extends ConversionExitException
{
    public ConversionExitFunctionNotFoundException()
    {
        super();
    }


    public ConversionExitFunctionNotFoundException(Exception e)
    {
        super(e);
    }


    public ConversionExitFunctionNotFoundException(String message)
    {
        super(message);
    }


    public ConversionExitFunctionNotFoundException(String message, Exception e)
    {
        super(message, e);
    }
}
