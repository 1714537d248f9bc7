/*
 * Signals an unsupported conversion exit; it subclasses ConversionExitException, so base-type
 * handlers catch it, and its constructors only forward message and cause.
 */
package com.sap.mdi;

public class ConversionExitNotSupportedException extends ConversionExitException
{
    public ConversionExitNotSupportedException()
    {
        super();
    }


    public ConversionExitNotSupportedException(Exception e)
    {
        super(e);
    }


    public ConversionExitNotSupportedException(String message)
    {
        super(message);
    }


    public ConversionExitNotSupportedException(String message, Exception e)
    {
        super(message, e);
    }
}
