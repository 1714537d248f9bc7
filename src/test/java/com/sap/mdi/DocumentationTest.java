/*
 * Checks the documentation of function modules and data elements read through the factory,
 * together with the links taken from its lines. Once read, a text is kept and handed out again as
 * the same object. Text that does not exist comes back as null.
 */
package com.sap.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.sap.mdi.ddtypes.DDDataelement;

import org.junit.Test;

/**
 * Documentation of function modules and data elements, with the links in its lines.
 */
public class DocumentationTest
{
    @Test
    public void functionModuleDocumentation() throws Exception
    {
        Rfm rfm = SampleSystem.factory().getRfm("BAPI_FLIGHT_GETDETAIL");
        Documentation documentation = rfm.getDocumentation();
        // The module's text has five lines starting with the heading "&FUNCTIONALITY&", and one
        // link: type DE, name S_CARR_ID, text "airline code".
        assertEquals(5, documentation.getLines().length);
        assertEquals("&FUNCTIONALITY&", documentation.getLines()[0]);
        assertEquals(1, documentation.getLinks().getSize());
        DocuLink link = documentation.getLinks().getLink(0);
        assertEquals("DE", link.getType());
        assertEquals("S_CARR_ID", link.getName());
        assertEquals("airline code", link.getText());
        // kept once read
        assertSame(documentation, rfm.getDocumentation("E"));
    }

    @Test
    public void dataElementDocumentationWithSeveralLinks() throws Exception
    {
        ObjectFactory factory = SampleSystem.factory();
        DDDataelement element = (DDDataelement) factory.getDDFactory().getDDObject("S_CARR_ID");
        DocuLinks links = element.getDocumentation().getLinks();
        // one made from its built-in type reads the same documentation
        assertSame(element.getDocumentation(), new DDDataelement(factory.getDDFactory(), "S_CARR_ID", "CHAR", 3, 0).getDocumentation("E"));
        // getFirstLink starts the walk and getNextLink moves on, returning null after the third
        // and last link.
        assertEquals("BAPI_FLIGHT_GETLIST", links.getFirstLink().getName());
        DocuLink second = links.getNextLink();
        assertEquals("FU", second.getType());
        assertEquals("BAPI_FLIGHT_GETDETAIL", second.getName());
        // This link's text equals its name.
        assertEquals("BAPI_FLIGHT_GETDETAIL", second.getText());
        // a link whose text goes on in the next line takes the part there too
        DocuLink third = links.getNextLink();
        assertEquals("S_CONN_ID", third.getName());
        assertEquals("connection number", third.getText());
        assertNull(links.getNextLink());
    }

    @Test
    public void lowerCaseNameOnTheFirstCall() throws Exception
    {
        // A lower-case module name is found even on the very first request, before anything is
        // kept.
        assertNotNull(SampleSystem.factory().getDocumentation("FU", "bapi_flight_getdetail", "E"));
    }

    @Test
    public void missingDocumentation() throws Exception
    {
        ObjectFactory factory = SampleSystem.factory();
        // An undocumented module, a documented module in another language, and an undocumented
        // data element all give null.
        assertNull(factory.getRfm("BAPI_FLIGHT_GETLIST").getDocumentation());
        assertNull(factory.getRfm("BAPI_FLIGHT_GETDETAIL").getDocumentation("D"));
        assertNull(factory.getDocumentation("DE", "S_CONN_ID", "E"));
    }
}
