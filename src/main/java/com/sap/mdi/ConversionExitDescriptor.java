package com.sap.mdi;

/**
 * Describes one conversion exit: where it applies, its minimum release, and whether it is flagged
 * dangerous.
 */
public final class ConversionExitDescriptor
{
    String              conversionExit;
    String              objectType;
    String              methodName;
    String              parameterName;
    String              fieldName;
    String              release;
    boolean             dangerous;


    /**
     * Private, so every instance goes through the full constructor and carries a name.
     */
    private ConversionExitDescriptor()
    {
    }


    ConversionExitDescriptor(String conversionExit,
                             String objectType,
                             String methodName,
                             String parameterName,
                             String fieldName,
                             String release,
                             boolean dangerous)
    {
        // Upper-cased to match the upper-cased lookup keys in ConversionExitDescriptors. A null
        // name throws here.
        this.conversionExit = conversionExit.toUpperCase();
        this.objectType = objectType;
        this.methodName = methodName;
        this.parameterName = parameterName;
        this.fieldName = fieldName;
        this.release = release;
        this.dangerous = dangerous;
    }


    /**
     * Returns the minimum required SAP release supporting this conversion exit.
     *
     * @return The minimum required SAP release supporting this conversion exit.
     */

    public String getMinimumSupportedRelease()
    {
        return release;
    }


    /**
     * Returns the name of this conversion exit.
     *
     * @return The name of this conversion exit.
     */

    public String getName()
    {
        return conversionExit;
    }


    /**
     * Tells whether this conversion exit is marked as dangerous.
     *
     * @return A boolean value indicating whether this conversion exit is marked as dangerous.
     */

    public boolean isDangerous()
    {
        return dangerous;
    }
}
