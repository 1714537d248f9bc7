/*
 * Stand-in for the SAP connector library: the repository of function templates. See JCO.java.
 */
package com.sap.mw.jco;

public interface IRepository
{
    /**
     * @return the template of the named function, or null where the system lacks it
     */
    IFunctionTemplate getFunctionTemplate(String name);
}
