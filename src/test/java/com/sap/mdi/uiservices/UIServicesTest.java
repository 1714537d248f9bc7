package com.sap.mdi.uiservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.mdi.ddtypes.DDObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UIServicesTest
{
    /**
     * JUnit creates a fresh directory for each test and deletes it afterwards, so the table copy
     * made by mainWithoutInputValues does not outlive that test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Runs main with no arguments and returns everything it printed to System.out.
     */
    private static String mainOutput()
    {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try
        {
            UIServices.main(new String[0]);
        }
        finally
        {
            // The stream is restored in finally, so a main that throws does not leave later tests
            // printing into the buffer.
            System.setOut(out);
        }
        // Carriage returns are stripped so the expected texts, written with bare \n, match on
        // platforms whose line separator is \r\n.
        return printed.toString().replaceAll("\r", "");
    }

    /**
     * The program's start: labels of the data element and of the structure field that uses it,
     * then the values of the field's check table.
     */
    @Test
    public void mainPrintsLabelsOfDataElementAndField()
    {
        String text = mainOutput();
        assertTrue(text, text.contains("Connection attributes:"));
        assertTrue(text, text.contains("FieldLabel2:\n----------------------\nAirline Code\n"));
        assertTrue(text, text.contains("Quickinfo:2\n----------------------\nAirline Code\n"));
        assertTrue(text, text.contains("ColumnLabel:2\n----------------------\nID\n"));
        // The check table's values are printed last, one line each, with the key and its text
        // separated by a tab.
        assertTrue(text, text.endsWith("LH\tLufthansa\nUA\tUnited Airlines\n"));
    }

    /**
     * A system without the BAPI field behind the check table: main reports the failed lookup and
     * ends without values.
     */
    @Test
    public void mainWithoutInputValues() throws Exception
    {
        // The path is resolved against the working directory, so the test expects to run from the
        // project root.
        File[] tables = new File("stubs/system").listFiles();
        for (int i = 0; i < tables.length; i++)
            if (!tables[i].getName().equals("BAPIFIELDS.tsv"))
                Files.copy(tables[i].toPath(), new File(folder.getRoot(), tables[i].getName()).toPath());
        System.setProperty("standin.system", folder.getRoot().getPath());
        String text;
        try
        {
            text = mainOutput();
        }
        finally
        {
            // Cleared in finally, so the setting does not reach other tests even when main throws.
            System.clearProperty("standin.system");
        }
        assertTrue(text, text.endsWith("Caught an exception3 getInputValues: \n"
                                       + "com.sap.mdi.GenericCollectionBadBapiReturnCodeException: BAPI_HELPVALUES_GET: "
                                       + "BAPI field Flight.GetList.FlightList-AirlineID is unknown\n"));
    }

    @Test
    public void labelsOfFieldsGoThroughTheirDataElement()
    {
        UIServices services = new UIServices();
        assertEquals("Airline Code", services.getFieldLabel("S_CARR_ID"));
        assertEquals("Airline Code", services.getFieldLabel("BAPISFLDAT", "AIRLINEID"));
        assertEquals("ID", services.getColumnLabel("BAPISFLDAT", "AIRLINEID"));
        assertEquals("SCARR", services.getChecktable("BAPISFLDAT", "AIRLINEID"));
        // a field that is a structure has no label, an unknown name neither
        assertEquals("", services.getFieldLabel("ZSFL_BOOKING", "FLIGHT"));
        assertEquals("", services.getColumnLabel("NO_SUCH_TYPE"));
    }

    /**
     * ZGATE_NO has an empty long text: both forms fall back to its medium text.
     */
    @Test
    public void fieldLabelByObjectAgreesWithTheLabelByName()
    {
        UIServices services = new UIServices();
        // The object comes from the static factory so the DDObject overload can be checked against
        // the name overload for the same data element.
        DDObject gate = UIServices.getObjectFactory().getDDFactory().getDDObject("ZGATE_NO");
        assertEquals("Gate No", services.getFieldLabel("ZGATE_NO"));
        assertEquals("Gate No", services.getFieldLabel(gate));
    }

    @Test
    public void failedInputValuesLeaveTheConnectionOpen()
    {
        UIServices services = new UIServices();
        assertNull("no check table", services.getInputValues("BAPISFLDAT", "FLIGHTDATE"));
        assertNull("no descriptor", services.getInputValues("NO_SUCH_TABLE"));
        // After the two failed lookups, the same instance must still answer label and input-value
        // lookups.
        assertEquals("Airline Code", services.getFieldLabel("S_CARR_ID"));
        assertEquals(4, services.getInputValues("SCARR").getSize());
    }
}
