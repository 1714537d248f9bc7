package com.sap.mdi;

/**
 * Implementation of the <code>Clients</code> class.
 */

public final class Clients extends SpecificCollection
{
    Clients()
    {
    }


    /**
     * Returns the SAP client details of the SAP client
     * at the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of an element whose client is to be returned.
     *
     * @return The <code>Client</code> object at the specified position.
     */

    public Client getClient(int index)
    {
        return (Client) getItem(index);
    }


    /**
     * Returns the SAP client details for the given SAP client code.
     *
     * @param name  The SAP client code whose details are to be retrieved.
     *
     * @return The <code>Client</code> object for the specified SAP client code.
     */

    public Client getClient(String name)
    {
        // Looks up by client code, whereas getClient(int) goes by position.
        return (Client) getInternalItem(name);
    }


    /**
     * The factory is stored before initClients runs so that it is already set while the collection
     * is filled. There is no initialized guard here, unlike Countries.init, so each call runs
     * initClients again.
     */
    void init(ObjectFactory bof) throws GenericCollectionException
    {
        this.bof = bof;

        bof.initClients(this);
    }
}
