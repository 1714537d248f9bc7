/*
 * Tests DDFactory, which builds ABAP Dictionary objects by name: data elements with domains and
 * built-in types, flat, nested and database structures, table types, fields and reference types.
 * getDDObject leaves fields typed by structures and table types known by name only, while
 * getDDObjectWithSubtree also loads those types below them. DDTreeIterator walks such trees either
 * by calling back a DDTreeContentHandler or step by step through next and nextForward. The factory
 * also runs functions and answers system lookups. One test gives it a repository with an older
 * field-info table layout to check what it still finds.
 */
package com.sap.mdi.ddtypes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.mdi.ObjectFactory;
import com.sap.mdi.SampleSystem;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;

public class DDFactoryTest
{
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own factory
     * and connection.
     */
    private final ObjectFactory bof = SampleSystem.factory();
    /**
     * The dictionary factory is taken from the object factory rather than built directly.
     */
    private final DDFactory factory = bof.getDDFactory();

    @Test
    public void dataElementWithDomainAndFixedValues()
    {
        DDDataelement element = (DDDataelement)factory.getDDObject("S_CARR_ID");
        assertEquals("Airline Code", element.getDescription());
        // The field text at index 2 equals the description for this element.
        assertEquals("Airline Code", element.getFieldtexts()[2]);
        assertEquals("ID", element.getReptext());
        assertEquals("12.03.2004", element.getDate());
        // A data element's child is its domain, and the domain's child is the built-in type.
        DDDomain domain = (DDDomain)element.getChild();
        assertEquals("S_CARR_ID", domain.getDomname());
        List values = new ArrayList();
        for(Iterator i = domain.fixedValuesIterator(); i.hasNext();)
            values.add(((DDFixedValue)i.next()).getFixedValueLow());
        // The fixed values come back in the order AA, LH, UA.
        assertEquals("[AA, LH, UA]", values.toString());
        assertEquals("CHAR", ((DDBuiltInType)domain.getChild()).getDatatype());
    }

    /**
     * A data element typed directly: the connector gives its DOMNAME as "".
     */
    @Test
    public void dataElementWithoutDomainHasItsBuiltInType()
    {
        // Without a domain, the built-in type is the data element's direct child.
        DDObject element = factory.getDDObject("ZGATE_NO");
        assertEquals("CHAR", ((DDBuiltInType)element.getChild()).getDatatype());
    }

    @Test
    public void structureKindsFollowTheNametabHeader()
    {
        // The Java class follows the nametab header: BAPISFLDAT becomes a DDFlatStructure, while
        // ZSFL_BOOKING, with structure and table type fields, does not.
        DDStructure flat = (DDStructure)factory.getDDObject("BAPISFLDAT");
        assertTrue(flat instanceof DDFlatStructure);
        assertEquals("INTTAB", flat.getTabclass());
        assertEquals("Flight data for BAPIs", flat.getDescription());
        assertEquals(4, flat.getNumberOfFields());
        // getField by number starts at 1: field 1 is AIRLINEID, and its child is the data element.
        DDScalarField airline = (DDScalarField)flat.getField(1);
        assertEquals("AIRLINEID", airline.getFieldname());
        assertEquals("SCARR", airline.getChecktable());
        assertEquals("S_CARR_ID", airline.getChild().getName());

        DDStructure nested = (DDStructure)factory.getDDObject("ZSFL_BOOKING");
        assertFalse(nested instanceof DDFlatStructure);
        assertTrue(nested.isNested() && nested.isDeep());
        DDField flight = nested.getField("FLIGHT");
        // getTypeKind reports words such as Structure and Tabletype for fields typed by those
        // kinds.
        assertEquals("Structure", flight.getTypeKind());
        assertNull("loaded by name only", flight.getChild());
        assertEquals("Tabletype", nested.getField("PASSENGERS").getTypeKind());
        DDField extra = nested.getField("EXTRA");
        // EXTRA has a reference: its child is a DDReferenceType, whose own child is the built-in
        // type DATA.
        assertTrue(extra.hasReference());
        assertTrue(extra.getChild() instanceof DDReferenceType);
        assertEquals("DATA", ((DDBuiltInType)extra.getChild().getChild()).getDatatype());
    }

    @Test
    public void databaseTableWithTextTableAppendAndCustomerInclude()
    {
        DDDatabaseStructure table = (DDDatabaseStructure)factory.getDDObject("T005");
        assertEquals("TRANSP", table.getTabclass());
        assertEquals("T005T", table.getTextTableName());
        assertEquals("C", table.getDeliveryClass());
        assertEquals("Countries", table.getDescription());
        // Only append fields are listed; ZZCINOTE counts as a customer extension but not as an
        // append field.
        assertEquals("[ZZREGIONGRP]", table.getAppendFields().toString());
        assertTrue(table.getField("ZZREGIONGRP").belongsToAppend());
        assertTrue(table.getField("ZZCINOTE").isCustomerExtension());
        assertFalse(table.getField("ZZCINOTE").belongsToAppend());
        assertFalse(table.getField("LAND1").isCustomerExtension());
        // setBelongsToAppend marks a field after loading, and a field marked this way then also
        // counts as a customer extension.
        table.getField("LAND1").setBelongsToAppend();
        assertTrue(table.getField("LAND1").belongsToAppend() && table.getField("LAND1").isCustomerExtension());
        assertTrue(table.isClientDependent() && table.isLogged());
        // A structure that is not a database table gives an empty text table name.
        assertEquals("", ((DDStructure)factory.getDDObject("BAPISFLDAT")).getTextTableName());
    }

    @Test
    public void tableTypeWithNamedLineType()
    {
        DDTabletype type = (DDTabletype)factory.getDDObject("ZSFL_PASSENGER_TAB");
        // getDDObject gives the line type only by name and kind; getDDObjectWithSubtree loads it,
        // here ZSFL_PASSENGER with two fields.
        assertEquals("ZSFL_PASSENGER", type.getLinetypeName());
        assertEquals("Structure", type.getLinetype());
        assertEquals("Passengers of a booking", type.getDescription());
        DDTabletype loaded = (DDTabletype)factory.getDDObjectWithSubtree("ZSFL_PASSENGER_TAB");
        assertEquals(2, ((DDStructure)loaded.getChild()).getNumberOfFields());
    }

    @Test
    public void fieldsAndUnknownNames()
    {
        // The two-argument form returns one field of a structure, here the second one.
        DDField field = (DDField)factory.getDDObject("BAPISFLDAT", "CONNECTID");
        assertEquals(2, field.getPosition());
        assertEquals("BAPISFLDAT", field.getParent().getName());
        // An unknown field gives null, and so does asking a data element for a field.
        assertNull(factory.getDDObject("BAPISFLDAT", "NO_SUCH_FIELD"));
        assertNull(factory.getDDObject("S_CARR_ID", "AIRLINEID"));
        // System.out is swapped for a buffer so the test can check what the factory prints.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try
        {
            // Unknown types give null without printing anything, because the not-found case is an
            // expected exception in these lookups.
            assertNull(factory.getDDObject("NO_SUCH_TYPE"));
            assertNull(factory.getDDObjectWithSubtree("NO_SUCH_TYPE", "ANY"));
            assertEquals("an expected ABAP exception prints nothing", "", printed.toString());
            JCO.Function header = factory.getFunction("DD_GET_NAMETAB_HEADER");
            header.getImportParameterList().setValue("NO_SUCH_TYPE", "TABNAME");
            // Running the function directly through execute reports failure as false and prints
            // the exception name.
            assertFalse(factory.execute(header));
            assertTrue(printed.toString().contains("NOT_FOUND"));
        }
        finally
        {
            // System.out is restored even when an assertion fails.
            System.setOut(out);
        }
        assertNull(factory.getFunction("NO_SUCH_FUNCTION"));
        // The ISO language code en maps to the system language E.
        assertEquals("E", factory.getISOLA("en"));
        // The connected system uses two bytes per character.
        assertEquals(2, factory.getUcLengthOfConnectedSystem());
    }

    /**
     * Walks the tree below root and checks that each node started is ended next at its own depth,
     * once, after its children.
     */
    private static List walk(DDObject root)
    {
        final List events = new ArrayList();
        new DDTreeIterator(root, new DDTreeContentHandler()
        {
            // Events are stored as strings: depth plus name for a start, depth, slash and name for
            // an end, with tree and /tree around them.
            public void startTree() { events.add("tree"); }
            public void endTree() { events.add("/tree"); }
            public void startNode(DDObject node, int depth) { events.add(depth + node.getName()); }
            public void endNode(DDObject node, int depth) { events.add(depth + "/" + node.getName()); }
        }).navigate();
        LinkedList open = new LinkedList();
        // Skipping the tree and /tree events, each start is pushed and each end must pop a start
        // with the same depth and name, so an end out of order or without its start fails.
        for(int i = 1; i < events.size() - 1; i++)
        {
            String event = (String)events.get(i);
            if(event.indexOf('/') < 0)
                open.addLast(event);
            else
                assertEquals(events.toString(), open.removeLast(), event.replaceFirst("/", ""));
        }
        // Every started node must have been ended.
        assertTrue(events.toString(), open.isEmpty());
        return events;
    }

    @Test
    public void subtreeWalkOpensAndClosesEveryNode()
    {
        List events = walk(factory.getDDObjectWithSubtree("ZSFL_BOOKING"));
        assertEquals("tree", events.get(0));
        assertEquals("0ZSFL_BOOKING", events.get(1));
        // FLIGHT is a field at depth 1, so its structure BAPISFLDAT follows at depth 2, loaded by
        // the subtree call.
        assertEquals("2BAPISFLDAT", events.get(events.indexOf("1FLIGHT") + 1));
        // The table type at depth 2 is followed by its line type at depth 3.
        assertEquals("3ZSFL_PASSENGER", events.get(events.indexOf("2ZSFL_PASSENGER_TAB") + 1));
        // The root ends last, just before /tree.
        assertEquals("0/ZSFL_BOOKING", events.get(events.size() - 2));

        DDTreeIterator iterator = new DDTreeIterator(factory.getDDObjectWithSubtree("BAPISFLDAT"));
        // Here the first node from next is the field AIRLINEID at depth 1, and it is an opening
        // node.
        DDNode node = iterator.next();
        assertEquals("AIRLINEID", node.getObject().getName());
        assertTrue(node.isOpening());
        assertEquals(1, node.getDepth());
        // Counting starts at 1 for the node already taken; nextForward gives null once the walk is
        // over.
        int forward = 1;
        while(iterator.nextForward() != null)
            forward++;
        // four fields, each with data element, domain and built-in type
        assertEquals(16, forward);
    }

    /**
     * Nodes without a child that are not built-in types: fields known by name only, a table type
     * whose line type is not loaded.
     */
    @Test
    public void walkClosesNodesWithoutChildren()
    {
        // Without subtree loading FLIGHT has no child, yet its start is still followed directly by
        // its own end.
        List events = walk(factory.getDDObject("ZSFL_BOOKING"));
        assertEquals("1/FLIGHT", events.get(events.indexOf("1FLIGHT") + 1));
        DDTreeIterator iterator = new DDTreeIterator(factory.getDDObject("ZSFL_PASSENGER_TAB"));
        // A table type whose line type is not loaded comes back as a single non-opening node at
        // depth 0, and next then gives null.
        DDNode node = iterator.next();
        assertEquals("ZSFL_PASSENGER_TAB", node.getObject().getName());
        assertFalse(node.isOpening());
        assertEquals(0, node.getDepth());
        assertNull(iterator.next());
    }

    /**
     * A system whose DFIES_TAB lacks the LFIELDNAME and COMPTYPE columns: fields are then found by
     * their field name and all count as data elements.
     */
    @Test
    public void fieldsWithoutLongNameOrComponentTypeColumns()
    {
        // A real repository on the same client handles every function except DDIF_FIELDINFO_GET.
        final IRepository repository = JCO.createRepository("test", bof.getDDFactory().getClient());
        IRepository older = new IRepository()
        {
            public IFunctionTemplate getFunctionTemplate(String name)
            {
                if(!name.equals("DDIF_FIELDINFO_GET"))
                    return repository.getFunctionTemplate(name);
                // For the field-info function, a function from the full template supplies the
                // parameter layouts to copy.
                final JCO.Function full = repository.getFunctionTemplate(name).getFunction();
                return new IFunctionTemplate()
                {
                    public JCO.Function getFunction()
                    {
                        // The DFIES row layout is rebuilt from the DFIES_WA export structure,
                        // copying every column except LFIELDNAME and COMPTYPE.
                        JCO.MetaData dfies = new JCO.MetaData("DFIES");
                        JCO.Record row = full.getExportParameterList().getStructure("DFIES_WA");
                        for(int i = 0; i < row.getFieldCount(); i++)
                            if(!row.getName(i).equals("LFIELDNAME") && !row.getName(i).equals("COMPTYPE"))
                                dfies.addInfo(row.getName(i), row.getMetaData().getType(i), 0);
                        // The table list holds only DFIES_TAB with the reduced row layout, while
                        // imports and exports keep their full layouts.
                        JCO.MetaData tables = new JCO.MetaData(full.getName());
                        tables.addInfo("DFIES_TAB", JCO.TYPE_TABLE, 0, dfies);
                        return new JCO.Function(full.getName(), full.getImportParameterList().getMetaData(),
                                                full.getExportParameterList().getMetaData(), tables);
                    }
                };
            }
        };
        // This DDFactory uses the reduced repository but the same client and object factory.
        DDFactory oldFactory = new DDFactory(bof.getDDFactory().getClient(), older, bof);
        DDStructure booking = (DDStructure)oldFactory.getDDObject("ZSFL_BOOKING");
        // Without COMPTYPE, the structure field FLIGHT reports DDataelement, and CARRID is found
        // by its field name with the data element S_CARR_ID.
        assertEquals("DDataelement", booking.getField("FLIGHT").getTypeKind());
        assertEquals("S_CARR_ID", booking.getField("CARRID").getTypeName());
    }
}
