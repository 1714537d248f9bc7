package com.sap.mdi;

/**
 * Implementation of the <code>CompanyCodes</code> class.
 */

public final class CompanyCodes extends SpecificCollection
{
    CompanyCodes()
    {
    }


    /**
     * Returns the company code at the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of the company code to return.
     *
     * @return The company code at the specified position.
     */

    public CompanyCode getCompanyCode(int index)
    {
        return (CompanyCode) getItem(index);
    }


    /**
     * Returns the company code specified.
     *
     * @param name  The company code to retrieve.
     *
     * @return The company code specified.
     */

    public CompanyCode getCompanyCode(String name)
    {
        // Looks up by company code key, not by position.
        return (CompanyCode) getInternalItem(name);
    }


    /**
     * Stores bof before initCompanyCodes fills the collection. There is no initialized guard, so
     * each call runs initCompanyCodes again.
     */
    void init(ObjectFactory bof) throws GenericCollectionException
    {
        this.bof = bof;

        bof.initCompanyCodes(this);
    }
}
