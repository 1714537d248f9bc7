/*
 * Checks the business object metadata of the sample system, read through an ObjectFactory. The
 * tests cover the three types and how they are looked up, type details, and methods with their
 * parameters and exceptions. They also cover the parameter filters, consistency against the
 * function modules, documentation that is read on demand, and the browsing tree. Lookups chain
 * from the factory to BOTypes, BOType, BOMethods and BOParameters, each by position or by name.
 * Some tests, such as typeTheSystemLacks, set package-visible fields directly, so this class must
 * stay in the same package.
 */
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
    /**
     * JUnit makes a new instance of the class for each test method, so this initializer runs once
     * per test. documentationIsReadOnFirstAccess expects the documentation here to be still
     * unread.
     */
    private final ObjectFactory factory = SampleSystem.factory();

    /**
     * Resolves a method by the object type of its BOType and its position in that type's method
     * list. The object type lookup ignores case, as typesAreListedAndFoundByNameAndTypeInAnyCase
     * shows.
     */
    private BOMethod method(String type, int index) throws MetaDataAccessException
    {
        return factory.getBOTypes().getBOTypeByObjectType(type).getBOMethods().getBOMethod(index);
    }

    /**
     * Joins the names in index order with single spaces and gives "" for an empty collection, so a
     * whole filter result fits one assertion. For example, AIRLINE at index 0 and FLIGHTLIST at
     * index 1 give "AIRLINE FLIGHTLIST".
     */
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
        // Asking again with the flag true gives back the very same collection object, not a new
        // one.
        assertSame(types, factory.getBOTypes(true));
        // Object names and object types are separate keys, and both lookups ignore case. The name
        // "flight" finds FLIGHT, but SFLIGHT is not found as a name and FLIGHT is not found as an
        // object type.
        BOType flight = types.getBOTypeByObjectName("flight");
        assertEquals("SFLIGHT", flight.getObjectType());
        assertEquals("FLIGHT", flight.getObjectName());
        assertEquals("Flight of a connection on a date", flight.getDescription());
        // Index 2 and a mixed-case object type reach the same instance, and the type reports its
        // own position.
        assertSame(types.getBOType(2), types.getBOTypeByObjectType("sBooking"));
        assertEquals(2, types.getBOTypeByObjectType("SBOOKING").getIndex());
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
        // SFLIGHT delegates to ZFLIGHT, while ZFLIGHT is not delegated itself and names SFLIGHT as
        // its parent object type.
        assertTrue(flight.isDelegated());
        assertEquals("ZFLIGHT", flight.getDelegationObjectType());
        assertTrue(flight.isReleased());
        assertFalse(flight.isObsolete());
        // The three release values are joined with spaces, so that one assertion checks their
        // order: created, changed, released.
        assertEquals("40A 46C 40A", flight.getReleaseCreated() + " " + flight.getReleaseChanged() + " "
                     + flight.getReleaseReleased());
        BOKeyFields keys = flight.getBOKeyFields();
        assertEquals(3, keys.getSize());
        // Key fields count from zero, so index 1 is the second of the three.
        assertEquals("CONNECTIONID", keys.getBOKeyField(1).getName());

        BOType extension = types.getBOTypeByObjectType("ZFLIGHT");
        assertFalse(extension.isDelegated());
        assertEquals("SFLIGHT", extension.getParentObjectType());
        assertFalse(extension.isReleased());

        BOType booking = types.getBOTypeByObjectType("SBOOKING");
        assertTrue(booking.isObsolete());
        assertEquals("46C", booking.getReleaseObsolete());
    }

    @Test
    public void methodsWithTheirParametersAndExceptions() throws Exception
    {
        // Methods are addressed by position: on SFLIGHT, 0 is GETLIST and 1 is GETDETAIL. Instance
        // and factory flags are independent, since GETLIST has neither flag and the first method
        // of SBOOKING is a factory method.
        BOMethod getList = method("SFLIGHT", 0);
        assertEquals("GETLIST", getList.getName());
        assertEquals("BAPI_FLIGHT_GETLIST", getList.getRfmName());
        assertFalse(getList.isInstanceMethod());
        assertFalse(getList.isFactoryMethod());
        BOMethod getDetail = method("SFLIGHT", 1);
        assertTrue(getDetail.isInstanceMethod());
        assertFalse(getDetail.isFactoryMethod());
        assertTrue(method("SBOOKING", 0).isFactoryMethod());

        // a scalar parameter takes its dictionary data, a structure its length
        BOParameter airline = getList.getBOParameters().getBOParameter("airline");
        // The name "airline" finds AIRLINE in any case. Its internal length of 6 and output length
        // of 3 are separate figures, so a getter that returned one for the other would fail here.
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
        // FLIGHTLIST sits at index 1 after AIRLINE at 0, so parameter indexes follow the method's
        // parameter order.
        assertEquals(1, getList.getBOParameters().getBOParameter("FLIGHTLIST").getIndex());

        // Exception lookup by name ignores case. The exception holds the same RfmException
        // instance that the method's function module returns for that name.
        BOException notFound = getDetail.getBOExceptions().getBOException("flight_not_found");
        assertSame(getDetail.getBOExceptions().getBOException(0), notFound);
        assertEquals("FLIGHT_NOT_FOUND", notFound.getName());
        assertSame(getDetail.getRfm().getRfmException("FLIGHT_NOT_FOUND"), notFound.getRfmException());
        // A method without exceptions gives an empty collection rather than null.
        assertEquals(0, getList.getBOExceptions().getSize());
    }

    @Test
    public void parameterFilters() throws Exception
    {
        BOParameters parameters = method("SFLIGHT", 0).getBOParameters();
        // Each filter keeps the original parameter order, and one parameter can pass several
        // filters. FLIGHTLIST is both import and export, and RETURN counts as a table in GETLIST
        // but as a structure in GETDETAIL.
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
    public void rfmParametersOfMethods() throws Exception
    {
        BOParameters parameters = method("SFLIGHT", 0).getBOParameters();
        // The function module has three parameters, and the BO parameter FLIGHTLIST maps to
        // FLIGHT_LIST. Because the two names differ, the link cannot be a lookup by the BO name.
        RfmParameters rfmParameters = parameters.getRfmParameters();
        assertEquals(3, rfmParameters.getSize());
        assertSame(rfmParameters.getRfmParameter("FLIGHT_LIST"), parameters.getBOParameter("FlightList").getRfmParameter());
        // A filtered collection hands back the same RfmParameters object as the collection it was
        // taken from.
        assertSame(rfmParameters, parameters.getBOImportParameters().getRfmParameters());
    }

    @Test
    public void consistency() throws Exception
    {
        BOTypes types = factory.getBOTypes();
        // Inconsistency rolls upward. The one bad BOOKING parameter makes its method and the
        // SBOOKING type inconsistent. One bad method makes ZFLIGHT inconsistent even though its
        // other method is consistent.
        assertTrue(method("SFLIGHT", 0).isConsistent());
        assertTrue(method("SFLIGHT", 1).isConsistent());
        assertTrue(types.getBOTypeByObjectType("SFLIGHT").isConsistent());

        // Booking refers to BAPISFLDAT, while the function module takes ZSFL_BOOKING
        BOMethod create = method("SBOOKING", 0);
        assertTrue(create.getBOParameters().getBOParameter("RETURN").isConsistent());
        assertFalse(create.getBOParameters().getBOParameter("BOOKING").isConsistent());
        assertFalse(create.isConsistent());
        assertFalse(types.getBOTypeByObjectType("SBOOKING").isConsistent());

        // a method without parameters over a function module the system lacks
        BOMethod checkSeats = method("ZFLIGHT", 1);
        // This method has no parameters to compare, no function module and an exception without an
        // RfmException. It still counts as inconsistent, so a missing function module alone is
        // enough.
        assertEquals(0, checkSeats.getBOParameters().getSize());
        assertNull(checkSeats.getRfm());
        assertNull(checkSeats.getBOExceptions().getBOException("NO_SEATS").getRfmException());
        assertFalse(checkSeats.isConsistent());
        assertTrue(method("ZFLIGHT", 0).isConsistent());
        assertFalse(types.getBOTypeByObjectType("ZFLIGHT").isConsistent());
    }

    @Test
    public void documentationOfTypesAndParameters() throws Exception
    {
        // Passing true reads the documentation together with the types, so the flag is already set
        // here. In the next test, getBOTypes() without the flag leaves it unset.
        BOType flight = factory.getBOTypes(true).getBOTypeByObjectType("SFLIGHT");
        assertTrue(flight.documentationInitialized);
        String[] lines = flight.getDocumentation();
        assertEquals(3, lines.length);
        assertEquals("&DEFINITION&", lines[0]);
        // The same text, asked through the factory by kind, object type and language, carries two
        // links.
        assertEquals(2, factory.getDocumentation("BO", "SFLIGHT", "E").getLinks().getSize());
        BOParameters parameters = flight.getBOMethods().getBOMethod(0).getBOParameters();
        assertEquals("Code of the airline whose flights are listed; all airlines when empty.",
                     parameters.getBOParameter("AIRLINE").getDocumentation()[0]);
        // A parameter or type without documentation gives an empty array, not null, so callers can
        // take the length directly.
        assertEquals(0, parameters.getBOParameter("RETURN").getDocumentation().length);
        assertEquals(0, factory.getBOTypes().getBOTypeByObjectType("ZFLIGHT").getDocumentation().length);
    }

    @Test
    public void documentationIsReadOnFirstAccess() throws Exception
    {
        BOType flight = factory.getBOTypes().getBOTypeByObjectType("SFLIGHT");
        // Without the flag the type's text is still unread. A parameter of one of its methods can
        // be read first, and the type's own three lines are read on the first getDocumentation
        // call.
        assertFalse(flight.documentationInitialized);
        BOParameter flightData = flight.getBOMethods().getBOMethod(1).getBOParameters().getBOParameter("FLIGHTDATA");
        assertEquals("The data of the flight.", flightData.getDocumentation()[0]);
        assertEquals(3, flight.getDocumentation().length);
    }

    @Test
    public void treeFromTheRoot() throws Exception
    {
        BOTreeNode root = factory.getBOTreeRootNode();
        // The root is kept after the first call, and it has no parent.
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
        BOTreeNode booking = model.getChildAt(1);
        assertTrue(booking.isLeaf());
        assertEquals("BOOKING", booking.getName());
        assertEquals("Booking of a flight", booking.getDescription());
        // A leaf points to the same BOType instance that the type list holds, and getIndex gives a
        // child's position under its parent, counting from zero.
        assertSame(factory.getBOTypes().getBOTypeByObjectType("SBOOKING"), booking.getBOType());
        assertSame(model, booking.getParent());
        assertEquals(1, model.getIndex(booking));
        assertEquals("ZFLIGHT", root.getChildAt(1).getChildAt(0).getBOType().getObjectType());
    }

    @Test
    public void typeTheSystemLacks() throws Exception
    {
        // Builds a BOType directly instead of reading it from the system. Its package-visible
        // parent is set to the factory's type collection before its methods are asked for.
        BOType missing = new BOType("NONE", "ZNONE", "");
        missing.parent = factory.getBOTypes();
        try
        {
            missing.getBOMethods();
            fail();
        }
        catch (MetaDataAccessBadRfcReturnCodeException e)
        {
            // The return code name appears in the exception message, so the check looks for it as
            // a substring.
            assertTrue(e.getMessage().indexOf("OBJTYPE_NOT_FOUND") >= 0);
        }
    }
}
