/*
 * Stand-in for the SAP connector library: the layout of one function module. See JCO.java.
 */
package com.sap.mw.jco;

public interface IFunctionTemplate
{
    /**
     * @return a new function with its parameter lists laid out
     */
    JCO.Function getFunction();
}
