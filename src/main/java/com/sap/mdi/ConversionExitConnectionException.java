/*
 * Signals a connection failure during a conversion exit; it subclasses ConversionExitException,
 * and its constructors only forward message and cause.
 */
package com.sap.mdi;

public class ConversionExitConnectionException extends ConversionExitException
{
    public ConversionExitConnectionException()
    {
        super();
    }


    public ConversionExitConnectionException(Exception e)
    {
        super(e);
    }


    public ConversionExitConnectionException(String message)
    {
        super(message);
    }


    public ConversionExitConnectionException(String message, Exception e)
    {
        super(message, e);
    }
}
