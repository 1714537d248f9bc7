/*
 * Checks how collections turn internal codes into external ones through a conversion exit. Plants
 * map codes both ways, while countries, which have no exit, use the internal code as the external
 * one. plantsWithExit swaps the exit on the plants collection, and optionally registers a
 * descriptor, before the first external lookup. Each kind of failure must surface as its own
 * exception type: missing support, an error return, a missing function, or a lost connection.
 */
package com.sap.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sap.mdi.ddtypes.DDFactory;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;

import java.util.Iterator;

import org.junit.Test;

/**
 * External codes through conversion exits: the plants of the sample system carry exit ZPLNT.
 */
public class ConversionExitTest
{
    ObjectFactory bof = SampleSystem.factory();

    @Test
    public void externalCodesOfAConvertedCollection() throws Exception
    {
        Plants plants = bof.getSapData().getPlants();
        // External codes come from the exit, so internal 1000 shows as DE-HAM. existsExternalCode
        // checks external codes only, which is why the internal 2000 is not found.
        assertEquals("DE-HAM", plants.getPlant("1000").getExternalCode());
        assertTrue(plants.existsExternalCode("FR-PAR"));
        assertFalse(plants.existsExternalCode("2000"));
        assertSame(plants.getPlant("1100"), plants.getExternalItem("DE-BER"));
        // The external iterator starts at 1100 (DE-BER) rather than 1000, so it does not follow
        // internal order.
        Iterator external = plants.getExternalIterator();
        assertEquals("1100", ((GenericItem) external.next()).getInternalCode());
        assertTrue(plants.toString().indexOf("Internal code: 1000, External code: DE-HAM, Description: Hamburg") >= 0);
    }

    @Test
    public void internalCodesWhereTheCollectionHasNoExit() throws Exception
    {
        Countries countries = bof.getSapData().getCountries();
        assertEquals("JP", countries.getCountry("JP").getExternalCode());
        assertSame(countries.getCountry("DE"), countries.getExternalItem("DE"));
    }

    /**
     * The plants with the given exit, whose descriptor (if any) names the given BAPI field.
     */
    private Plants plantsWithExit(String exit, String parameter, String field) throws Exception
    {
        Plants plants = bof.getSapData().getPlants();
        // The exit is written into the package-visible field. A null field adds no descriptor,
        // which leaves the exit without one.
        plants.conversionExit = exit;
        if (field != null)
        {
            bof.getConversionExitDescriptors().add(exit, "CompanyCode", "GetDetail", parameter, field, "46C", false);
        }
        return plants;
    }

    @Test(expected = ConversionExitNotSupportedException.class)
    public void exitWithoutDescriptor() throws Exception
    {
        // ZNONE has no descriptor, so the first external lookup reports the exit as not supported.
        plantsWithExit("ZNONE", null, null).existsExternalCode("DE-HAM");
    }

    @Test(expected = ConversionExitNotSupportedException.class)
    public void helpValuesWithOtherThanTwoColumns() throws Exception
    {
        // the help values of countries: key, name, currency, ...
        plantsWithExit("ZCTRY", "CompanyCodeAddress", "Country").getExternalItem("DE-HAM");
    }

    @Test(expected = ConversionExitBadBapiReturnCodeException.class)
    public void errorReturn() throws Exception
    {
        // This descriptor's BAPI answers with an error return, which surfaces as
        // ConversionExitBadBapiReturnCodeException on the first external iteration.
        plantsWithExit("ZBAD", "CompanyCodeAddress", "Street").getExternalIterator();
    }

    @Test(expected = ConversionExitFunctionNotFoundException.class)
    public void functionTheSystemLacks() throws Exception
    {
        Plants plants = bof.getSapData().getPlants();
        // The plants are read before ddFactory is replaced by one whose repository finds no
        // function template. Only the external code lookup meets the missing exit function.
        bof.ddFactory = new DDFactory(bof.client, new IRepository()
        {
            public IFunctionTemplate getFunctionTemplate(String name)
            {
                return null;
            }
        }, bof);
        plants.getPlant(0).getExternalCode();
    }

    @Test(expected = ConversionExitConnectionException.class)
    public void connectionFailure() throws Exception
    {
        Plants plants = bof.getSapData().getPlants();
        // The plants are read while connected, so only the external lookup after the disconnect
        // fails.
        bof.client.disconnect();
        plants.existsExternalCode("DE-HAM");
    }
}
