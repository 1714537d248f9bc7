package com.sap.mdi;

/**
 * Implementation of the <code>CompanyCode</code> class.
 */

public final class CompanyCode extends SpecificItem
{
    // flags
    boolean initialized = false;


    // internal directly accessible variables
    String city = "";
    String countryCode = "";
    String currencyCode = "";
    String languageCode = "";
    String chartOfAccountsCode = "";
    String fiscalYearVariantCode = "";
    String vatRegistrationNumber = "";
    String company_Code = "";
    String addressNumber = "";
    String countryCodeISO = "";
    String currencyCodeISO = "";
    String languageCodeISO = "";
    /**
     * Starts as UNKNOWN rather than empty. getControllingArea treats "?" as not yet retrieved and
     * loads it apart from the other details.
     */
    String controllingArea = UNKNOWN;

    // constants
    final static String UNKNOWN = "?";


    CompanyCode()
    {
    }


    CompanyCode(String code, String description, GenericCollection collection)
    {
        super(code, description, collection);
    }


    /**
     * Returns the address number of this company code.
     *
     * @return The address number of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getAddressNumber() throws GenericCollectionException
    {
        // Details are loaded lazily on the first getter call. Until then every field holds its
        // empty-string default.
        if (!initialized)
        {
            retrieveData();
        }

        return addressNumber;
    }


    /**
     * Returns the chart of accounts code for this company code.
     *
     * @return The chart of accounts code for this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getChartOfAccountsCode() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return chartOfAccountsCode;
    }


    /**
     * Returns the name of the company city of this company code.
     *
     * @return The name of the company city of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getCity() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return city;
    }


    /**
     * Returns the company code.
     *
     * @return The company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getCompany_Code() throws GenericCollectionException
    {
        // Reads the separately retrieved company_Code field, not the code passed to the
        // constructor. It stays empty until retrieval fills it.
        if (!initialized)
        {
            retrieveData();
        }

        return company_Code;
    }


    /**
     * Returns the controlling area for the company code.
     *
     * @return The controlling area for the company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getControllingArea() throws GenericCollectionException
    {
        // This value uses its own sentinel instead of the initialized flag and is fetched by
        // retrieveCompanyCode2. If that call leaves "?" in place, every call repeats the lookup
        // and returns "?".
        if (!controllingArea.equals(UNKNOWN))
        {
            return controllingArea;
        }

        // Requires a parent collection whose bof is set, otherwise this dereference throws.
        parent.bof.retrieveCompanyCode2(this);

        return controllingArea;
    }


    /**
     * Returns the country code of this company code.
     *
     * @return The country code of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getCountryCode() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return countryCode;
    }


    /**
     * Returns the ISO country code of this company code.
     *
     * @return The ISO country code of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getCountryCodeISO() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return countryCodeISO;
    }


    /**
     * Returns the currency code of this company code.
     *
     * @return The currency code of this company code.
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
     * Returns the ISO currency code of this company code.
     *
     * @return The ISO currency code of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getCurrencyCodeISO() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return currencyCodeISO;
    }


    /**
     * Returns the fiscal year variant code for this company code.
     *
     * @return The fiscal year variant code for this company code.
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
     * Returns the language code of this company code.
     *
     * @return The language code of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getLanguageCode() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return languageCode;
    }


    /**
     * Returns the ISO language code of this company code.
     *
     * @return The ISO language code of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getLanguageCodeISO() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return languageCodeISO;
    }


    /**
     * Returns the VAT registration nummer of this company code.
     *
     * @return The VAT registration nummer of this company code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public String getVatRegistrationNumber() throws GenericCollectionException
    {
        if (!initialized)
        {
            retrieveData();
        }

        return vatRegistrationNumber;
    }


    /**
     * The guard repeats the callers' check, so a direct call is harmless once loaded. This method
     * never sets initialized itself; the flag changes only where other package code assigns it.
     */
    private void retrieveData() throws GenericCollectionException
    {
        if (initialized)
        {
            return;
        }

        parent.bof.retrieveCompanyCode(this);
    }
}
