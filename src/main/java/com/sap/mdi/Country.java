package com.sap.mdi;

/**
 * Implementation of the <code>Country</code> class.
 */

public final class Country extends SpecificItem
{
    // internal collections
    Regions regions = null;
    /**
     * Both child collections are built lazily, for all countries of the parent at once, on first
     * access.
     */
    PaymentMethods paymentMethods = null;

    Country()
    {
    }


    Country(String code, String description, GenericCollection collection)
    {
        super(code, description, collection);
    }


    /**
     * Child 0 is the regions and child 1 the payment methods; any other index returns null. Either
     * call may trigger loading.
     */
    public SpecificCollection getChild(int index) throws GenericCollectionException
    {
        if (index == 0)
        {
            return getRegions();
        }

        if (index == 1)
        {
            return getPaymentMethods();
        }

        return null;
    }


    /**
     * Returns the payment method for the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of an element whose payment method is to be returned.
     *
     * @return The <code>PaymentMethod</code> object at the specified position.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public PaymentMethod getPaymentMethod(int index) throws GenericCollectionException
    {
        return (PaymentMethod) getPaymentMethods().getItem(index);
    }


    /**
     * Returns the payment method specified by the payment method code.
     *
     * @param name  The name of the payment method code whose payment method is to be returned.
     *
     * @return The <code>PaymentMethod</code> object representing the specified payment method code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public PaymentMethod getPaymentMethod(String name) throws GenericCollectionException
    {
        return (PaymentMethod) getPaymentMethods().getInternalItem(name);
    }


    /**
     * Returns a collection containing the payment methods belonging to this country.
     *
     * @return A collection containing the payment methods belonging to this country.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public PaymentMethods getPaymentMethods() throws GenericCollectionException
    {
            // Locks the parent Countries so that only one thread populates the children of all
            // countries. A thread that was waiting here then finds the field set and returns.
            synchronized (getParent())
            {
                if (paymentMethods != null)
                {
                    return paymentMethods;
                }

                // Every sibling gets an empty PaymentMethods before loading, so a country with no
                // rows keeps an empty collection and later calls on any sibling skip loading. If
                // retrieveData throws, they are set back to null, so the next call loads again.
                for (int i = 0; i < getParent().getSize(); i++)
                {
                    ((Countries) getParent()).getCountry(i).paymentMethods = new PaymentMethods(getParent().bof);
                }

                // One call covers all countries of the parent, passed as the fragmented
                // collection, using internal codes (flag 0) and LAND1 as the external parameter
                // name.
                try
                {
                    getParent().bof.retrieveData("T042Z",
                                                 0,            // internal/external code flag (0=internal, 1=external)
                                                 "EmployeeBankDetail", // feature name
                                                 "Change",     // detail method name
                                                 "Paymentmethod", // internal parameter group name
                                                 "",           // internal parameter name
                                                 "ZLSCH",      // internal field name
                                                 "TEXT1",      // internal text field name
                                                 (SpecificCollection) getParent(), // fragmented collection
                                                 PaymentMethod.class, // fragmented item class
                                                 PaymentMethods.class, // fragmented collection class
                                                 new String[] {"LAND1"}, // external parameter names
                                                 new int [] {1} );
                }
                catch (GenericCollectionException e)
                {
                    for (int i = 0; i < getParent().getSize(); i++)
                    {
                        ((Countries) getParent()).getCountry(i).paymentMethods = null;
                    }
                    throw e;
                }
            }

        return paymentMethods;
    }


    /**
     * Returns the region for the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of an element whose region is to be returned.
     *
     * @return The <code>Region</code> object at the specified position.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public Region getRegion(int index) throws GenericCollectionException
    {
        return (Region) getRegions().getItem(index);
    }


    /**
     * Returns the region specified.
     *
     * @param name  The name of the region to return.
     *
     * @return The <code>Region</code> object for the specified region code.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public Region getRegion(String name) throws GenericCollectionException
    {
        return (Region) getRegions().getInternalItem(name);
    }


    /**
     * Returns a collection with all regions belonging to this country.
     *
     * @return A collection with all regions belonging to this country.
     *
     * @exception GenericCollectionException  may be raised.
     */

    public Regions getRegions() throws GenericCollectionException
    {
            // Locks the parent for the same reason as getPaymentMethods, so that regions for all
            // countries are built once.
            synchronized (getParent())
            {
                if (regions != null)
                {
                    return regions;
                }

                // Presets an empty Regions on every sibling. A country without rows stays empty
                // rather than null, and a failed load sets them back to null to be tried again.
                for (int i = 0; i < getParent().getSize(); i++)
                {
                    ((Countries) getParent()).getCountry(i).regions = new Regions(getParent().bof);
                }

                // Loads T005S for all countries in one call with internal codes (flag 0). It
                // differs from the payment method load in the int array it passes.
                try
                {
                    getParent().bof.retrieveData("T005S",
                                                 0,               // internal/external code flag (0=internal, 1=external)
                                                 "CompanyCode",   // feature name
                                                 "GetDetail",     // detail method name
                                                 "CompanyCodeAddress", // internal parameter group name
                                                 "Region",        // internal parameter name
                                                 "BLAND",         // internal field name
                                                 "BEZEI",         // internal text field name
                                                 (SpecificCollection) getParent(), // fragmented collection
                                                 Region.class,    // fragmented item class
                                                 Regions.class,   // fragmented collection class
                                                 new String[] {"LAND1"}, // external parameter names
                                                 new int [] {0});
                }
                catch (GenericCollectionException e)
                {
                    for (int i = 0; i < getParent().getSize(); i++)
                    {
                        ((Countries) getParent()).getCountry(i).regions = null;
                    }
                    throw e;
                }
            }

        return regions;
    }
}
