/*
 * Builds and keeps the value lists of the connected system, with one field per kind of list. Each
 * getter is synchronized, checks its field, and on the first call makes the collection, fills it
 * through init with the shared object factory, and only then stores it. Because the store follows
 * init, a collection whose init throws is never kept, and a later call builds it again. Check
 * table values take a different path: a descriptor looked up through the factory drives a data
 * retrieval into a new collection on every call.
 */
package com.sap.mdi;

/**
 * The value lists of the connected system. Each collection is made and filled on its first call and
 * kept for the later ones.
 */
public final class SapData
{
    /**
     * Shared by every collection's init; also supplies the check table descriptors and runs the
     * retrieval for check tables.
     */
    ObjectFactory bof;

    /**
     * Each of these fields stays null until its getter first completes without error. From then on
     * the same object is returned to every caller and is never refreshed.
     */
    Countries countries;
    Currencies currencies;
    CompanyCodes companyCodes;
    ControllingAreas controllingAreas;
    Clients clients;
    Plants plants;
    PurchasingGroups purchasingGroups;
    POReleaseGroups poReleaseGroups;
    SalesOrganizations salesOrganizations;
    UnitsOfMeasure unitsOfMeasure;
    UnitsOfMeasureISO unitsOfMeasureISO;
    ValuationAreas valuationAreas;


    SapData(ObjectFactory bof)
    {
        this.bof = bof;
    }


    public synchronized Countries getCountries() throws GenericCollectionException
    {
        if (countries == null)
        {
            // The collection is built in a local and assigned only after init returns. If init
            // throws, the field stays null, so the next call retries instead of returning a
            // half-filled list.
            Countries collection = new Countries();
            collection.init(bof);
            countries = collection;
        }
        return countries;
    }


    /**
     * Follows the same pattern as the other getters, except that no GenericCollectionException is
     * declared here.
     */
    public synchronized Currencies getCurrencies()
    {
        if (currencies == null)
        {
            Currencies collection = new Currencies();
            collection.init(bof);
            currencies = collection;
        }
        return currencies;
    }


    public synchronized CompanyCodes getCompanyCodes() throws GenericCollectionException
    {
        if (companyCodes == null)
        {
            CompanyCodes collection = new CompanyCodes();
            collection.init(bof);
            companyCodes = collection;
        }
        return companyCodes;
    }


    public synchronized ControllingAreas getControllingAreas() throws GenericCollectionException
    {
        if (controllingAreas == null)
        {
            ControllingAreas collection = new ControllingAreas();
            collection.init(bof);
            controllingAreas = collection;
        }
        return controllingAreas;
    }


    public synchronized Clients getClients() throws GenericCollectionException
    {
        if (clients == null)
        {
            Clients collection = new Clients();
            collection.init(bof);
            clients = collection;
        }
        return clients;
    }


    public synchronized Plants getPlants() throws GenericCollectionException
    {
        if (plants == null)
        {
            Plants collection = new Plants();
            collection.init(bof);
            plants = collection;
        }
        return plants;
    }


    public synchronized PurchasingGroups getPurchasingGroups() throws GenericCollectionException
    {
        if (purchasingGroups == null)
        {
            PurchasingGroups collection = new PurchasingGroups();
            collection.init(bof);
            purchasingGroups = collection;
        }
        return purchasingGroups;
    }


    public synchronized POReleaseGroups getPOReleaseGroups() throws GenericCollectionException
    {
        if (poReleaseGroups == null)
        {
            POReleaseGroups collection = new POReleaseGroups();
            collection.init(bof);
            poReleaseGroups = collection;
        }
        return poReleaseGroups;
    }


    public synchronized SalesOrganizations getSalesOrganizations() throws GenericCollectionException
    {
        if (salesOrganizations == null)
        {
            SalesOrganizations collection = new SalesOrganizations();
            collection.init(bof);
            salesOrganizations = collection;
        }
        return salesOrganizations;
    }


    public synchronized UnitsOfMeasure getUnitsOfMeasure() throws GenericCollectionException
    {
        if (unitsOfMeasure == null)
        {
            UnitsOfMeasure collection = new UnitsOfMeasure();
            collection.init(bof);
            unitsOfMeasure = collection;
        }
        return unitsOfMeasure;
    }


    public synchronized UnitsOfMeasureISO getUnitsOfMeasureISO() throws GenericCollectionException
    {
        if (unitsOfMeasureISO == null)
        {
            UnitsOfMeasureISO collection = new UnitsOfMeasureISO();
            collection.init(bof);
            unitsOfMeasureISO = collection;
        }
        return unitsOfMeasureISO;
    }


    public synchronized ValuationAreas getValuationAreas() throws GenericCollectionException
    {
        if (valuationAreas == null)
        {
            ValuationAreas collection = new ValuationAreas();
            collection.init(bof);
            valuationAreas = collection;
        }
        return valuationAreas;
    }


    /**
     * Returns the values of the given check table, through its check table descriptor: the code
     * from the table's last key field, the description from the first other field of the help
     * values, the code field's conversion exit.
     *
     * @exception GenericCollectionNotSupportedException  the check table has no descriptor.
     */
    public GenericCollection getGenericCollectionForCheckTable(String checkTable) throws GenericCollectionException
    {
        // The descriptors are fetched from the factory on each call; this method keeps no copy of
        // its own.
        CheckTableDescriptors descriptors = bof.getCheckTableDescriptors();
        // An unknown check table fails here, before any remote call is made.
        if (!descriptors.exists(checkTable))
        {
            throw new GenericCollectionNotSupportedException("No check table descriptor for " + checkTable);
        }
        CheckTableDescriptor descriptor = descriptors.getCheckTableDescriptor(checkTable);
        // The anonymous subclass gives init an empty body. The collection's contents therefore
        // come only from the retrieveData call below.
        SpecificCollection collection = new SpecificCollection(bof)
        {
            void init(ObjectFactory bof)
            {
            }
        };
        // The descriptor's name, object type, method, parameter and field select what is read, and
        // the results go into collection. GenericItem and GenericCollection are passed as the
        // class arguments.
        bof.retrieveData(descriptor.name, 1, descriptor.objectType, descriptor.methodName, descriptor.parameterName,
                         descriptor.fieldName, "", new String[0], collection, GenericItem.class, GenericCollection.class);
        // A new collection comes back on every call; unlike the getters above, this one caches
        // nothing and is not synchronized.
        return collection;
    }
}
