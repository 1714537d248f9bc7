/*
 * Signals a bad RFC return code from a conversion exit; as a ConversionExitException subclass,
 * handlers of that base type catch it too.
 */
package com.sap.mdi;

public class ConversionExitBadRfcReturnCodeException extends ConversionExitException
{
    public ConversionExitBadRfcReturnCodeException()
    {
        super();
    }


    public ConversionExitBadRfcReturnCodeException(Exception e)
    {
        super(e);
    }


    public ConversionExitBadRfcReturnCodeException(String message)
    {
        super(message);
    }


    public ConversionExitBadRfcReturnCodeException(String message, Exception e)
    {
        super(message, e);
    }
}
