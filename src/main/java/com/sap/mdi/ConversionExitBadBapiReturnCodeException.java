/*
 * Signals a bad BAPI return code from a conversion exit; as a ConversionExitException subclass,
 * handlers of that base type catch it too.
 */
package com.sap.mdi;

public class ConversionExitBadBapiReturnCodeException extends ConversionExitException
{
    public ConversionExitBadBapiReturnCodeException()
    {
        super();
    }


    public ConversionExitBadBapiReturnCodeException(Exception e)
    {
        super(e);
    }


    public ConversionExitBadBapiReturnCodeException(String message)
    {
        super(message);
    }


    public ConversionExitBadBapiReturnCodeException(String message, Exception e)
    {
        super(message, e);
    }
}
