package com.sap.mdi;

/**
 * The texts of a dictionary field.
 */
public final class FieldTexts
{
    String description = "";


    FieldTexts()
    {
    }


    /**
     * Returns the description of the field.
     */
    public String getDescription()
    {
        return description;
    }
}
