/*
 * Holds metadata for one check table: an object type, method, parameter and field, plus a release
 * string that getMinimumSupportedRelease returns.
 */
package com.sap.mdi;

public final class CheckTableDescriptor
{
    String              name;
    String              objectType;
    String              methodName;
    String              parameterName;
    String              fieldName;
    String              release;


    private CheckTableDescriptor()
    {
    }


    CheckTableDescriptor(String name,
                         String objectType,
                         String methodName,
                         String parameterName,
                         String fieldName,
                         String release)
    {
        // Upper-casing makes the stored name the case-insensitive key that CheckTableDescriptors
        // uses; a null name throws NullPointerException here.
        this.name = name.toUpperCase();
        this.objectType = objectType;
        this.methodName = methodName;
        this.parameterName = parameterName;
        this.fieldName = fieldName;
        this.release = release;
    }


    public String getMinimumSupportedRelease()
    {
        return release;
    }


    public String getName()
    {
        return name;
    }
}
