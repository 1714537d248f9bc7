/*
 * Holds one named feature of the connected system with two flags: whether its support has been
 * found out yet and whether it is supported. Package code sets both after probing the system.
 */
package com.sap.mdi;

/**
 * A feature of the connected system: whether it has been found out, and whether it is supported.
 */
public final class Feature
{
    String name;
    String description;
    /**
     * While this is false, supported means nothing yet; ObjectFactory.isSupported loads the
     * currencies first and only then reads supported.
     */
    boolean initialized;
    boolean supported;


    Feature(String name, String description, boolean initialized, boolean supported)
    {
        this.name = name;
        this.description = description;
        this.initialized = initialized;
        this.supported = supported;
    }


    public String getName()
    {
        return name;
    }


    public String getDescription()
    {
        return description;
    }


    public boolean isInitialized()
    {
        return initialized;
    }


    public boolean isSupported()
    {
        return supported;
    }


    void setInitialized(boolean initialized)
    {
        this.initialized = initialized;
    }


    void setSupported(boolean supported)
    {
        this.supported = supported;
    }
}
