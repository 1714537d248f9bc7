/*
 * Checks the value lists that SapData builds, and the child collections that hang off their items.
 * A collection is read once and returned as the same object on later calls, and child collections
 * load when first asked for. siblingsShareOneWholeLoad uses two threads to show that one item's
 * child load serves its siblings, and that a failed load is repeated. Lengths and field texts come
 * from the dictionary. retrieveData builds a collection from any BAPI list, and each failure maps
 * to its own GenericCollection exception type.
 */
package com.sap.mdi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sap.mdi.ddtypes.DDFactory;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import org.junit.Test;

import standin.SapSystem;

/**
 * Value lists through BAPI_HELPVALUES_GET on the sample system.
 */
public class HelpValuesTest
{
    /**
     * data is taken from bof before any test replaces bof.ddFactory, which functionTheSystemLacks
     * depends on.
     */
    ObjectFactory bof = SampleSystem.factory();
    SapData data = bof.getSapData();

    @Test
    public void countriesWithRegionsAndPaymentMethods() throws Exception
    {
        Countries countries = data.getCountries();
        assertSame(countries, data.getCountries());
        assertEquals(4, countries.getSize());
        assertEquals("Germany", countries.getCountry("DE").getDescription());
        assertEquals("Bavaria", countries.getCountry("DE").getRegion("09").getDescription());
        assertEquals(2, countries.getCountry("US").getRegions().getSize());
        // An item without children gives an empty collection rather than null.
        assertEquals(0, countries.getCountry("FR").getRegions().getSize());
        assertEquals("Wire transfer", countries.getCountry("US").getPaymentMethod("W").getDescription());
        assertEquals(2, countries.getCountry("DE").getPaymentMethods().getSize());
    }

    @Test
    public void lengthsAndFieldTextsFromTheDictionary() throws Exception
    {
        Countries countries = data.getCountries();
        assertEquals(3, countries.getCodeLength());
        assertEquals(15, countries.getDescriptionLength());
        assertEquals("Country Key", countries.getCodeFieldTexts().getDescription());
        // a child collection without lines is described too
        Regions regions = countries.getCountry("FR").getRegions();
        // Regions of FR has no lines but still reports a description length and counts as
        // initialized.
        assertEquals(20, regions.getDescriptionLength());
        assertTrue(regions.isInitialized());
        // The help values field is found by a lower-case table-field key.
        HelpvaluesField field = bof.getHelpvaluesFields().getHelpvaluesField("t005s-bland");
        assertEquals("Region", field.getCodeFieldTexts().getDescription());
        assertEquals(3, field.getCodeLength());
    }

    @Test
    public void descriptionFieldTextsOfTheTextColumn() throws Exception
    {
        Countries countries = data.getCountries();
        // LANDX of the text table T005T
        assertEquals("Country name", countries.getDescriptionFieldTexts().getDescription());
        PaymentMethods methods = countries.getCountry("DE").getPaymentMethods();
        assertEquals("Name of payment method", methods.getDescriptionFieldTexts().getDescription());
    }

    @Test
    public void childCollectionsOfTheItems() throws Exception
    {
        // Counts the child collections per item. Countries have regions and payment methods,
        // plants have storage locations and MRP groups, and release groups have codes and
        // strategies. Sales organizations and channels have one child collection each.
        assertEquals(2, data.getCountries().getNumberOfItemChildren());
        SalesOrganizations organizations = data.getSalesOrganizations();
        assertEquals(1, organizations.getNumberOfItemChildren());
        assertEquals(1, organizations.getSalesOrganization("1000").getSalesDistributionChannels().getNumberOfItemChildren());
        assertEquals(2, data.getPlants().getNumberOfItemChildren());
        assertEquals(2, data.getPOReleaseGroups().getNumberOfItemChildren());
    }

    @Test
    public void textsInTheLogonLanguageOfTheClient() throws Exception
    {
        // A client whose logon language is D gives a factory that reads its texts in that
        // language.
        JCO.Client client = JCO.createClient("", "", "", "D", "", "");
        client.connect();
        Currencies currencies = new ObjectFactory(client).getSapData().getCurrencies();
        assertEquals("Amerikanischer Dollar", currencies.getInternalItem("USD").getDescription());
    }

    @Test
    public void plantsWithStorageLocationsAndMRPGroups() throws Exception
    {
        Plants plants = data.getPlants();
        assertEquals("Hamburg", plants.getPlant("1000").getDescription());
        assertEquals("ZPLNT", plants.conversionExit);
        assertEquals("Finished goods", plants.getPlant("1000").getStorageLocation("0002").getDescription());
        assertEquals("Trading goods", plants.getPlant("2000").getMRPGroup("0010").getDescription());
        assertEquals(0, plants.getPlant("1100").getMRPGroups().getSize());
        // the storage location of plant 3000, which is no plant, is left out
        int storageLocations = 0;
        for (int i = 0; i < plants.getSize(); i++)
        {
            storageLocations += plants.getPlant(i).getStorageLocations().getSize();
        }
        // Three storage locations belong to real plants; the extra one is dropped.
        assertEquals(3, storageLocations);
    }

    @Test
    public void releaseGroupsWithCodesAndStrategies() throws Exception
    {
        POReleaseGroup group = data.getPOReleaseGroups().getPOReleaseGroup("01");
        assertEquals("Purchase orders", group.getDescription());
        assertEquals("Board", group.getPOReleaseCode("20").getDescription());
        assertEquals(2, group.getPOReleaseStrategies().getSize());
        assertEquals("All contracts", data.getPOReleaseGroups().getPOReleaseGroup("02").getPOReleaseStrategy("S1").getDescription());
    }

    @Test
    public void salesOrganizationsWithChannelsAndDivisions() throws Exception
    {
        SalesOrganizations organizations = data.getSalesOrganizations();
        SalesDistributionChannel channel = organizations.getSalesOrganization("1000").getSalesDistributionChannel("10");
        assertEquals("Final customer sales", channel.getDescription());
        assertEquals("Pumps", channel.getSalesDivision("01").getDescription());
        assertEquals(2, channel.getSalesDivisions().getSize());
        assertEquals(1, organizations.getSalesOrganization("3000").getSalesDistributionChannel("10").getSalesDivisions().getSize());
    }

    /**
     * The first item and a sibling with two children, for each child collection that an item
     * loads for all its siblings at once: at the even loads position 0, at the odd ones 1.
     */
    private static SpecificItem[] siblings(SapData data, int load) throws GenericCollectionException
    {
        // The integer division selects the collection: loads 0–1 countries, 2–3 plants, 4–5
        // release groups, 6–7 sales organizations, 8 and up distribution channels. For example,
        // load 5 gives 5 / 2 = 2, the release groups 02 and 01, and with position 5 % 2 = 1 the
        // strategies, of which group 01 has two.
        switch (load / 2)
        {
            case 0: return new SpecificItem[] { data.getCountries().getCountry("FR"), data.getCountries().getCountry("DE") };
            case 1: return new SpecificItem[] { data.getPlants().getPlant("2000"), data.getPlants().getPlant("1000") };
            case 2: return new SpecificItem[] { data.getPOReleaseGroups().getPOReleaseGroup("02"),
                                                data.getPOReleaseGroups().getPOReleaseGroup("01") };
            case 3: return new SpecificItem[] { data.getSalesOrganizations().getSalesOrganization("3000"),
                                                data.getSalesOrganizations().getSalesOrganization("1000") };
            default: SalesOrganizations organizations = data.getSalesOrganizations();
                return new SpecificItem[] { organizations.getSalesOrganization("3000").getSalesDistributionChannel("10"),
                                            organizations.getSalesOrganization("1000").getSalesDistributionChannel("10") };
        }
    }

    private static void waitUntilStopped(Thread thread) throws InterruptedException
    {
        // The loop ends only on BLOCKED or TERMINATED. A thread in WAITING or TIMED_WAITING keeps
        // it polling every millisecond.
        while (thread.getState() != Thread.State.BLOCKED && thread.getState() != Thread.State.TERMINATED)
        {
            Thread.sleep(1);
        }
    }

    /**
     * A sibling asked while the first item loads waits for the whole load; a load that fails is
     * tried again on the next call.
     */
    @Test
    public void siblingsShareOneWholeLoad() throws Exception
    {
        // Load 7 is absent because sales organizations have only one child collection, so position
        // 1 does not exist. Load 8 covers the channels' single child at position 0.
        int[] loads = { 0, 1, 2, 3, 4, 5, 6, 8 };
        for (int l = 0; l < loads.length; l++)
        {
            final int position = loads[l] % 2;
            ObjectFactory failing = SampleSystem.factory();
            SpecificItem[] items = siblings(failing.getSapData(), loads[l]);
            // The parent collections are already read, so only the child load meets the closed
            // connection.
            failing.client.disconnect();
            try
            {
                items[0].getChild(position);
                fail();
            }
            catch (GenericCollectionConnectionException e)
            {
                failing.client.connect();
            }
            // After reconnecting, the sibling rather than the failed item asks, and it still gets
            // both children.
            assertEquals("load " + loads[l], 2, items[1].getChild(position).getSize());

            final SpecificItem[] loading = siblings(SampleSystem.factory().getSapData(), loads[l]);
            // Stays -1 unless the sibling thread stores a size, so a sibling that fails makes the
            // assertion below report -1.
            final int[] seen = { -1 };
            Thread first = new Thread()
            {
                public void run()
                {
                    try { loading[0].getChild(position); } catch (GenericCollectionException e) { }
                }
            };
            Thread sibling = new Thread()
            {
                public void run()
                {
                    try { seen[0] = loading[1].getChild(position).getSize(); } catch (GenericCollectionException e) { }
                }
            };
            // the system answers no call until the sibling has asked
            synchronized (SapSystem.get())
            {
                first.start();
                waitUntilStopped(first);
                // The sibling starts only once the first thread is blocked, so its request arrives
                // while the load is still under way. Leaving the block releases the system and
                // lets both threads finish.
                sibling.start();
                waitUntilStopped(sibling);
            }
            // Joining both threads before reading seen[0] also makes the sibling's write visible
            // to this thread.
            first.join();
            sibling.join();
            assertEquals("load " + loads[l], 2, seen[0]);
        }
    }

    @Test
    public void purchasingGroupsUnitsAndCurrencies() throws Exception
    {
        assertEquals("Packaging", data.getPurchasingGroups().getPurchasingGroup("002").getDescription());
        assertEquals("Kilogram", data.getUnitsOfMeasureISO().getUnitOfMeasureISO("KGM").getDescription());
        Currencies currencies = data.getCurrencies();
        assertEquals(4, currencies.getSize());
        assertEquals("Japanese Yen", currencies.getInternalItem("JPY").getDescription());
    }

    @Test
    public void checkTableThroughItsDescriptor() throws Exception
    {
        // A lower-case check table name is accepted. T001W gives a collection that carries the
        // ZPLNT exit, and a table without a descriptor gives
        // GenericCollectionNotSupportedException with a message.
        GenericCollection airlines = data.getGenericCollectionForCheckTable("scarr");
        assertEquals(4, airlines.getSize());
        assertEquals("Lufthansa", airlines.getInternalItem("LH").getDescription());
        assertEquals(20, airlines.getDescriptionLength());
        assertEquals("ZPLNT", data.getGenericCollectionForCheckTable("T001W").conversionExit);
        try
        {
            data.getGenericCollectionForCheckTable("SFLIGHT");
            fail();
        }
        catch (GenericCollectionNotSupportedException e)
        {
            assertNotNull(e.getMessage());
        }
    }

    @Test
    public void textFieldTakenFromTheList() throws Exception
    {
        Regions collection = new Regions(bof);
        // A Regions collection serves only as a container for the items. The text columns are
        // given as a list here, while the next test passes a single name.
        bof.retrieveData("SCARR", 0, "Flight", "GetList", "FlightList", "AirlineID", "CARRID",
                         new String[] { "NAME", "CARRNAME", "CURRCODE" }, collection, GenericItem.class, Regions.class);
        assertEquals("Air France", collection.getInternalItem("AF").getDescription());
        assertEquals(20, collection.getDescriptionLength());
    }

    @Test(expected = GenericCollectionBadBapiReturnCodeException.class)
    public void bapiFieldWithoutCheckTable() throws Exception
    {
        // ConnectID has no check table, so the call ends in
        // GenericCollectionBadBapiReturnCodeException.
        bof.retrieveData("SCARR", 0, "Flight", "GetList", "FlightList", "ConnectID", "CARRID", "CARRNAME",
                         new Regions(bof), GenericItem.class, Regions.class);
    }

    @Test(expected = GenericCollectionFunctionNotFoundException.class)
    public void functionTheSystemLacks() throws Exception
    {
        // The repository finds no function template, and the plants are not read until getPlants
        // is called after the swap, so that call reports the function as missing.
        bof.ddFactory = new DDFactory(bof.client, new IRepository()
        {
            public IFunctionTemplate getFunctionTemplate(String name)
            {
                return null;
            }
        }, bof);
        data.getPlants();
    }
}
