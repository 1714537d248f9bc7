package com.sap.mdi;

/**
 * Implementation of the <code>ControllingArea</code> class.
 */

public final class ControllingArea extends SpecificItem
{
    // flags
    boolean initialized = false;


    // internal directly accessible variables
    String currencyCode = "";
    String chartOfAccountsCode = "";
    String fiscalYearVariantCode = "";


    ControllingArea()
    {
    }


    ControllingArea(String code, String description, GenericCollection collection)
    {
        super(code, description, collection);
    }


    /**
     * Returns the chart of accounts code for the controlling area.
     *
     * @return The chart of accounts code for the controlling area.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getChartOfAccountsCode() throws GenericCollectionException
    {
        // All three fields are loaded lazily on first access; before that they hold "".
        if (!initialized)
        {
            retrieveData();
        }

        return chartOfAccountsCode;
    }


    /**
     * Returns the currency code for the controlling area.
     *
     * @return The currency code for the controlling area.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getCurrencyCode() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return currencyCode;
    }


    /**
     * Returns the fiscal year variant code for the controlling area.
     *
     * @return The fiscal year variant code for the controlling area.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getFiscalYearVariantCode() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return fiscalYearVariantCode;
    }


    /**
     * The guard keeps direct calls from fetching again once initialized, but this method does not
     * set the flag itself. The parent and its bof must be set, otherwise the call below throws.
     */
    private void retrieveData() throws GenericCollectionException
    {
        if (initialized)
        {
            return;
        }

        parent.bof.retrieveControllingArea(this);
    }
}
