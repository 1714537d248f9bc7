/*
 * Base exception for conversion exit failures; it extends ObjectFactoryException, and each
 * constructor passes its message and cause to the superclass.
 */
package com.sap.mdi;

public class ConversionExitException extends ObjectFactoryException
{
    public ConversionExitException()
    {
        super();
    }


    public ConversionExitException(Exception e)
    {
        super(e);
    }


    public ConversionExitException(String message)
    {
        super(message);
    }


    public ConversionExitException(String message, Exception e)
    {
        super(message, e);
    }
}
