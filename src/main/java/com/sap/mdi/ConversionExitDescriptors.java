package com.sap.mdi;

/**
 * Holds conversion exit descriptors keyed by their upper-cased name.
 */
public final class ConversionExitDescriptors
{
    SmartCollection descriptors = new SmartCollection();


    ConversionExitDescriptors()
    {
    }


    void add(ConversionExitDescriptor descriptor)
    {
        // The descriptor's name is already upper-case, so the key matches the form used by exists
        // and the name lookup.
        descriptors.add(descriptor, descriptor.conversionExit);
    }


    void add(String conversionExit,
             String objectType,
             String methodName,
             String parameterName,
             String fieldName,
             String release,
             boolean dangerous)
    {
        ConversionExitDescriptor descriptor = new ConversionExitDescriptor(conversionExit,
                                                                           objectType,
                                                                           methodName,
                                                                           parameterName,
                                                                           fieldName,
                                                                           release,
                                                                           dangerous);

        // Follows the same key rule as add(ConversionExitDescriptor): the constructor upper-cases
        // the name first.
        descriptors.add(descriptor, descriptor.conversionExit);
    }


    /**
     * Tells whether the conversion exit specified is supported by this release.
     *
     * @param conversionExit  The conversion exit to check for existence.
     *
     * @return <code>true</code> if the conversion exit specified is supported by this release.
     */

    public boolean exists(String conversionExit)
    {
        // The query is upper-cased before lookup, so "abc" and "ABC" find the same entry. A null
        // argument throws NullPointerException.
        return descriptors.exists(conversionExit.toUpperCase());
    }


    /**
     * Returns the conversion exit descriptor at the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of an element whose conversion exit descriptor is to be returned.
     *
     * @return The conversion exit descriptor at a specified position.
     */

    public ConversionExitDescriptor getConversionExitDescriptor(int index)
    {
        return (ConversionExitDescriptor) descriptors.getItem(index);
    }


    /**
     * Returns the conversion exit descriptor for the specified conversion exit.
     *
     * @param conversionExit  The conversion exit whose descriptor is to be returned.
     *
     * @return The conversion exit descriptor for the specified conversion exit.
     */

    public ConversionExitDescriptor getConversionExitDescriptor(String conversionExit)
    {
        // Uses the same case folding as exists. What comes back for an unknown name is decided by
        // SmartCollection.getItem.
        return (ConversionExitDescriptor) descriptors.getItem(conversionExit.toUpperCase());
    }


    /**
     * Returns the number of conversion exit descriptors associated
     * with a specified system.
     *
     * @return The number of conversion exit descriptors associated with a specified system.
     */

    public int getSize()
    {
        // Counts every descriptor added, whatever its release.
        return descriptors.getSize();
    }
}
