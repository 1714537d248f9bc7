package com.sap.mdi;

import com.sap.mw.jco.JCO;

/**
 * Connects the tests to the sample system in stubs/system, as UIServices connects.
 */
public final class SampleSystem
{
    private SampleSystem()
    {
    }

    public static JCO.Client client()
    {
        JCO.Client client = JCO.createClient("", "", "", "", "", "");
        client.connect();
        return client;
    }

    public static ObjectFactory factory()
    {
        return new ObjectFactory(client());
    }
}
