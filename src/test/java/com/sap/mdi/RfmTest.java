/*
 * Tests function module metadata that ObjectFactory reads from the sample system. Rfms searches by
 * name and description patterns and checks whether a name exists. A found Rfm reads its parameter
 * list only when asked, and that list can be filtered by direction, optionality and kind. Single
 * parameters are then asked about defaults, dictionary data and lengths, and structures come from
 * the dictionary by name. Each test builds its own factory through SampleSystem.factory(), so no
 * cached object passes between tests.
 */
package com.sap.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

/**
 * Function modules of the sample system: search, exists, parameters with their filters, defaults
 * and dictionary data, exceptions, consistency.
 */
public class RfmTest
{
    /**
     * Joins parameter names in list order with single spaces, so a whole filtered list can be
     * compared as one string; an empty list gives "".
     */
    private static String names(RfmParameters parameters)
    {
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < parameters.getSize(); i++)
            names.append(i == 0 ? "" : " ").append(parameters.getRfmParameter(i).getName());
        return names.toString();
    }

    @Test
    public void searchByNameAndTextPattern() throws Exception
    {
        Rfms rfms = SampleSystem.factory().getRfms();
        // The name pattern uses * as a wildcard and matches in any case; here the empty
        // description pattern filters nothing, so both BAPI_FLIGHT_ functions are found.
        Rfms byName = rfms.search("bapi_flight_*", "");
        assertEquals(2, byName.getSize());
        assertEquals("BAPI_FLIGHT_GETLIST", byName.getRfm(0).getName());

        // With name * and description *DETAIL*, the description alone decides, and exactly one
        // function matches.
        Rfms byText = rfms.search("*", "*DETAIL*");
        assertEquals(1, byText.getSize());
        // getRfm by name ignores case within the search result.
        Rfm rfm = byText.getRfm("bapi_flight_getdetail");
        assertEquals("SFLIGHT_BAPI", rfm.getGroupName());
        assertEquals("S", rfm.getApplication());
        assertEquals("Find details of a flight", rfm.getDescription());
        assertEquals("SAPBC_BAPI", rfm.getDevclass());
        assertEquals("BC-MID-BAP", rfm.getComponentId());
        assertEquals(1, rfm.getReleased());
        // a found function reads its interface when asked
        assertEquals("AIRLINEID CONNECTIONID FLIGHTDATE FLIGHT_DATA RETURN", names(rfm.getRfmParameters()));
        // a function the search did not find is not in its result
        assertNull(byText.getRfm("BAPI_FLIGHT_GETLIST"));

        // A pattern that matches nothing gives an empty result, not null.
        assertEquals(0, rfms.search("ZZ*", "").getSize());
        assertEquals(0, rfms.search("*", "nothing*").getSize());
    }

    @Test
    public void existingFunctionGetsItsDescriptionFromTheSearch() throws Exception
    {
        ObjectFactory factory = SampleSystem.factory();
        // exists ignores case, like the other name lookups.
        assertTrue(factory.getRfms().exists("zsfl_booking_create"));
        Rfm rfm = factory.getRfm("ZSFL_BOOKING_CREATE");
        // Both spellings return the same object, so the factory keeps one Rfm per name regardless
        // of case.
        assertSame(rfm, factory.getRfm("zsfl_booking_create"));
        assertEquals("ZSFL_BOOKING", rfm.getGroupName());
        assertEquals("Z", rfm.getApplication());
        assertEquals("Create a flight booking", rfm.getDescription());
        assertEquals("ZSFL", rfm.getDevclass());
        assertEquals("CA", rfm.getComponentId());
    }

    @Test
    public void unknownFunction() throws Exception
    {
        ObjectFactory factory = SampleSystem.factory();
        assertFalse(factory.getRfms().exists("Z_NO_SUCH_FUNCTION"));
        // For a name the system lacks, exists gives false and getRfm gives null instead of
        // throwing.
        assertNull(factory.getRfm("Z_NO_SUCH_FUNCTION"));

        // The function object is built by hand for a name the system lacks and is attached to the
        // factory's list through parent before its interface is read.
        Rfm gone = new Rfm("Z_NO_SUCH_FUNCTION", "", "", "");
        gone.parent = factory.getRfms();
        try
        {
            // Creating the object succeeds; the failure comes only when the interface is read, and
            // the message ends with the reason FU_NOT_FOUND.
            gone.getRfmParameters();
            fail();
        }
        catch (MetaDataAccessBadRfcReturnCodeException e)
        {
            assertTrue(e.getMessage(), e.getMessage().endsWith("FU_NOT_FOUND"));
        }
    }

    @Test
    public void parametersAndExceptions() throws Exception
    {
        Rfm rfm = SampleSystem.factory().getRfm("BAPI_FLIGHT_GETDETAIL");
        RfmParameter airline = rfm.getRfmParameter("airlineid");
        // The flags combine on one parameter: AIRLINEID is a mandatory import scalar and not an
        // export.
        assertTrue(airline.isScalar() && airline.isImport() && airline.isMandatory() && !airline.isExport());
        assertEquals("Airline code", airline.getDescription());
        // getScalarDataTypeABAP gives the ABAP type code, and the scalar's field name is the
        // dictionary field AIRLINEID.
        assertEquals("C", airline.getScalarDataTypeABAP());
        assertEquals("AIRLINEID", airline.getScalarFieldName());
        RfmParameter data = rfm.getRfmParameter("FLIGHT_DATA");
        // FLIGHT_DATA is an optional export typed by the structure BAPISFLDAT.
        assertTrue(data.isStructure() && data.isExport() && data.isOptional());
        assertEquals("BAPISFLDAT", data.getStructureName());

        assertEquals(1, rfm.getRfmExceptions().getSize());
        // Exception lookup ignores case too, and an unknown name gives null.
        assertEquals("FLIGHT_NOT_FOUND", rfm.getRfmException("flight_not_found").getName());
        assertNull(rfm.getRfmException("OTHER"));
    }

    @Test
    public void parameterFilters() throws Exception
    {
        RfmParameters all = SampleSystem.factory().getRfm("ZSFL_BOOKING_CREATE").getRfmParameters();
        // The changing parameter PASSENGERS and the table parameter RETURN appear under both the
        // import and the export filter, so one parameter can pass more than one direction filter.
        assertEquals("BOOKING CARRIER CUSTTYPE BOOKING_DATE TESTRUN REMARK LANGUAGE AGENT MAX_WAIT PASSENGERS RETURN",
                     names(all.getImportParameters()));
        assertEquals("PASSENGERS BOOKING_ID RETURN", names(all.getExportParameters()));
        // Only BOOKING is mandatory.
        assertEquals("BOOKING", names(all.getMandatoryParameters()));
        // Optional is the rest of the list: 12 parameters in all, one mandatory, so 11 optional.
        assertEquals(all.getSize() - 1, all.getOptionalParameters().getSize());
        // The kind filters do not cover the whole list: 8 scalars, 1 structure and 1 table make 10
        // of the 12, and CARRIER (a data element) and PASSENGERS (a table type) pass none of them.
        assertEquals("CUSTTYPE BOOKING_DATE TESTRUN REMARK LANGUAGE AGENT MAX_WAIT BOOKING_ID",
                     names(all.getScalarParameters()));
        assertEquals("BOOKING", names(all.getStructureParameters()));
        assertEquals("RETURN", names(all.getTableParameters()));
        // A filtered list keeps the same parent as the full list.
        assertSame(all.parent, all.getScalarParameters().parent);

        RfmParameter passengers = all.getRfmParameter("PASSENGERS");
        assertTrue(passengers.isTabletype() && passengers.isChanging() && !passengers.isStructure());
        RfmParameter carrier = all.getRfmParameter("CARRIER");
        assertTrue(carrier.isDataelement() && !carrier.isScalar());
        // The data element default is returned as written, quotes included.
        assertEquals("'LH'", carrier.getDataelementDefaultValue());
        // getDDObject gives the dictionary object behind the parameter, here the data element
        // S_CARR_ID.
        assertEquals("S_CARR_ID", carrier.getDDObject().getName());
    }

    @Test
    public void defaultsOfEachKind() throws Exception
    {
        RfmParameters all = SampleSystem.factory().getRfm("ZSFL_BOOKING_CREATE").getRfmParameters();
        assertEquals("P", all.getRfmParameter("CUSTTYPE").getScalarDefaultValue());
        // TESTRUN and REMARK give an empty string, whereas AIRLINE of BAPI_FLIGHT_GETLIST below
        // has no default and gives null.
        assertEquals("", all.getRfmParameter("TESTRUN").getScalarDefaultValue());
        assertEquals("", all.getRfmParameter("REMARK").getScalarDefaultValue());
        assertEquals("E", all.getRfmParameter("LANGUAGE").getScalarDefaultValue());
        assertEquals("DEVELOPER", all.getRfmParameter("AGENT").getScalarDefaultValue());
        assertEquals("30", all.getRfmParameter("MAX_WAIT").getScalarDefaultValue());
        // BOOKING_DATE is defined by SY-DATUM, and its value comes out as today's date in yyyyMMdd
        // form, so the expected value is computed when the test runs.
        assertEquals("SY-DATUM", all.getRfmParameter("BOOKING_DATE").getScalarDefaultDefinition());
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()),
                     all.getRfmParameter("BOOKING_DATE").getScalarDefaultValue());
        assertNull(SampleSystem.factory().getRfm("BAPI_FLIGHT_GETLIST").getRfmParameter("AIRLINE")
                   .getScalarDefaultValue());
        try
        {
            // BOOKING_ID is export only, and asking it for a default throws
            // MetaDataAccessNotImportException.
            all.getRfmParameter("BOOKING_ID").getScalarDefaultValue();
            fail();
        }
        catch (MetaDataAccessNotImportException e)
        {
        }
    }

    @Test
    public void dictionaryDataAndUnicodeLengths() throws Exception
    {
        Rfm rfm = SampleSystem.factory().getRfm("BAPI_FLIGHT_GETDETAIL");
        RfmParameter airline = rfm.getRfmParameter("AIRLINEID");
        // The check table, DD type and length come from the dictionary field behind the parameter;
        // the length of 3 counts characters.
        assertEquals("SCARR", airline.getScalarCheckTable());
        assertEquals("CHAR", airline.getScalarDataTypeDD());
        assertEquals(3, airline.getScalarLength());
        assertTrue(airline.getScalarField().isSearchHelpSupported());
        // help values need a check table whose delivery class is not A; SCARR's is A
        assertFalse(airline.isScalarHelpvaluesSupported());
        // A structure parameter reaches its dictionary structure and its description.
        assertEquals("Flight data for BAPIs", rfm.getRfmParameter("FLIGHT_DATA").getStructure().getDescription());

        // the sample system has two bytes a character
        assertEquals(6, airline.getInternalLength());
        // getInternalLengthUc takes bytes per character: 3 characters give 3 at one byte and 6 at
        // two, which matches getInternalLength on this system.
        assertEquals(3, airline.getInternalLengthUc(1));
        assertEquals(6, airline.getInternalLengthUc(2));
        // MAX_WAIT gives 4 at one byte per character.
        assertEquals(4, SampleSystem.factory().getRfm("ZSFL_BOOKING_CREATE").getRfmParameter("MAX_WAIT")
                        .getInternalLengthUc(1));
        // A structure parameter gives 0 here.
        assertEquals(0, rfm.getRfmParameter("FLIGHT_DATA").getInternalLengthUc(1));
    }

    @Test
    public void parameterNotBasedOnDictionary() throws Exception
    {
        RfmParameter testrun = SampleSystem.factory().getRfm("ZSFL_BOOKING_CREATE").getRfmParameter("TESTRUN");
        assertTrue(testrun.isScalar());
        // TESTRUN is scalar but has no dictionary reference: the DD type still reads C, the
        // structure name is null, and asking for a check table throws
        // MetaDataAccessNotBasedOnDictionaryException.
        assertFalse(testrun.isBasedOnDictionaryReference());
        assertEquals("C", testrun.getScalarDataTypeDD());
        assertNull(testrun.getStructureName());
        try
        {
            testrun.getScalarCheckTable();
            fail();
        }
        catch (MetaDataAccessNotBasedOnDictionaryException e)
        {
        }
    }

    @Test
    public void consistency() throws Exception
    {
        ObjectFactory factory = SampleSystem.factory();
        assertTrue(factory.getRfm("BAPI_FLIGHT_GETDETAIL").isConsistent());
        assertTrue(factory.getRfm("BAPI_FLIGHT_GETLIST").isConsistent());
        // the data element parameter CARRIER and the table type parameter PASSENGERS count as
        // inconsistent
        assertFalse(factory.getRfm("ZSFL_BOOKING_CREATE").isConsistent());
    }

    @Test
    public void structuresFromTheDictionary() throws Exception
    {
        ObjectFactory factory = SampleSystem.factory();
        Structure scarr = factory.getStructure("SCARR");
        // A second request for the same structure returns the same object.
        assertSame(scarr, factory.getStructure("SCARR"));
        assertEquals(4, scarr.getFields().getSize());
        // Field lookup ignores case, and a field reports its own check table.
        assertEquals("TCURC", scarr.getField("currcode").getCheckTable());
        assertEquals("Airline name", scarr.getField("CARRNAME").getDescription());
        assertTrue(scarr.isDatabaseTable());
        assertEquals("TRANSP", scarr.getTableClass());
        assertEquals("A", scarr.getDeliveryClass());
        assertTrue(scarr.isBufferingAllowed());
        assertEquals("T005T", factory.getStructure("T005").getTextTable());
        // A table without a text table gives an empty string, not null.
        assertEquals("", scarr.getTextTable());
        assertFalse(factory.getStructure("BAPISFLDAT").isDatabaseTable());
        // An unknown structure name gives null.
        assertNull(factory.getStructure("ZZ_NONE"));
    }
}
