package com.sap.mdi;

/**
 * Implementation of the <code>Countries</code> class.
 */

public final class Countries extends SpecificCollection
{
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
                         Country.class,     // item class
                         Countries.class);  // collection class
    }
}
