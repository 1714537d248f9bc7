package com.sap.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * Business objects on the sample system: types, their details, methods, parameters, key fields,
 * exceptions, documentation, the tree and consistency.
 */
public class BusinessObjectTest
{
    private final ObjectFactory factory = SampleSystem.factory();

    private BOMethod method(String type, int index) throws MetaDataAccessException
    {
        return factory.getBOTypes().getBOTypeByObjectType(type).getBOMethods().getBOMethod(index);
    }

    private static String names(BOParameters parameters)
    {
        String names = "";
        for (int i = 0; i < parameters.getSize(); i++)
            names += (i > 0 ? " " : "") + parameters.getBOParameter(i).getName();
        return names;
    }

    @Test
    public void typesAreListedAndFoundByNameAndTypeInAnyCase() throws Exception
    {
        BOTypes types = factory.getBOTypes();
        assertEquals(3, types.getSize());
        assertSame(types, factory.getBOTypes(true));
        BOType flight = types.getBOTypeByObjectName("flight");
        assertEquals("SFLIGHT", flight.getObjectType());
        assertEquals("FLIGHT", flight.getObjectName());
        assertEquals("Flight of a connection on a date", flight.getDescription());
        assertSame(types.getBOType(2), types.getBOTypeByObjectType("sAirline"));
        assertEquals(2, types.getBOTypeByObjectType("SAIRLINE").getIndex());
        assertTrue(types.existsByObjectName("FlightExtension"));
        assertTrue(types.existsByObjectType("zflight"));
        assertNull(types.getBOTypeByObjectName("SFLIGHT"));
        assertFalse(types.existsByObjectType("FLIGHT"));
    }

    @Test
    public void detailsOfTypes() throws Exception
    {
        BOTypes types = factory.getBOTypes();
        BOType flight = types.getBOTypeByObjectType("SFLIGHT");
        assertTrue(flight.isDelegated());
        assertEquals("ZFLIGHT", flight.getDelegationObjectType());
        assertTrue(flight.isReleased());
        assertFalse(flight.isObsolete());
        assertEquals("40A 46C 40A", flight.getReleaseCreated() + " " + flight.getReleaseChanged() + " "
                     + flight.getReleaseReleased());
        BOKeyFields keys = flight.getBOKeyFields();
        assertEquals(3, keys.getSize());
        assertEquals("CONNECTIONID", keys.getBOKeyField(1).getName());

        BOType extension = types.getBOTypeByObjectType("ZFLIGHT");
        assertFalse(extension.isDelegated());
        assertEquals("SFLIGHT", extension.getParentObjectType());
        assertFalse(extension.isReleased());

        BOType airline = types.getBOTypeByObjectType("SAIRLINE");
        assertTrue(airline.isObsolete());
        assertEquals("46C", airline.getReleaseObsolete());
    }

    @Test
    public void methodsWithTheirParametersAndExceptions() throws Exception
    {
        BOMethod getList = method("SFLIGHT", 0);
        assertEquals("GETLIST", getList.getName());
        assertEquals("BAPI_FLIGHT_GETLIST", getList.getRfmName());
        assertTrue(getList.isFactoryMethod());
        assertFalse(getList.isInstanceMethod());
        BOMethod getDetail = method("SFLIGHT", 1);
        assertTrue(getDetail.isInstanceMethod());
        assertFalse(getDetail.isFactoryMethod());

        // a scalar parameter takes its dictionary data, a structure its length
        BOParameter airline = getList.getBOParameters().getBOParameter("airline");
        assertEquals(0, airline.getIndex());
        assertTrue(airline.isScalar());
        assertEquals("AIRLINE", airline.getRfmParameterName());
        assertEquals("BAPISFLDAT", airline.getStructureName());
        assertEquals("AIRLINEID", airline.getScalarFieldName());
        assertEquals("C", airline.getScalarDataTypeABAP());
        assertEquals(6, airline.getInternalLength());
        assertEquals(3, airline.getScalarOutputLength());
        assertEquals("40A", airline.getReleaseCreated());
        BOParameter flightData = getDetail.getBOParameters().getBOParameter("FlightData");
        assertTrue(flightData.isStructure());
        assertEquals(36, flightData.getInternalLength());
        assertEquals(1, getList.getBOParameters().getBOParameter("FLIGHTLIST").getIndex());

        assertEquals("NOTFOUND", getDetail.getBOExceptions().getBOException(0).getName());
        assertSame(getDetail.getBOExceptions().getBOException(0), getDetail.getBOExceptions().getBOException("NotFound"));
        assertEquals(0, getList.getBOExceptions().getSize());
    }

    @Test
    public void parameterFilters() throws Exception
    {
        BOParameters parameters = method("SFLIGHT", 0).getBOParameters();
        assertEquals("AIRLINE FLIGHTLIST", names(parameters.getBOImportParameters()));
        assertEquals("FLIGHTLIST RETURN", names(parameters.getBOExportParameters()));
        assertEquals("FLIGHTLIST", names(parameters.getBOMandatoryParameters()));
        assertEquals("AIRLINE RETURN", names(parameters.getBOOptionalParameters()));
        assertEquals("AIRLINE", names(parameters.getBOScalarParameters()));
        assertEquals("FLIGHTLIST RETURN", names(parameters.getBOTableParameters()));
        assertEquals("", names(parameters.getBOStructureParameters()));
        assertEquals("FLIGHTDATA RETURN", names(method("SFLIGHT", 1).getBOParameters().getBOStructureParameters()));
    }

    @Test
    public void treeFromTheRoot() throws Exception
    {
        BOTreeNode root = factory.getBOTreeRootNode();
        assertSame(root, factory.getBOTreeRootNode());
        assertNull(root.getParent());
        assertEquals(2, root.getChildCount());
        BOTreeNode model = root.getChildAt(0);
        assertEquals("BC-FLT", model.getName());
        assertEquals("Flight data model", model.getDescription());
        assertTrue(model.getAllowsChildren());
        assertSame(root, model.getParent());
        assertEquals(1, root.getIndex(root.getChildAt(1)));
        assertEquals(2, model.getChildCount());
        BOTreeNode airline = model.getChildAt(1);
        assertTrue(airline.isLeaf());
        assertEquals("AIRLINE", airline.getName());
        assertEquals("Airline carrier", airline.getDescription());
        assertSame(factory.getBOTypes().getBOTypeByObjectType("SAIRLINE"), airline.getBOType());
        assertSame(model, airline.getParent());
        assertEquals(1, model.getIndex(airline));
        assertEquals("ZFLIGHT", root.getChildAt(1).getChildAt(0).getBOType().getObjectType());
    }

    @Test
    public void typeTheSystemLacks() throws Exception
    {
        BOType missing = new BOType("NONE", "ZNONE", "");
        missing.parent = factory.getBOTypes();
        try
        {
            missing.getBOMethods();
            fail();
        }
        catch (MetaDataAccessBadRfcReturnCodeException e)
        {
            assertTrue(e.getMessage().indexOf("OBJTYPE_NOT_FOUND") >= 0);
        }
    }
}
