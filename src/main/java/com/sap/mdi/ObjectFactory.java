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

    CheckTableDescriptors checkTableDescriptors;
    ConversionExitDescriptors conversionExitDescriptors;
    FixedValuesDescriptors fixedValuesDescriptors;
    MatchCodesDescriptors matchCodesDescriptors;


    /**
     * Reads, on the first call, the descriptors of the file descriptors.txt beside this class:
     * one a line, its values separated by tabs (kind, name, object type, method, parameter,
     * field, release and, for a conversion exit, X where it is dangerous); # starts a comment.
     */
    private synchronized void readDescriptors()
    {
        if (checkTableDescriptors != null)
        {
            return;
        }
        CheckTableDescriptors checkTables = new CheckTableDescriptors();
        conversionExitDescriptors = new ConversionExitDescriptors();
        fixedValuesDescriptors = new FixedValuesDescriptors();
        matchCodesDescriptors = new MatchCodesDescriptors();
        try
        {
            java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.InputStreamReader(
                ObjectFactory.class.getResourceAsStream("descriptors.txt"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null)
            {
                if (line.trim().length() == 0 || line.startsWith("#"))
                {
                    continue;
                }
                String[] v = (line + "\t").split("\t", -1);
                if (v[0].equals("CHECKTABLE"))
                {
                    checkTables.add(v[1], v[2], v[3], v[4], v[5], v[6]);
                }
                else if (v[0].equals("CONVERSIONEXIT"))
                {
                    conversionExitDescriptors.add(v[1], v[2], v[3], v[4], v[5], v[6], v[7].equals("X"));
                }
                else if (v[0].equals("FIXEDVALUES"))
                {
                    fixedValuesDescriptors.add(v[1], v[2], v[3], v[4], v[5], v[6]);
                }
                else if (v[0].equals("MATCHCODE"))
                {
                    matchCodesDescriptors.add(v[1], v[2], v[3], v[4], v[5], v[6]);
                }
            }
            reader.close();
        }
        catch (java.io.IOException e)
        {
            throw new IllegalStateException("descriptors.txt: " + e.getMessage());
        }
        checkTableDescriptors = checkTables;
    }


    /**
     * Gives the collections the lines go into (the given one, or the children at the given
     * positions below it) the lengths and code texts of the help values field and the conversion
     * exit, and marks them initialized.
     */
    private static void describeCollections(SpecificCollection collection, int[] childPositions, int depth,
                                            HelpvaluesField field, String exit) throws GenericCollectionException
    {
        if (depth < childPositions.length)
        {
            for (int i = 0; i < collection.getSize(); i++)
            {
                SpecificCollection child = ((SpecificItem) collection.getItem(i)).getChild(childPositions[depth]);
                if (child != null)
                {
                    describeCollections(child, childPositions, depth + 1, field, exit);
                }
            }
            return;
        }
        collection.codeLength = field.codeLength;
        collection.descriptionLength = field.descriptionLength;
        collection.codeTexts = field.codeTexts;
        collection.conversionExit = exit;
        collection.initialized = true;
    }


    /**
     * Returns the value of a field in a line of help values; "" where the lines lack the field.
     */
    private static String helpvalue(String line, HashMap layout, String field)
    {
        int[] place = (int[]) layout.get(field);
        return place == null ? "" : StaticHelper.extractSubstring(line, place[0], place[1]);
    }


    /**
     * Makes an item of the given class through its (code, description, collection) constructor.
     */
    private static GenericItem newItem(Class itemClass, String code, String description, GenericCollection collection)
        throws GenericCollectionException
    {
        try
        {
            return (GenericItem) itemClass.getDeclaredConstructor(new Class[] { String.class, String.class, GenericCollection.class })
                                          .newInstance(new Object[] { code, description, collection });
        }
        catch (Exception e)
        {
            throw new GenericCollectionException(itemClass.getName() + ": " + e, e);
        }
    }


    public SapData getSapData()
    {
        return sapData;
    }


    public HelpvaluesFields getHelpvaluesFields()
    {
        return helpvaluesFields;
    }


    public CheckTableDescriptors getCheckTableDescriptors()
    {
        readDescriptors();
        return checkTableDescriptors;
    }


    public ConversionExitDescriptors getConversionExitDescriptors()
    {
        readDescriptors();
        return conversionExitDescriptors;
    }


    public FixedValuesDescriptors getFixedValuesDescriptors()
    {
        readDescriptors();
        return fixedValuesDescriptors;
    }


    public MatchCodesDescriptors getMatchCodesDescriptors()
    {
        readDescriptors();
        return matchCodesDescriptors;
    }


    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String textField,
                      SpecificCollection collection, Class itemClass, Class collectionClass)
        throws GenericCollectionException
    {
        retrieveData(tableName, codeFlag, objectName, methodName, parameterName, fieldName, codeField,
                     new String[] { textField }, collection, itemClass, collectionClass, new String[0], new int[0]);
    }


    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String textField,
                      SpecificCollection collection, Class itemClass, Class collectionClass,
                      String[] externalParameterNames, int[] childPositions)
        throws GenericCollectionException
    {
        retrieveData(tableName, codeFlag, objectName, methodName, parameterName, fieldName, codeField,
                     new String[] { textField }, collection, itemClass, collectionClass,
                     externalParameterNames, childPositions);
    }


    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String[] textFields,
                      SpecificCollection collection, Class itemClass, Class collectionClass)
        throws GenericCollectionException
    {
        retrieveData(tableName, codeFlag, objectName, methodName, parameterName, fieldName, codeField,
                     textFields, collection, itemClass, collectionClass, new String[0], new int[0]);
    }


    /**
     * Fills a collection with the help values of a BAPI field (BAPI_HELPVALUES_GET): one item of
     * the item class a line, its code from the code field, its description from the first of the
     * text fields that the lines carry. With external parameter names, each line goes into the
     * collection found by walking from the given one: the item whose code is the line's value of
     * the first name, its child at the first position, and so on; a line whose parent is missing
     * is left out. The dictionary rows of the table give the lengths and the code field's texts
     * (kept in HelpvaluesFields) and, with a code flag other than 0, the conversion exit. A blank
     * code field stands for the table's last key field; no text fields for the first column that
     * is not a key field.
     *
     * @exception GenericCollectionBadBapiReturnCodeException  the BAPI returned an error.
     */
    void retrieveData(String tableName, int codeFlag, String objectName, String methodName,
                      String parameterName, String fieldName, String codeField, String[] textFields,
                      SpecificCollection collection, Class itemClass, Class collectionClass,
                      String[] externalParameterNames, int[] childPositions)
        throws GenericCollectionException
    {
        JCO.Function function = getCollectionFunction("BAPI_HELPVALUES_GET");
        function.getImportParameterList().setValue(objectName, "OBJNAME");
        function.getImportParameterList().setValue(methodName, "METHOD");
        function.getImportParameterList().setValue(parameterName, "PARAMETER");
        function.getImportParameterList().setValue(fieldName, "FIELD");
        executeCollection(function);
        JCO.Structure result = function.getExportParameterList().getStructure("RETURN");
        if (result.getString("TYPE").equals("E") || result.getString("TYPE").equals("A"))
        {
            throw new GenericCollectionBadBapiReturnCodeException(function.getName() + ": " + result.getString("MESSAGE"));
        }
        JCO.Table description = function.getTableParameterList().getTable("DESCRIPTION_FOR_HELPVALUES");
        List columns = new ArrayList();
        HashMap layout = new HashMap();
        for (int i = 0; i < description.getNumRows(); i++)
        {
            description.setRow(i);
            columns.add(description.getString("FIELDNAME"));
            layout.put(description.getString("FIELDNAME"),
                       new int[] { description.getInt("OFFSET"), description.getInt("LENG") });
        }

        JCO.Function fieldInfo = getCollectionFunction("DDIF_FIELDINFO_GET");
        fieldInfo.getImportParameterList().setValue(tableName, "TABNAME");
        fieldInfo.getImportParameterList().setValue(getUserLogonLanguage(), "LANGU");
        executeCollection(fieldInfo);
        JCO.Table dfies = fieldInfo.getTableParameterList().getTable("DFIES_TAB");
        List keys = new ArrayList();
        int code = -1;
        for (int i = 0; i < dfies.getNumRows(); i++)
        {
            dfies.setRow(i);
            if (dfies.getString("KEYFLAG").equals("X"))
            {
                keys.add(dfies.getString("FIELDNAME"));
            }
            if (dfies.getString("FIELDNAME").equals(codeField)
                || (codeField.length() == 0 && dfies.getString("KEYFLAG").equals("X")))
            {
                code = i;
            }
        }
        String exit = "";
        FieldTexts codeTexts = new FieldTexts();
        int codeLength = 0;
        if (code >= 0)
        {
            dfies.setRow(code);
            codeField = dfies.getString("FIELDNAME");
            codeTexts.description = dfies.getString("FIELDTEXT");
            codeLength = dfies.getInt("LENG");
            if (codeFlag != 0)
            {
                exit = dfies.getString("CONVEXIT").trim();
            }
        }
        String textField = null;
        for (int i = 0; textField == null && i < textFields.length; i++)
        {
            if (layout.containsKey(textFields[i]))
            {
                textField = textFields[i];
            }
        }
        for (int i = 0; textField == null && textFields.length == 0 && i < columns.size(); i++)
        {
            if (!keys.contains(columns.get(i)))
            {
                textField = (String) columns.get(i);
            }
        }
        if (!helpvaluesFields.exists(tableName + "-" + codeField))
        {
            helpvaluesFields.add(tableName, codeField, codeLength,
                                 textField == null ? 0 : ((int[]) layout.get(textField))[1], codeTexts);
        }
        describeCollections(collection, childPositions, 0, helpvaluesFields.getHelpvaluesField(tableName + "-" + codeField), exit);

        JCO.Table lines = function.getTableParameterList().getTable("HELPVALUES");
        for (int i = 0; i < lines.getNumRows(); i++)
        {
            lines.setRow(i);
            String line = lines.getString("HELPVALUES");
            SpecificCollection target = collection;
            for (int j = 0; target != null && j < externalParameterNames.length; j++)
            {
                SpecificItem parent = (SpecificItem) target.getInternalItem(helpvalue(line, layout, externalParameterNames[j]));
                target = parent == null ? null : parent.getChild(childPositions[j]);
            }
            if (target != null)
            {
                target.add(newItem(itemClass, helpvalue(line, layout, codeField),
                                   textField == null ? "" : helpvalue(line, layout, textField), target));
            }
        }
    }


    //----------------------------------------------------------------- conversion exits

    /**
     * Gives each item of the collection its external code, from the help values of the BAPI field
     * that the descriptor of the collection's conversion exit names: two columns, the internal
     * and the external code. An item without a line keeps its internal code as external one.
     *
     * @exception ConversionExitNotSupportedException  the exit has no descriptor, or the help
     *            values have other than two columns.
     */
    void initConversionGenericCollection(GenericCollection collection) throws ConversionExitException
    {
        if (!getConversionExitDescriptors().exists(collection.conversionExit))
        {
            throw new ConversionExitNotSupportedException("No conversion exit descriptor for " + collection.conversionExit);
        }
        ConversionExitDescriptor descriptor = conversionExitDescriptors.getConversionExitDescriptor(collection.conversionExit);
        JCO.Function function = ddFactory.getFunction("BAPI_HELPVALUES_GET");
        if (function == null)
        {
            throw new ConversionExitFunctionNotFoundException("BAPI_HELPVALUES_GET");
        }
        function.getImportParameterList().setValue(descriptor.objectType, "OBJNAME");
        function.getImportParameterList().setValue(descriptor.methodName, "METHOD");
        function.getImportParameterList().setValue(descriptor.parameterName, "PARAMETER");
        function.getImportParameterList().setValue(descriptor.fieldName, "FIELD");
        try
        {
            client.execute(function);
        }
        catch (JCO.AbapException e)
        {
            throw new ConversionExitBadRfcReturnCodeException(function.getName() + ": " + e.getKey(), e);
        }
        catch (JCO.Exception e)
        {
            throw new ConversionExitConnectionException(function.getName() + ": " + e.getMessage(), e);
        }
        JCO.Structure result = function.getExportParameterList().getStructure("RETURN");
        if (result.getString("TYPE").equals("E") || result.getString("TYPE").equals("A"))
        {
            throw new ConversionExitBadBapiReturnCodeException(function.getName() + ": " + result.getString("MESSAGE"));
        }
        JCO.Table description = function.getTableParameterList().getTable("DESCRIPTION_FOR_HELPVALUES");
        if (description.getNumRows() != 2)
        {
            throw new ConversionExitNotSupportedException(collection.conversionExit + ": help values with "
                                                          + description.getNumRows() + " columns, not two");
        }
        description.setRow(0);
        int internalOffset = description.getInt("OFFSET");
        int internalLength = description.getInt("LENG");
        description.setRow(1);
        int externalOffset = description.getInt("OFFSET");
        int externalLength = description.getInt("LENG");
        JCO.Table lines = function.getTableParameterList().getTable("HELPVALUES");
        HashMap externalCodes = new HashMap();
        for (int i = 0; i < lines.getNumRows(); i++)
        {
            lines.setRow(i);
            String line = lines.getString("HELPVALUES");
            externalCodes.put(StaticHelper.extractSubstring(line, internalOffset, internalLength),
                              StaticHelper.extractSubstring(line, externalOffset, externalLength));
        }
        for (int i = 0; i < collection.getSize(); i++)
        {
            GenericItem item = collection.getItem(i);
            if (externalCodes.containsKey(item.getInternalCode()))
            {
                item.setExternalCode((String) externalCodes.get(item.getInternalCode()));
            }
            collection.externalItems.add(item, item.externalCode == null ? item.getInternalCode() : item.externalCode);
        }
        collection.isConversionInitialized = true;
    }


    //----------------------------------------------------------------- customizing details

    public Features getFeatures()
    {
        return features;
    }


    boolean isSupported(String name)
    {
        throw new UnsupportedOperationException("isSupported: comes with the customizing issue");
    }


    Currency getCurrency(String name) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("getCurrency: comes with the customizing issue");
    }


    void retrieveDataCurrency(Currency currency) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveDataCurrency: comes with the customizing issue");
    }


    void initClients(Clients clients) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("initClients: comes with the customizing issue");
    }


    void initCompanyCodes(CompanyCodes companyCodes) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("initCompanyCodes: comes with the customizing issue");
    }


    void retrieveCompanyCode(CompanyCode companyCode) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveCompanyCode: comes with the customizing issue");
    }


    void retrieveCompanyCode2(CompanyCode companyCode) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveCompanyCode2: comes with the customizing issue");
    }


    void initControllingAreas(ControllingAreas controllingAreas) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("initControllingAreas: comes with the customizing issue");
    }


    void retrieveControllingArea(ControllingArea controllingArea) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("retrieveControllingArea: comes with the customizing issue");
    }


    void initUnitsOfMeasure(UnitsOfMeasure unitsOfMeasure) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("initUnitsOfMeasure: comes with the customizing issue");
    }


    void initValuationAreas(ValuationAreas valuationAreas) throws GenericCollectionException
    {
        throw new UnsupportedOperationException("initValuationAreas: comes with the customizing issue");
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
