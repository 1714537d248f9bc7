/*
 * Checks the customizing collections read from the sample system's tables, and the details of
 * single entries. useSystemWith copies chosen table files from stubs/system into a temporary
 * folder and points a system property at it. Any factory created afterwards then sees only those
 * tables. restoreSystem clears the property after each test, so later tests read the full sample
 * system again. The sapData field is built before useSystemWith runs, so tests on a reduced system
 * either create their own factory or depend on the collection being read only when first asked
 * for.
 */
package com.sap.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The customizing details of the sample system: clients, company codes, controlling areas,
 * currencies, units of measure, valuation areas and the feature CURRENCY_SAPDATA.
 */
public class CustomizingTest
{
    /**
     * JUnit creates this folder before each test and deletes it afterwards, so the copied tables
     * never outlive a test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final SapData sapData = SampleSystem.factory().getSapData();


    @After
    public void restoreSystem()
    {
        // JUnit runs this method even after a failing test, so a reduced system cannot leak into
        // the next test.
        System.clearProperty("standin.system");
    }


    /**
     * Points the stand-in at a new system holding only the given tables of the sample system.
     */
    private void useSystemWith(String[] tables) throws IOException
    {
        // Each table is copied as its name plus ".tsv". Files.copy throws if the source is missing
        // or the target already exists, so a name listed twice fails with
        // FileAlreadyExistsException.
        for (int i = 0; i < tables.length; i++)
        {
            Files.copy(new File("stubs/system", tables[i] + ".tsv").toPath(),
                       new File(folder.getRoot(), tables[i] + ".tsv").toPath());
        }
        // The property is set only after every copy has succeeded.
        System.setProperty("standin.system", folder.getRoot().getPath());
    }


    @Test
    public void clientsWithCities() throws Exception
    {
        Clients clients = sapData.getClients();
        assertEquals(3, clients.getSize());
        assertEquals("Sample data", clients.getClient("800").getDescription());
        assertEquals("Frankfurt", clients.getClient("800").getCity());
        assertTrue(clients.isInitialized());
    }


    @Test
    public void companyCodes() throws Exception
    {
        CompanyCodes companyCodes = sapData.getCompanyCodes();
        assertEquals(4, companyCodes.getSize());
        assertEquals("Sample France", companyCodes.getCompanyCode("2000").getDescription());
        assertTrue(companyCodes.isInitialized());
    }


    @Test
    public void companyCodeDetailsAndControllingArea() throws Exception
    {
        CompanyCode companyCode = sapData.getCompanyCodes().getCompanyCode("1000");
        assertEquals("Frankfurt", companyCode.getCity());
        // After getCity the package-visible initialized flag is already true, so one read fills
        // all the details that the getters below return.
        assertTrue(companyCode.initialized);
        assertEquals("DE", companyCode.getCountryCode());
        assertEquals("DE", companyCode.getCountryCodeISO());
        assertEquals("EUR", companyCode.getCurrencyCode());
        assertEquals("EUR", companyCode.getCurrencyCodeISO());
        assertEquals("D", companyCode.getLanguageCode());
        assertEquals("DE", companyCode.getLanguageCodeISO());
        assertEquals("INT", companyCode.getChartOfAccountsCode());
        assertEquals("K4", companyCode.getFiscalYearVariantCode());
        assertEquals("DE123456789", companyCode.getVatRegistrationNumber());
        // getCompany_Code returns the key the entry was looked up by.
        assertEquals("1000", companyCode.getCompany_Code());
        assertEquals("0000022345", companyCode.getAddressNumber());
        assertEquals("1000", companyCode.getControllingArea());
        // 3000 lies in another controlling area, 4000 in none
        assertEquals("2000", sapData.getCompanyCodes().getCompanyCode("3000").getControllingArea());
        // A company code without a controlling area gives the constant CompanyCode.UNKNOWN rather
        // than null.
        assertEquals(CompanyCode.UNKNOWN, sapData.getCompanyCodes().getCompanyCode("4000").getControllingArea());
    }


    @Test
    public void unknownCompanyCode() throws Exception
    {
        // An unknown code gives null rather than an exception.
        assertNull(sapData.getCompanyCodes().getCompanyCode("9999"));
    }


    @Test
    public void controllingAreasWithDetails() throws Exception
    {
        ControllingAreas controllingAreas = sapData.getControllingAreas();
        assertEquals(2, controllingAreas.getSize());
        assertTrue(controllingAreas.isInitialized());
        ControllingArea controllingArea = controllingAreas.getControllingArea("2000");
        assertEquals("CO North America", controllingArea.getDescription());
        assertEquals("USD", controllingArea.getCurrencyCode());
        assertTrue(controllingArea.initialized);
        assertEquals("CAUS", controllingArea.getChartOfAccountsCode());
        assertEquals("K4", controllingArea.getFiscalYearVariantCode());
    }


    @Test
    public void unitsOfMeasureInLogonLanguage() throws Exception
    {
        UnitsOfMeasure units = sapData.getUnitsOfMeasure();
        assertEquals(3, units.getSize());
        assertEquals("Piece", units.getUnitOfMeasure("ST").getDescription());
        assertTrue(units.isInitialized());
    }


    @Test
    public void valuationAreasWithCompanyCode() throws Exception
    {
        ValuationAreas valuationAreas = sapData.getValuationAreas();
        assertEquals(4, valuationAreas.getSize());
        assertEquals("1000", valuationAreas.getValuationArea("1100").getCompanyCodeCode());
        assertTrue(valuationAreas.isInitialized());
    }


    @Test
    public void lengthsAndFieldTextsOfTheTableColumns() throws Exception
    {
        Clients clients = sapData.getClients();
        // Both the lengths and the field texts of the code and description columns come from the
        // dictionary.
        assertEquals(3, clients.getCodeLength());
        assertEquals("Client", clients.getCodeFieldTexts().getDescription());
        assertEquals(25, clients.getDescriptionLength());
        assertEquals("Client name", clients.getDescriptionFieldTexts().getDescription());
        // no text column
        ValuationAreas valuationAreas = sapData.getValuationAreas();
        assertEquals("Valuation area", valuationAreas.getCodeFieldTexts().getDescription());
        // Valuation areas have no text column, so the description length is 0 while the code text
        // is still found.
        assertEquals(0, valuationAreas.getDescriptionLength());
    }


    @Test
    public void currencyDecimalsFromTcurxOrTwo() throws Exception
    {
        Currencies currencies = sapData.getCurrencies();
        Currency yen = currencies.getCurrency("JPY");
        // Yen's 0 shows that a TCURX row is used even when its value is zero, rather than falling
        // back to the default of 2.
        assertEquals(0, yen.getDecimals());
        assertTrue(yen.initialized);
        assertEquals("JPY", yen.getISOCode());
        // no TCURX row
        assertEquals(2, currencies.getCurrency("USD").getDecimals());
    }


    @Test
    public void currencySapDataSupportedWhereCurrenciesLoad() throws Exception
    {
        // A new factory is created so that isSupported sees the current system. An unknown feature
        // name gives false, not an exception.
        ObjectFactory factory = SampleSystem.factory();
        assertTrue(factory.isSupported("CURRENCY_SAPDATA"));
        assertFalse(factory.isSupported("NO_SUCH_FEATURE"));
        Currencies currencies = factory.getSapData().getCurrencies();
        assertEquals(4, currencies.getSize());
        // Both lookups return the same Currency instance.
        assertSame(currencies.getInternalItem("JPY"), currencies.getCurrency("JPY"));
    }


    @Test
    public void currencySapDataNotSupportedWhereCurrenciesCannotLoad() throws Exception
    {
        // With only these four tables the currency list cannot load, so the feature reports
        // unsupported and the collection stays empty. Single currencies are still found by code
        // with their description and decimals, and an unknown code gives null.
        useSystemWith(new String[] { "SETTINGS", "TCURC", "TCURT", "TCURX" });
        ObjectFactory factory = SampleSystem.factory();
        assertFalse(factory.isSupported("CURRENCY_SAPDATA"));
        Currencies currencies = factory.getSapData().getCurrencies();
        assertEquals(0, currencies.getSize());
        Currency euro = currencies.getCurrency("EUR");
        assertEquals("European Euro", euro.getDescription());
        assertEquals(2, euro.getDecimals());
        assertNull(currencies.getCurrency("XXX"));
    }


    @Test
    public void readFailureIsCollectionException() throws Exception
    {
        // With only SETTINGS the client table is missing. sapData was built before the switch, so
        // the clients are read on this call, and the read error arrives as
        // GenericCollectionBadRfcReturnCodeException.
        useSystemWith(new String[] { "SETTINGS" });
        try
        {
            sapData.getClients();
            fail();
        }
        catch (GenericCollectionBadRfcReturnCodeException expected)
        {
        }
    }
}
