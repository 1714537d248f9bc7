package com.sap.mdi;

/**
 * Implementation of the <code>Currencies</code> class.
 */

public final class Currencies extends SpecificCollection
{
    Currencies()
    {
    }


    /**
     * Returns the currency information for the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of an element whose currency information is to be returned.
     *
     * @return The currency at the specified position.
     */

    public Currency getCurrency(int index)
    {
        return (Currency) getItem(index);
    }


    /**
     * Returns the currency information for the specified currency.
     *
     * @param name  The name of the currency whose information is to be returned.
     *
     * @return The <code>Currency</code> object with the specified currency code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public Currency getCurrency(String name) throws GenericCollectionException
    {
        // When CURRENCY_SAPDATA is supported, the currency comes from this collection; otherwise
        // the factory supplies it by name.
        if (bof.isSupported("CURRENCY_SAPDATA"))
        {
            return (Currency) getInternalItem(name);
        }

        else
        {
            return bof.getCurrency(name);
        }
    }


    /**
     * Unlike the other init methods, this one declares no exception. Any failure while loading is
     * absorbed and recorded on the feature.
     */
    void init(ObjectFactory bof)
    {
        if (initialized)
        {
            return;
        }

        this.bof = bof;

        // Set before loading, so a failed load is not attempted again on later calls.
        initialized = true;

        // The feature is marked initialized up front, and its supported flag is then set by the
        // outcome below.
        Feature feature = bof.getFeatures().getFeature("CURRENCY_SAPDATA");
        feature.setInitialized(true);

        try
        {
            bof.retrieveData("TCURC",
                             0,        // internal/external code flag (0=internal, 1=external)
                             "CompanyCode", // feature name
                             "GetDetail", // detail method name
                             "CompanyCodeDetail", // internal parameter group name
                             "CURRENCY", // internal parameter name
                             "WAERS",  // internal field name
                             "LTEXT",  // internal text field name
                             this,     // fragmented collection
                             Currency.class, // fragmented item class
                             Currencies.class); // fragmented collection class

            // Reached only when retrieveData returns normally.
            feature.setSupported(true);
        }

        catch (Exception e) // any exception : don't throw
        {
            // Catches every exception, so callers learn of a failure only through the feature
            // flag.
            feature.setSupported(false);
        }
    }
}
