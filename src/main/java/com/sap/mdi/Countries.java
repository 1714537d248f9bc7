package com.sap.mdi;

/**
 * Implementation of the <code>Countries</code> class.
 */

public final class Countries extends SpecificCollection
{
    /**
     * Cached Class objects for the item and collection types passed to retrieveData, resolved on
     * first init.
     */
    static Class countryClass;
    static Class countriesClass;

    Countries()
    {
        numberOfItemChildren = 2;
    }


    /**
     * Returns the country information for the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of an element whose country object is to be returned.
     *
     * @return The country at the specified position.
     */

    public Country getCountry(int index)
    {
        return (Country) getItem(index);
    }


    /**
     * Returns the country information for the specified country.
     *
     * @param name  The country whose information is to be returned.
     *
     * @return The <code>Country</code> object for the specified country.
     */

    public Country getCountry(String name)
    {
        return (Country) getInternalItem(name);
    }


    void init(ObjectFactory bof) throws GenericCollectionException
    {
        // Makes repeat calls no-ops once the flag is set. This method never sets it itself.
        if (initialized)
        {
            return;
        }

        this.bof = bof;

        // Flag 1 selects external codes for the T005 entries, with codes from LAND1 and texts from
        // LANDX.
        bof.retrieveData("T005",
                         1,                 // internal/external code flag (0=internal, 1=external)
                         "CompanyCode",     // feature name
                         "GetDetail",       // detail method name
                         "CompanyCodeAddress", // internal parameter group name
                         "Country",         // internal parameter name
                         "LAND1",           // internal field name
                         "LANDX",           // internal text field name
                         this,              // collection
                         countryClass == null ? countryClass = classForName("com.sap.mdi.Country") : countryClass, // item class
                         countriesClass == null ? countriesClass = classForName("com.sap.mdi.Countries") : countriesClass); // collection class
    }

    /**
     * Turns the checked ClassNotFoundException into an Error, so a missing class fails hard and
     * callers need not declare it.
     */
    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }

        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
