package com.sap.mdi.uiservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sap.mdi.ddtypes.DDObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class UIServicesTest
{
    /**
     * The program's start: labels of the data element and of the structure field that uses it,
     * then the values of the field's check table.
     */
    @Test
    public void mainPrintsLabelsOfDataElementAndField()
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
            System.setOut(out);
        }
        String text = printed.toString().replaceAll("\r", "");
        assertTrue(text, text.contains("Connection attributes:"));
        assertTrue(text, text.contains("FieldLabel2:\n----------------------\nAirline Code\n"));
        assertTrue(text, text.contains("Quickinfo:2\n----------------------\nAirline Code\n"));
        assertTrue(text, text.contains("ColumnLabel:2\n----------------------\nID\n"));
        assertTrue(text, text.endsWith("LH\tLufthansa\nUA\tUnited Airlines\n"));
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
        assertEquals("Airline Code", services.getFieldLabel("S_CARR_ID"));
        assertEquals(4, services.getInputValues("SCARR").getSize());
    }
}
