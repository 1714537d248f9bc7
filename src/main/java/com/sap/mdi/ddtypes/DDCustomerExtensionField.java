package com.sap.mdi.ddtypes;

public class DDCustomerExtensionField
{

    private String name;
    private boolean belongsToAppend;
    private boolean isCiSi;

    /**
     * s becomes the name, flag becomes belongsToAppend and flag1 becomes isCiSi.
     */
    public DDCustomerExtensionField(String s, boolean flag, boolean flag1)
    {
        name = s;
        belongsToAppend = flag;
        isCiSi = flag1;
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

    /**
     * Either flag alone is enough to count as a customer extension.
     */
    public boolean isCustomerExtension()
    {
        return belongsToAppend || isCiSi;
    }
}
