package com.sap.mdi;

import com.sap.mdi.ddtypes.DDFactory;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Entry of the library: it keeps the connection to the SAP system and, once each, the objects
 * that read from it. Its getters hand on the public collections.
 */
public class ObjectFactory
{
    JCO.Client client;
    IRepository repository;
    DDFactory ddFactory;
    Features features;
    Rfms rfms;
    Structures structures;
    Documentations documentations;
    SapData sapData;
    HelpvaluesFields helpvaluesFields;


    /**
     * @param client  connected client of the SAP system
     */
    public ObjectFactory(JCO.Client client)
    {
        this.client = client;
        repository = JCO.createRepository("ObjectFactory", client);
        ddFactory = new DDFactory(client, repository, this);
        features = new Features();
        features.bof = this;
        features.add("CURRENCY_SAPDATA", "Currencies with their details from the system", false, false);
        rfms = new Rfms(this);
        structures = new Structures(this);
        documentations = new Documentations(this);
        sapData = new SapData(this);
        helpvaluesFields = new HelpvaluesFields();
    }


    //----------------------------------------------------------------- connection

    /**
     * Returns the logon language of the connection.
     */
    public String getUserLogonLanguage()
    {
        return client.getLanguage();
    }


    /**
     * Returns the user name of the connection.
     */
    public String getUserName()
    {
        return client.getUser();
    }


    public DDFactory getDDFactory()
    {
        return ddFactory;
    }


    /**
     * Returns a new function of the given name.
     *
     * @exception MetaDataAccessFunctionNotFoundException  the system lacks the function.
     */
    JCO.Function getMetaDataFunction(String name) throws MetaDataAccessFunctionNotFoundException
    {
        JCO.Function function = ddFactory.getFunction(name);
        if (function == null)
        {
            throw new MetaDataAccessFunctionNotFoundException(name);
        }
        return function;
    }


    /**
     * Calls a function for metadata.
     *
     * @exception MetaDataAccessBadRfcReturnCodeException  the function raised an ABAP exception.
     * @exception MetaDataAccessConnectionException  the call failed.
     */
    void executeMetaData(JCO.Function function) throws MetaDataAccessException
    {
        try
        {
            client.execute(function);
        }
        catch (JCO.AbapException e)
        {
            throw new MetaDataAccessBadRfcReturnCodeException(function.getName() + ": " + e.getKey(), e);
        }
        catch (JCO.Exception e)
        {
            throw new MetaDataAccessConnectionException(function.getName() + ": " + e.getMessage(), e);
        }
    }


    /**
     * Returns a new function of the given name.
     *
     * @exception GenericCollectionFunctionNotFoundException  the system lacks the function.
     */
    JCO.Function getCollectionFunction(String name) throws GenericCollectionFunctionNotFoundException
    {
        JCO.Function function = ddFactory.getFunction(name);
        if (function == null)
        {
            throw new GenericCollectionFunctionNotFoundException(name);
        }
        return function;
    }


    /**
     * Calls a function for a generic collection.
     *
     * @exception GenericCollectionBadRfcReturnCodeException  the function raised an ABAP exception.
     * @exception GenericCollectionConnectionException  the call failed.
     */
    void executeCollection(JCO.Function function) throws GenericCollectionException
    {
        try
        {
            client.execute(function);
        }
        catch (JCO.AbapException e)
        {
            throw new GenericCollectionBadRfcReturnCodeException(function.getName() + ": " + e.getKey(), e);
        }
        catch (JCO.Exception e)
        {
            throw new GenericCollectionConnectionException(function.getName() + ": " + e.getMessage(), e);
        }
    }


    //----------------------------------------------------------------- dictionary structures

    Structure getStructure(String name) throws MetaDataAccessException
    {
        return getStructureStructures(structures, name);
    }


    Structure getStructureStructures(Structures structures, String name) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("getStructureStructures: comes with the function-module issue");
    }


    void retrieveDataStructure(Structure structure) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("retrieveDataStructure: comes with the function-module issue");
    }


    void retrieveData2Structure(Structure structure) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("retrieveData2Structure: comes with the function-module issue");
    }


    //----------------------------------------------------------------- help values

    public SapData getSapData()
    {
        return sapData;
    }


    public HelpvaluesFields getHelpvaluesFields()
    {
        return helpvaluesFields;
    }


    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String textField,
                      SpecificCollection collection, Class itemClass, Class collectionClass)
        throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveData: comes with the help-values issue");
    }


    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String textField,
                      SpecificCollection collection, Class itemClass, Class collectionClass,
                      String[] externalParameterNames, int[] childPositions)
        throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveData: comes with the help-values issue");
    }


    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String[] textFields,
                      SpecificCollection collection, Class itemClass, Class collectionClass)
        throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveData: comes with the help-values issue");
    }


    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String[] textFields,
                      SpecificCollection collection, Class itemClass, Class collectionClass,
                      String[] externalParameterNames, int[] childPositions)
        throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveData: comes with the help-values issue");
    }


    //----------------------------------------------------------------- conversion exits

    void initConversionGenericCollection(GenericCollection collection) throws ConversionExitException
    {
        throw new UnsupportedOperationException("initConversionGenericCollection: comes with the conversion-exit issue");
    }


    //----------------------------------------------------------------- customizing details

    /**
     * Reads a whole customizing table through RFC_READ_TABLE.
     *
     * @return one map of column name to trimmed value per row
     *
     * @exception GenericCollectionFunctionNotFoundException  the system lacks RFC_READ_TABLE.
     * @exception GenericCollectionBadRfcReturnCodeException  the read failed.
     */
    private List readCustomizingTable(String table) throws GenericCollectionException
    {
        List rows = ddFactory.readTable(table);
        if (rows == null)
        {
            getCollectionFunction("RFC_READ_TABLE");
            throw new GenericCollectionBadRfcReturnCodeException("RFC_READ_TABLE: " + table);
        }
        return rows;
    }


    /**
     * Returns the first row of the table whose column has the given value; null where there is none.
     */
    private HashMap readCustomizingRow(String table, String column, String value) throws GenericCollectionException
    {
        List rows = readCustomizingTable(table);
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            if (value.equals(row.get(column)))
            {
                return row;
            }
        }
        return null;
    }


    /**
     * Returns the result column of the first row of the table whose column has the given value;
     * "" where there is no such row.
     */
    private String readCustomizingValue(String table, String column, String value, String resultColumn)
        throws GenericCollectionException
    {
        HashMap row = readCustomizingRow(table, column, value);
        return row == null ? "" : (String) row.get(resultColumn);
    }


    public Features getFeatures()
    {
        return features;
    }


    /**
     * Tells whether the connected system supports the named feature; false for a feature this
     * factory does not know. CURRENCY_SAPDATA is found out once, by loading the currencies.
     */
    boolean isSupported(String name)
    {
        Feature feature = features.getFeature(name);
        if (feature == null)
        {
            return false;
        }
        if (!feature.isInitialized())
        {
            sapData.getCurrencies();
        }
        return feature.isSupported();
    }


    /**
     * Returns the currency of the given code (TCURC), with its text in the logon language (TCURT);
     * null where the system has no such currency.
     */
    Currency getCurrency(String name) throws GenericCollectionException
    {
        if (readCustomizingRow("TCURC", "WAERS", name) == null)
        {
            return null;
        }
        String description = "";
        List texts = readCustomizingTable("TCURT");
        for (int i = 0; i < texts.size(); i++)
        {
            HashMap row = (HashMap) texts.get(i);
            if (name.equals(row.get("WAERS")) && getUserLogonLanguage().equals(row.get("SPRAS")))
            {
                description = (String) row.get("LTEXT");
            }
        }
        return new Currency(name, description, sapData.getCurrencies());
    }


    /**
     * Fills the decimals (TCURX; 2 where the currency has no row) and the ISO code (TCURC).
     */
    void retrieveDataCurrency(Currency currency) throws GenericCollectionException
    {
        String code = currency.getInternalCode();
        HashMap row = readCustomizingRow("TCURX", "CURRKEY", code);
        currency.decimals = row == null ? 2 : Integer.parseInt((String) row.get("CURRDEC"));
        currency.isoCode = readCustomizingValue("TCURC", "WAERS", code, "ISOCD");
        currency.initialized = true;
    }


    /**
     * Fills the clients with their cities (T000).
     */
    void initClients(Clients clients) throws GenericCollectionException
    {
        List rows = readCustomizingTable("T000");
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            Client client = new Client((String) row.get("MANDT"), (String) row.get("MTEXT"), clients);
            client.city = (String) row.get("ORT01");
            clients.add(client);
        }
        clients.initialized = true;
    }


    /**
     * Fills the company codes with their names (T001); their details come with retrieveCompanyCode.
     */
    void initCompanyCodes(CompanyCodes companyCodes) throws GenericCollectionException
    {
        List rows = readCustomizingTable("T001");
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            companyCodes.add(new CompanyCode((String) row.get("BUKRS"), (String) row.get("BUTXT"), companyCodes));
        }
        companyCodes.initialized = true;
    }


    /**
     * Fills the details of a company code (T001) and the ISO codes of its country (T005),
     * currency (TCURC) and language (T002).
     */
    void retrieveCompanyCode(CompanyCode companyCode) throws GenericCollectionException
    {
        HashMap row = readCustomizingRow("T001", "BUKRS", companyCode.getInternalCode());
        if (row != null)
        {
            companyCode.city = (String) row.get("ORT01");
            companyCode.countryCode = (String) row.get("LAND1");
            companyCode.currencyCode = (String) row.get("WAERS");
            companyCode.languageCode = (String) row.get("SPRAS");
            companyCode.chartOfAccountsCode = (String) row.get("KTOPL");
            companyCode.fiscalYearVariantCode = (String) row.get("PERIV");
            companyCode.vatRegistrationNumber = (String) row.get("STCEG");
            companyCode.company_Code = (String) row.get("RCOMP");
            companyCode.addressNumber = (String) row.get("ADRNR");
            companyCode.countryCodeISO = readCustomizingValue("T005", "LAND1", companyCode.countryCode, "INTCA");
            companyCode.currencyCodeISO = readCustomizingValue("TCURC", "WAERS", companyCode.currencyCode, "ISOCD");
            companyCode.languageCodeISO = readCustomizingValue("T002", "SPRAS", companyCode.languageCode, "LAISO");
        }
        companyCode.initialized = true;
    }


    /**
     * Fills the controlling area of a company code (TKA02); it stays UNKNOWN where it has none.
     */
    void retrieveCompanyCode2(CompanyCode companyCode) throws GenericCollectionException
    {
        HashMap row = readCustomizingRow("TKA02", "BUKRS", companyCode.getInternalCode());
        if (row != null)
        {
            companyCode.controllingArea = (String) row.get("KOKRS");
        }
    }


    /**
     * Fills the controlling areas with their names (TKA01); their details come with
     * retrieveControllingArea.
     */
    void initControllingAreas(ControllingAreas controllingAreas) throws GenericCollectionException
    {
        List rows = readCustomizingTable("TKA01");
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            controllingAreas.add(new ControllingArea((String) row.get("KOKRS"), (String) row.get("BEZEI"),
                                                     controllingAreas));
        }
        controllingAreas.initialized = true;
    }


    /**
     * Fills the currency, chart of accounts and fiscal year variant of a controlling area (TKA01).
     */
    void retrieveControllingArea(ControllingArea controllingArea) throws GenericCollectionException
    {
        HashMap row = readCustomizingRow("TKA01", "KOKRS", controllingArea.getInternalCode());
        if (row != null)
        {
            controllingArea.currencyCode = (String) row.get("WAERS");
            controllingArea.chartOfAccountsCode = (String) row.get("KTOPL");
            controllingArea.fiscalYearVariantCode = (String) row.get("LMONA");
        }
        controllingArea.initialized = true;
    }


    /**
     * Fills the units of measure with their texts in the logon language (T006A).
     */
    void initUnitsOfMeasure(UnitsOfMeasure unitsOfMeasure) throws GenericCollectionException
    {
        List rows = readCustomizingTable("T006A");
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            if (getUserLogonLanguage().equals(row.get("SPRAS")))
            {
                unitsOfMeasure.add(new UnitOfMeasure((String) row.get("MSEHI"), (String) row.get("MSEHL"),
                                                     unitsOfMeasure));
            }
        }
        unitsOfMeasure.initialized = true;
    }


    /**
     * Fills the valuation areas with their company codes (T001K); they have no text.
     */
    void initValuationAreas(ValuationAreas valuationAreas) throws GenericCollectionException
    {
        List rows = readCustomizingTable("T001K");
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            ValuationArea valuationArea = new ValuationArea((String) row.get("BWKEY"), "", valuationAreas);
            valuationArea.companyCode = (String) row.get("BUKRS");
            valuationAreas.add(valuationArea);
        }
        valuationAreas.initialized = true;
    }


    //----------------------------------------------------------------- function modules

    public Rfms getRfms()
    {
        return rfms;
    }


    public Rfm getRfm(String name) throws MetaDataAccessException
    {
        return rfms.getRfm(name);
    }


    boolean existsRfm(Rfms rfms, String name) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("existsRfm: comes with the function-module issue");
    }


    Rfms searchRfms(Rfms rfms, String namePattern, String textPattern) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("searchRfms: comes with the function-module issue");
    }


    void initRfm(Rfm rfm) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initRfm: comes with the function-module issue");
    }


    void processOneParameterRfms(Object row, RfmParameters parameters, RfmExceptions exceptions)
    {
        throw new UnsupportedOperationException("processOneParameterRfms: comes with the function-module issue");
    }


    //----------------------------------------------------------------- documentation

    public Documentation getDocumentation(String objectType, String objectName, String language)
        throws MetaDataAccessException
    {
        return documentations.getDocumentation(objectType, objectName, language);
    }


    boolean existsDocumentation(Documentations documentations, String objectType, String objectName,
                                String language) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("existsDocumentation: comes with the function-module issue");
    }


    //----------------------------------------------------------------- business objects

    public BOTypes getBOTypes() throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("getBOTypes: comes with the business-object issue");
    }


    void initBOTypes(BOTypes boTypes) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initBOTypes: comes with the business-object issue");
    }


    void initBOTypes(BOTypes boTypes, boolean withDocumentation) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initBOTypes: comes with the business-object issue");
    }


    void initBOType(BOType boType) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initBOType: comes with the business-object issue");
    }


    void initDocumentationBOType(BOType boType) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initDocumentationBOType: comes with the business-object issue");
    }


    void initBOTreeNode(BOTreeNode node) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initBOTreeNode: comes with the business-object issue");
    }


    //----------------------------------------------------------------- IDoc types

    public IDocMessageTypes getIDocMessageTypes() throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("getIDocMessageTypes: comes with the IDoc issue");
    }


    void initIDocMessageTypes(IDocMessageTypes messageTypes) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initIDocMessageTypes: comes with the IDoc issue");
    }
}
