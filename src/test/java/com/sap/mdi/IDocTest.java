/*
 * Tests the IDoc metadata tree that ObjectFactory reads from the sample system. Message types hold
 * IDoc types, IDoc types hold segments and extensions, segments hold fields, and fields hold their
 * allowed values. Each level is reached by index or by a name in any case. Every test gets a new
 * factory from SampleSystem.factory(). The failure test writes small tab-separated tables into a
 * temporary folder, sets the system property standin.system to that folder for one factory call,
 * and restores the earlier value afterwards.
 */
package com.sap.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * IDoc types: message types, IDoc types, extensions, segments, fields and field values.
 */
public class IDocTest
{
    /**
     * JUnit gives each test a fresh temporary folder and deletes it afterwards; system() creates
     * its table folders inside it.
     */
    @Rule
    public TemporaryFolder temporary = new TemporaryFolder();

    @Test
    public void readsTheWholeTree() throws Exception
    {
        ObjectFactory factory = SampleSystem.factory();
        IDocMessageTypes messageTypes = factory.getIDocMessageTypes();
        // A second call returns the very same list object, so the factory does not build the list
        // again.
        assertSame(messageTypes, factory.getIDocMessageTypes());
        assertEquals(2, messageTypes.getSize());
        IDocMessageType orders = messageTypes.getIDocMessageType(0);
        assertEquals("ORDERS", orders.getName());
        assertEquals("Purchase order / order", orders.getDescription());
        assertEquals(1, orders.getIDocTypes().getSize());
        IDocType type = orders.getIDocTypes().getIDocType(0);
        assertEquals("ORDERS05", type.getName());
        assertEquals("Purchasing and sales", type.getDescription());
        assertEquals(2, type.getIDocSegments().getSize());
        // Index 0 is the first segment of ORDERS05; this header has two fields, ACTION first.
        IDocSegment header = type.getIDocSegments().getIDocSegment(0);
        assertEquals("E1ORDHD", header.getName());
        assertEquals("Order header", header.getDescription());
        assertEquals(2, header.getIDocSegmentFields().getSize());
        IDocSegmentField action = header.getIDocSegmentFields().getIDocSegmentField(0);
        assertEquals("ACTION", action.getName());
        assertEquals("Action code", action.getDescription());
        IDocSegmentFieldValues values = action.getIDocSegmentFieldValues();
        assertEquals(3, values.getSize());
        // Index 1 is the second of ACTION's three values, and the value's own index field records
        // that same position.
        IDocSegmentFieldValue change = values.getIDocSegmentFieldValue(1);
        assertEquals("002", change.getName());
        assertEquals("Change", change.getDescription());
        assertEquals(1, change.index);
        // A value points up to its value list through parent, and the list points up to the ACTION
        // field, so two steps up reach the field.
        assertSame(action, change.parent.parent);
        // The header's second field has no values and gives an empty list, not null.
        assertEquals(0, header.getIDocSegmentFields().getIDocSegmentField(1).getIDocSegmentFieldValues().getSize());

        // Extensions are held in their own list, apart from the base segments of the IDoc type.
        assertEquals(1, type.getIDocTypeExtensions().getSize());
        IDocTypeExtension extension = type.getIDocTypeExtensions().getIDocTypeExtension(0);
        assertEquals("ZORDERS05", extension.getName());
        assertEquals("Orders with delivery priority", extension.getDescription());
        // The extension's segment list holds three segments: the base header E1ORDHD stays at
        // index 0, and the extension's own segment Z1ORDPR is last at index 2.
        IDocSegments segments = extension.getIDocSegments();
        assertEquals(3, segments.getSize());
        assertEquals("E1ORDHD", segments.getIDocSegment(0).getName());
        assertEquals("Z1ORDPR", segments.getIDocSegment(2).getName());
        assertEquals("PRIO", segments.getIDocSegment(2).getIDocSegmentFields().getIDocSegmentField(0).getName());

        IDocMessageType matmas = messageTypes.getIDocMessageType(1);
        assertEquals("MATMAS", matmas.getName());
        IDocType matmas05 = matmas.getIDocTypes().getIDocType(0);
        assertEquals("MATMAS05", matmas05.getName());
        // An IDoc type with no extensions gives an empty list rather than null.
        assertEquals(0, matmas05.getIDocTypeExtensions().getSize());
        assertEquals("E1MATHD", matmas05.getIDocSegments().getIDocSegment(0).getName());
    }

    @Test
    public void looksUpByNameInAnyCase() throws Exception
    {
        IDocMessageTypes messageTypes = SampleSystem.factory().getIDocMessageTypes();
        // Name lookups ignore case at every level, so orders, Orders05 and e1OrdHd find the
        // upper-case entries.
        IDocType type = messageTypes.getIDocMessageType("orders").getIDocTypes().getIDocType("Orders05");
        assertEquals("ORDERS05", type.getName());
        assertEquals("ZORDERS05", type.getIDocTypeExtensions().getIDocTypeExtension("zorders05").getName());
        IDocSegment header = type.getIDocSegments().getIDocSegment("e1OrdHd");
        assertEquals("Currency", header.getIDocSegmentFields().getIDocSegmentField("curcy").getDescription());
        // A name that is unknown under the parent being asked gives null, not an exception, even
        // where it exists elsewhere in the tree: MATMAS has no ORDERS05, and ORDERS05 has no
        // E1MATHD.
        assertNull(messageTypes.getIDocMessageType("invoic"));
        assertNull(messageTypes.getIDocMessageType("matmas").getIDocTypes().getIDocType("orders05"));
        assertNull(type.getIDocTypeExtensions().getIDocTypeExtension("zmatmas05"));
        assertNull(type.getIDocSegments().getIDocSegment("e1mathd"));
        assertNull(header.getIDocSegmentFields().getIDocSegmentField("matnr"));
    }

    /**
     * A message type whose IDoc type the system lacks, and a system without the assignment table.
     */
    @Test
    public void failsWhereTheSystemLacksData() throws Exception
    {
        // INVOIC is assigned to an IDoc type the system does not know, so reading that type fails
        // with OBJECT_UNKNOWN.
        assertFails(system("MESTYP\tIDOCTYP\tCIMTYP\nINVOIC\tNOSUCH01\t\n"),
                    "IDOCTYPE_READ_COMPLETE: OBJECT_UNKNOWN");
        // Without an EDIMSG table the read fails at the table itself, and the message names both
        // the read function and the table.
        assertFails(system(null), "RFC_READ_TABLE: EDIMSG");
    }

    private void assertFails(File folder, String message)
    {
        // The property is global to the JVM, so its old value is saved here and restored in
        // finally; other tests then keep the sample system.
        String saved = System.getProperty("standin.system");
        System.setProperty("standin.system", folder.getPath());
        try
        {
            // Reading the message types triggers the table reads, so the failure surfaces at this
            // call.
            SampleSystem.factory().getIDocMessageTypes();
            fail("no exception");
        }
        catch (MetaDataAccessException e)
        {
            // The catch clause takes the general MetaDataAccessException, so the narrower subtype
            // is asserted explicitly.
            assertTrue(e instanceof MetaDataAccessBadRfcReturnCodeException);
            assertEquals(message, e.getMessage());
        }
        finally
        {
            // If the property was unset before the test, it is cleared rather than set to null.
            if (saved == null)
                System.clearProperty("standin.system");
            else
                System.setProperty("standin.system", saved);
        }
    }

    /**
     * Makes a system with the text tables and the given EDIMSG (none where null).
     */
    private File system(String edimsg) throws IOException
    {
        // Each call makes a new empty folder, so the two systems built by one test share no files.
        File folder = temporary.newFolder();
        // Every table file starts with a tab-separated header row; the three text tables get only
        // that row, so they exist but are empty.
        write(folder, "SETTINGS", "NAME\tVALUE\nCLIENT\t800\nUSER\tTEST\nLANGUAGE\tE\n");
        write(folder, "EDIMSGT", "LANGUA\tMESTYP\tDESCRP\n");
        write(folder, "EDBAST", "LANGUA\tIDOCTYP\tDESCRP\n");
        write(folder, "EDCIMT", "LANGUA\tCIMTYP\tDESCRP\n");
        // With null, EDIMSG is left out so that reading it fails.
        if (edimsg != null)
            write(folder, "EDIMSG", edimsg);
        return folder;
    }

    private static void write(File folder, String table, String text) throws IOException
    {
        // Each file is named after its table with a .tsv suffix inside the given folder.
        FileWriter writer = new FileWriter(new File(folder, table + ".tsv"));
        writer.write(text);
        writer.close();
    }
}
