package com.sap.mdi;

/**
 * Implementation of the <code>Client</code> class.
 */

public final class Client extends SpecificItem
{
    // internal directly accessible variables
    String city;


    Client()
    {
    }


    /**
     * The city is not set here. It stays null until package code assigns it directly.
     */
    Client(String code, String description, GenericCollection collection)
    {
        super(code, description, collection);
    }


    /**
     * Returns the name of the city of this client.
     *
     * @return The name of the city of this client.
     */

    public String getCity()
    {
        return city;
    }
}
