/*
 * Holds a field name with two flags; isCustomerExtension is true when either flag is set, so it is
 * false only when both flags are false.
 */
package com.sap.mdi.ddtypes;

public class DDCustomerExtensionField
{

    private String name;
    private boolean belongsToAppend;
    private boolean isCiSi;

    public DDCustomerExtensionField(String name, boolean belongsToAppend, boolean isCiSi)
    {
        this.name = name;
        this.belongsToAppend = belongsToAppend;
        this.isCiSi = isCiSi;
    }

    public String getName()
    {
        return name;
    }

    public boolean belongsToAppend()
    {
        return belongsToAppend;
    }

    public boolean isCiSi()
    {
        return isCiSi;
    }

    public boolean isCustomerExtension()
    {
        return belongsToAppend || isCiSi;
    }
}
