package com.sap.mdi;

/**
 * Implementation of the <code>Currency</code> class.
 */

public final class Currency extends SpecificItem
{
    // flags
    boolean initialized = false;


    // internal directly accessible variables
    String isoCode = "";
    /**
     * -1 is the value returned while retrieval has not filled in the decimals.
     */
    int decimals = -1;


    Currency()
    {
    }


    Currency(String code, String description, GenericCollection collection)
    {
        super(code, description, collection);
    }


    /**
     * Returns the number of decimals used with this currency.
     *
     * @return The number of decimals used with this currency.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public int getDecimals() throws GenericCollectionException
    {
        // Both getters load lazily through the factory on their first call.
        if (!initialized)
        {
            retrieveData();
        }

        return decimals;
    }


    /**
     * Returns the ISO currency code associated with this currency.
     *
     * @return The ISO currency code associated with this currency.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getISOCode() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return isoCode;
    }


    /**
     * This method does not set initialized itself. The parent and its bof must be set, otherwise
     * the call below throws.
     */
    private void retrieveData() throws GenericCollectionException
    {
        if (initialized)
        {
            return;
        }

        parent.bof.retrieveDataCurrency(this);
    }
}
