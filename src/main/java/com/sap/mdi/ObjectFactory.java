package com.sap.mdi;

import com.sap.mdi.ddtypes.DDFactory;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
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

    /**
     * Like executeMetaData, but gives false where the function raises the expected exception.
     */
    private boolean executeMetaDataExpecting(JCO.Function function, String expectedException) throws MetaDataAccessException
    {
        try
        {
            executeMetaData(function);
            return true;
        }
        catch (MetaDataAccessBadRfcReturnCodeException e)
        {
            if (!expectedException.equals(((JCO.Exception) e.getOriginalException()).getKey()))
            {
                throw e;
            }
            return false;
        }
    }


    Structure getStructure(String name) throws MetaDataAccessException
    {
        return getStructureStructures(structures, name);
    }


    /**
     * Reads a structure and its fields (DDIF_FIELDINFO_GET) once, then keeps it in the given
     * collection; null for a name the dictionary lacks.
     */
    Structure getStructureStructures(Structures structures, String name) throws MetaDataAccessException
    {
        Structure structure = (Structure) structures.internalCollection.getItem(name);
        if (structure != null)
        {
            return structure;
        }
        JCO.Function function = getMetaDataFunction("DDIF_FIELDINFO_GET");
        function.getImportParameterList().setValue(name, "TABNAME");
        function.getImportParameterList().setValue(getUserLogonLanguage(), "LANGU");
        if (!executeMetaDataExpecting(function, "NOT_FOUND"))
        {
            return null;
        }
        JCO.Structure header = function.getExportParameterList().getStructure("X030L_WA");
        JCO.Table rows = function.getTableParameterList().getTable("DFIES_TAB");
        structure = new Structure(name, rows.getNumRows(), structures);
        structure.isTable = "JEL".indexOf(header.getString("TABTYPE")) == -1;
        structure.length = header.getInt("TABLEN");
        for (int i = 0; i < rows.getNumRows(); i++)
        {
            rows.setRow(i);
            Field field = new Field();
            field.parent = structure.fields;
            field.index = rows.getInt("POSITION");
            field.name = rows.getString("FIELDNAME");
            field.checkTable = rows.getString("CHECKTABLE");
            field.conversionExit = rows.getString("CONVEXIT");
            field.dataTypeABAP = rows.getString("INTTYPE");
            field.dataTypeDD = rows.getString("DATATYPE");
            field.dataElementName = rows.getString("ROLLNAME");
            field.domainName = rows.getString("DOMNAME");
            field.fieldTexts.description = rows.getString("FIELDTEXT");
            field.referenceTable = rows.getString("REFTABLE");
            field.referenceField = rows.getString("REFFIELD");
            field.parameterId = rows.getString("MEMORYID");
            field.writesChangeDocuments = rows.getString("LOGFLAG").equals("X");
            field.hasSearchHelpSupport = rows.getString("F4AVAILABL").equals("X");
            field.isKeyField = rows.getString("KEYFLAG").equals("X");
            field.hasValueList = rows.getString("VALEXI").equals("X");
            field.supportsMixedCase = rows.getString("LOWERCASE").equals("X");
            field.isSignedNumber = rows.getString("SIGN").equals("X");
            field.decimals = rows.getInt("DECIMALS");
            field.internalLength = rows.getInt("INTLEN");
            field.outputLength = rows.getInt("OUTPUTLEN");
            field.length = rows.getInt("LENG");
            field.offset = rows.getInt("OFFSET");
            structure.fields.add(field);
        }
        structures.internalCollection.add(structure, name);
        return structure;
    }


    /**
     * Reads the description, table class, SQL table, delivery class and buffering flag
     * (RPY_TABLE_SELECT).
     */
    void retrieveDataStructure(Structure structure) throws MetaDataAccessException
    {
        JCO.Function function = getMetaDataFunction("RPY_TABLE_SELECT");
        function.getImportParameterList().setValue(structure.name, "TABLE_NAME");
        function.getImportParameterList().setValue("A", "ACTIVATION_TYPE");
        function.getImportParameterList().setValue(getUserLogonLanguage(), "LANGUAGE");
        executeMetaData(function);
        JCO.Table info = function.getTableParameterList().getTable("TABL_INF_TAB");
        info.setRow(0);
        structure.description = info.getString("SHORTTEXT");
        structure.baseTable = info.getString("SQLTAB");
        structure.deliveryClass = info.getString("DELIVERYCL");
        structure.bufferingAllowed = info.getString("BUFALLOW").equals("X");
        structure.tableClass = info.getString("TABCLASS");
    }


    /**
     * Reads the text table of a check table (TABLE_GET_TEXTTABLE); "" where it has none.
     */
    void retrieveData2Structure(Structure structure) throws MetaDataAccessException
    {
        JCO.Function function = getMetaDataFunction("TABLE_GET_TEXTTABLE");
        function.getImportParameterList().setValue(structure.name, "CHECKTABLE");
        executeMetaData(function);
        structure.textTable = function.getExportParameterList().getString("TABNAME").trim();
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
            BufferedReader reader = new BufferedReader(new InputStreamReader(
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
        catch (IOException e)
        {
            throw new IllegalStateException("descriptors.txt: " + e.getMessage());
        }
        checkTableDescriptors = checkTables;
    }


    /**
     * Gives the collections the lines go into (the given one, or the children at the given
     * positions below it) the lengths and code texts of the help values field, the description
     * texts and the conversion exit, and marks them initialized.
     */
    private static void describeCollections(SpecificCollection collection, int[] childPositions, int depth,
                                            HelpvaluesField field, FieldTexts descriptionTexts, String exit)
        throws GenericCollectionException
    {
        if (depth < childPositions.length)
        {
            for (int i = 0; i < collection.getSize(); i++)
            {
                SpecificCollection child = ((SpecificItem) collection.getItem(i)).getChild(childPositions[depth]);
                if (child != null)
                {
                    describeCollections(child, childPositions, depth + 1, field, descriptionTexts, exit);
                }
            }
            return;
        }
        collection.codeLength = field.codeLength;
        collection.descriptionLength = field.descriptionLength;
        collection.codeTexts = field.codeTexts;
        collection.descriptionTexts = descriptionTexts;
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


    /**
     * Returns the dictionary fields of a table (DDIF_FIELDINFO_GET, in the logon language).
     */
    private JCO.Table readFieldInfo(String tableName) throws GenericCollectionException
    {
        JCO.Function fieldInfo = getCollectionFunction("DDIF_FIELDINFO_GET");
        fieldInfo.getImportParameterList().setValue(tableName, "TABNAME");
        fieldInfo.getImportParameterList().setValue(getUserLogonLanguage(), "LANGU");
        executeCollection(fieldInfo);
        return fieldInfo.getTableParameterList().getTable("DFIES_TAB");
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
     * (kept in HelpvaluesFields) and, with a code flag other than 0, the conversion exit; the
     * help values' description gives the text field's texts. A blank code field stands for the
     * table's last key field; no text fields for the first column that is not a key field.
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
        HashMap fieldTexts = new HashMap();
        for (int i = 0; i < description.getNumRows(); i++)
        {
            description.setRow(i);
            columns.add(description.getString("FIELDNAME"));
            layout.put(description.getString("FIELDNAME"),
                       new int[] { description.getInt("OFFSET"), description.getInt("LENG") });
            fieldTexts.put(description.getString("FIELDNAME"), description.getString("FIELDTEXT"));
        }

        JCO.Table dfies = readFieldInfo(tableName);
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
        FieldTexts descriptionTexts = new FieldTexts();
        if (textField != null)
        {
            descriptionTexts.description = (String) fieldTexts.get(textField);
        }
        if (!helpvaluesFields.exists(tableName + "-" + codeField))
        {
            helpvaluesFields.add(tableName, codeField, codeLength,
                                 textField == null ? 0 : ((int[]) layout.get(textField))[1], codeTexts);
        }
        describeCollections(collection, childPositions, 0, helpvaluesFields.getHelpvaluesField(tableName + "-" + codeField),
                            descriptionTexts, exit);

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
     * Reads the whole table of a collection, and gives the collection the lengths and field texts
     * of the table's code and text columns from the dictionary; a collection without a text
     * column (null) keeps 0 and "".
     */
    private List readCollectionTable(String table, GenericCollection collection, String codeColumn, String textColumn)
        throws GenericCollectionException
    {
        List rows = readCustomizingTable(table);
        JCO.Table dfies = readFieldInfo(table);
        for (int i = 0; i < dfies.getNumRows(); i++)
        {
            dfies.setRow(i);
            if (dfies.getString("FIELDNAME").equals(codeColumn))
            {
                collection.codeLength = dfies.getInt("LENG");
                collection.codeTexts.description = dfies.getString("FIELDTEXT");
            }
            else if (dfies.getString("FIELDNAME").equals(textColumn))
            {
                collection.descriptionLength = dfies.getInt("LENG");
                collection.descriptionTexts.description = dfies.getString("FIELDTEXT");
            }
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
    public boolean isSupported(String name)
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
        List rows = readCollectionTable("T000", clients, "MANDT", "MTEXT");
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
        List rows = readCollectionTable("T001", companyCodes, "BUKRS", "BUTXT");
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
        List rows = readCollectionTable("TKA01", controllingAreas, "KOKRS", "BEZEI");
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
        List rows = readCollectionTable("T006A", unitsOfMeasure, "MSEHI", "MSEHL");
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
        List rows = readCollectionTable("T001K", valuationAreas, "BWKEY", null);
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

    /**
     * Calls RFC_GET_FUNCTION_INTERFACE and hands each row on to processOneParameter; false where
     * the function raises the expected exception.
     */
    private boolean readRfmInterface(Rfms rfms, String name, RfmParameters parameters, RfmExceptions exceptions,
                                     String expectedException) throws MetaDataAccessException
    {
        JCO.Function function = getMetaDataFunction("RFC_GET_FUNCTION_INTERFACE");
        function.getImportParameterList().setValue(name.toUpperCase(), "FUNCNAME");
        function.getImportParameterList().setValue(getUserLogonLanguage(), "LANGUAGE");
        if (!executeMetaDataExpecting(function, expectedException))
        {
            return false;
        }
        JCO.Table rows = function.getTableParameterList().getTable("PARAMS");
        for (int i = 0; i < rows.getNumRows(); i++)
        {
            rows.setRow(i);
            rfms.processOneParameter(rows, parameters, exceptions);
        }
        return true;
    }


    /**
     * Tells whether the dictionary knows the name as a data element (DD_GET_NAMETAB_HEADER).
     */
    private boolean isDataelement(String name)
    {
        JCO.Function function = ddFactory.getFunction("DD_GET_NAMETAB_HEADER");
        if (function == null || name.length() == 0)
        {
            return false;
        }
        function.getImportParameterList().setValue(name, "TABNAME");
        function.getImportParameterList().setValue("A", "STATUS");
        if (!ddFactory.execute(function, new String[] { "NOT_FOUND" }))
        {
            return false;
        }
        return function.getExportParameterList().getStructure("X030L_WA").getString("TABTYPE").equals("E");
    }


    public Rfms getRfms()
    {
        return rfms;
    }


    public Rfm getRfm(String name) throws MetaDataAccessException
    {
        return rfms.getRfm(name);
    }


    /**
     * A function the collection holds exists. The factory's own collection asks the system for
     * any other name (RFC_GET_FUNCTION_INTERFACE) and keeps the function it finds there, with its
     * parameters and exceptions; its description comes later through a search.
     */
    boolean existsRfm(Rfms rfms, String name) throws MetaDataAccessException
    {
        if (rfms.internalCollection.exists(name.toUpperCase()))
        {
            return true;
        }
        if (rfms != this.rfms)
        {
            return false;
        }
        RfmParameters parameters = new RfmParameters();
        RfmExceptions exceptions = new RfmExceptions();
        if (!readRfmInterface(rfms, name, parameters, exceptions, "FU_NOT_FOUND"))
        {
            return false;
        }
        Rfm rfm = new Rfm(name.toUpperCase(), parameters, exceptions);
        rfm.parent = rfms;
        rfms.add(rfm, name);
        return true;
    }


    /**
     * Searches the system's functions by name pattern (RFC_FUNCTION_SEARCH) and keeps those whose
     * description matches the text pattern; an empty text pattern keeps all. In both patterns *
     * stands for any characters; the text pattern ignores case. A function of the same name that
     * the factory's collection holds gets its description, package, component and release too.
     */
    Rfms searchRfms(Rfms rfms, String namePattern, String textPattern) throws MetaDataAccessException
    {
        Rfms found = new Rfms(this);
        JCO.Function function = getMetaDataFunction("RFC_FUNCTION_SEARCH");
        function.getImportParameterList().setValue(namePattern.toUpperCase(), "FUNCNAME");
        function.getImportParameterList().setValue(getUserLogonLanguage(), "LANGUAGE");
        if (!executeMetaDataExpecting(function, "NOTHING_FOUND"))
        {
            return found;
        }
        String textRegex = "(?i)\\Q" + textPattern.replaceAll("\\*", "\\\\E.*\\\\Q") + "\\E";
        JCO.Table functions = function.getTableParameterList().getTable("FUNCTIONS");
        for (int i = 0; i < functions.getNumRows(); i++)
        {
            functions.setRow(i);
            String description = functions.getString("STEXT");
            if (textPattern.length() > 0 && !description.matches(textRegex))
            {
                continue;
            }
            String name = functions.getString("FUNCNAME");
            Rfm rfm = new Rfm(name, functions.getString("GROUPNAME"), functions.getString("APPL"), description,
                              functions.getString("DEVCLASS"), functions.getString("COMPONENT"),
                              functions.getInt("RELEASED"));
            rfm.parent = found;
            found.add(rfm, name);
            Rfm known = (Rfm) this.rfms.internalCollection.getItem(name.toUpperCase());
            if (known != null && !known.descriptionInitialized)
            {
                known.groupName = rfm.groupName;
                known.application = rfm.application;
                known.description = description;
                known.devclass = rfm.devclass;
                known.componentId = rfm.componentId;
                known.released = rfm.released;
                known.descriptionInitialized = true;
            }
        }
        return found;
    }


    /**
     * Reads the parameters and exceptions of a function (RFC_GET_FUNCTION_INTERFACE).
     */
    void initRfm(Rfm rfm) throws MetaDataAccessException
    {
        RfmParameters parameters = new RfmParameters();
        RfmExceptions exceptions = new RfmExceptions();
        readRfmInterface(rfm.parent, rfm.name, parameters, exceptions, "");
        rfm.params = parameters;
        parameters.parent = rfm;
        rfm.exceptions = exceptions;
        exceptions.parent = rfm;
        rfm.initialized = true;
    }


    /**
     * Adds one row of RFC_GET_FUNCTION_INTERFACE: PARAMCLASS X an exception, T a table, I, E and C
     * (changing) the other parameters. Of these, types u and v (structures) and h (table types)
     * give structure parameters, h marked as table type; a dictionary field gives a scalar; a type
     * name that the dictionary knows as data element a data element parameter with its default;
     * any other type name, a built-in type, a scalar not based on the dictionary.
     */
    void processOneParameterRfms(Object row, RfmParameters parameters, RfmExceptions exceptions)
    {
        JCO.Table params = (JCO.Table) row;
        String paramClass = params.getString("PARAMCLASS");
        String name = params.getString("PARAMETER");
        String text = params.getString("PARAMTEXT");
        String tableName = params.getString("TABNAME");
        String fieldName = params.getString("FIELDNAME");
        String type = params.getString("EXID");
        String defaultDefinition = params.getString("DEFAULT");
        boolean isOptional = params.getString("OPTIONAL").equals("X");
        int internalLength = params.getInt("INTLENGTH");
        if (paramClass.equals("X"))
        {
            RfmException exception = new RfmException(name);
            exception.parent = exceptions;
            exceptions.add(exception, name);
            return;
        }
        boolean isImport = !paramClass.equals("E");
        RfmParameter parameter;
        if (paramClass.equals("T"))
        {
            parameter = new RfmParameter(name, text, tableName, internalLength, isOptional);
        }
        else if (type.equals("u") || type.equals("v") || type.equals("h"))
        {
            parameter = new RfmParameter(name, text, isImport, tableName, internalLength, isOptional);
            if (type.equals("h"))
            {
                parameter.setRealType(type);
            }
        }
        else if (fieldName.length() == 0 && isDataelement(tableName))
        {
            parameter = new RfmParameter(name, text, isImport, tableName, internalLength, isOptional);
            parameter.setRealType("E");
            parameter.setDataelementDefaultValue(defaultDefinition);
        }
        else
        {
            parameter = new RfmParameter(name, text, isImport, fieldName.length() > 0, tableName, fieldName,
                                         isOptional, type, internalLength, params.getInt("DECIMALS"),
                                         defaultDefinition);
        }
        parameter.setIsChanging(paramClass);
        parameter.parent = parameters;
        parameters.add(parameter, name);
    }


    //----------------------------------------------------------------- documentation

    public Documentation getDocumentation(String objectType, String objectName, String language)
        throws MetaDataAccessException
    {
        return documentations.getDocumentation(objectType, objectName, language);
    }


    /**
     * Documentation the collection holds exists; any other is read from the system (DOCU_GET, sent
     * type, name and language upper case) and kept under type + name + language, upper case.
     */
    boolean existsDocumentation(Documentations documentations, String objectType, String objectName,
                                String language) throws MetaDataAccessException
    {
        String key = (objectType + objectName + language).toUpperCase();
        if (documentations.internalCollection.exists(key))
        {
            return true;
        }
        JCO.Function function = getMetaDataFunction("DOCU_GET");
        function.getImportParameterList().setValue(objectType.toUpperCase(), "ID");
        function.getImportParameterList().setValue(objectName.toUpperCase(), "OBJECT");
        function.getImportParameterList().setValue(language.toUpperCase(), "LANGU");
        if (!executeMetaDataExpecting(function, "NOT_FOUND"))
        {
            return false;
        }
        JCO.Table rows = function.getTableParameterList().getTable("LINE");
        String[] lines = new String[rows.getNumRows()];
        for (int i = 0; i < lines.length; i++)
        {
            rows.setRow(i);
            lines[i] = rows.getString("TDLINE");
        }
        documentations.add(new Documentation(lines), key);
        return true;
    }


    //----------------------------------------------------------------- business objects

    BOTypes boTypes;
    BOTreeNode boTreeRootNode;


    /**
     * Adds below the node the rows whose parent is the given id, and below each its own rows.
     */
    private void addBOTreeNodes(BOTreeNode node, String id, JCO.Table tree) throws MetaDataAccessException
    {
        for (int i = 0; i < tree.getNumRows(); i++)
        {
            tree.setRow(i);
            if (!tree.getString("PARENT").trim().equals(id))
            {
                continue;
            }
            String childId = tree.getString("ID").trim();
            String objectType = tree.getString("OBJTYPE").trim();
            BOTreeNode child = new BOTreeNode();
            child.parent = node;
            child.name = tree.getString("NAME").trim().toUpperCase();
            child.description = tree.getString("DESCRIPT").trim();
            child.isBOType = objectType.length() > 0;
            if (child.isBOType)
            {
                child.boType = getBOTypes().getBOTypeByObjectType(objectType);
            }
            node.children.add(child, childId);
            addBOTreeNodes(child, childId, tree);
        }
    }


    private static String[] getBOLines(Documentation documentation)
    {
        return documentation == null ? new String[0] : documentation.getLines();
    }


    /**
     * Returns the BO types of the system, read once; their details are read on first access.
     */
    public BOTypes getBOTypes() throws MetaDataAccessException
    {
        return getBOTypes(false);
    }


    /**
     * Returns the BO types of the system, read once.
     *
     * @param withDocumentation  whether the first read also reads the documentation of each type.
     */
    public BOTypes getBOTypes(boolean withDocumentation) throws MetaDataAccessException
    {
        if (boTypes == null)
        {
            BOTypes types = new BOTypes();
            types.init(this, withDocumentation);
            boTypes = types;
        }
        return boTypes;
    }


    /**
     * Returns the root of the BO tree, read once. The root has no name; below it the whole tree.
     */
    public BOTreeNode getBOTreeRootNode() throws MetaDataAccessException
    {
        if (boTreeRootNode == null)
        {
            BOTreeNode root = new BOTreeNode();
            root.init(this);
            boTreeRootNode = root;
        }
        return boTreeRootNode;
    }


    void initBOTypes(BOTypes boTypes) throws MetaDataAccessException
    {
        initBOTypes(boTypes, false);
    }


    /**
     * Fills the list with one BO type per row of SWO_QUERY_API_OBJTYPES, names upper case.
     */
    void initBOTypes(BOTypes boTypes, boolean withDocumentation) throws MetaDataAccessException
    {
        JCO.Function function = getMetaDataFunction("SWO_QUERY_API_OBJTYPES");
        executeMetaData(function);
        JCO.Table objectTypes = function.getTableParameterList().getTable("OBJTYPES");
        boTypes.bof = this;
        for (int i = 0; i < objectTypes.getNumRows(); i++)
        {
            objectTypes.setRow(i);
            BOType boType = new BOType(objectTypes.getString("OBJNAME").trim().toUpperCase(),
                                       objectTypes.getString("OBJTYPE").trim().toUpperCase(),
                                       objectTypes.getString("DESCRIPT").trim());
            boType.parent = boTypes;
            boType.index = boTypes.getSize();
            boTypes.add(boType, boType.objectType);
        }
        if (withDocumentation)
        {
            for (int i = 0; i < boTypes.getSize(); i++)
            {
                initDocumentationBOType(boTypes.getBOType(i));
            }
        }
    }


    /**
     * Reads the header data, methods with their parameters and exceptions, and key fields of a
     * BO type (SWO_QUERY_API_METHODS); names upper case.
     */
    void initBOType(BOType boType) throws MetaDataAccessException
    {
        JCO.Function function = getMetaDataFunction("SWO_QUERY_API_METHODS");
        function.getImportParameterList().setValue(boType.objectType, "OBJTYPE");
        executeMetaData(function);
        JCO.Structure header = function.getExportParameterList().getStructure("HEADER");
        boType.delegationObjectType = header.getString("DELEGATE").trim().toUpperCase();
        boType.parentObjectType = header.getString("SUPERTYPE").trim().toUpperCase();
        boType.isReleased = header.getString("RELEASED").trim().length() > 0;
        boType.releaseCreated = header.getString("REL_CREATED").trim();
        boType.releaseChanged = header.getString("REL_CHANGED").trim();
        boType.releaseReleased = header.getString("REL_RELEASED").trim();
        boType.releaseObsolete = header.getString("REL_OBSOLETE").trim();

        JCO.ParameterList tables = function.getTableParameterList();
        JCO.Table methods = tables.getTable("METHODS");
        for (int i = 0; i < methods.getNumRows(); i++)
        {
            methods.setRow(i);
            BOMethod method = new BOMethod(methods.getString("METHOD").trim().toUpperCase(),
                                           methods.getString("FUNCTION").trim().toUpperCase());
            method.isInstanceMethod = methods.getString("INSTANCE").trim().length() > 0;
            method.isFactoryMethod = methods.getString("FACTORY").trim().length() > 0;
            method.parent = boType.boMethods;
            boType.boMethods.add(method, method.name);
        }

        JCO.Table parameters = tables.getTable("PARAMETERS");
        for (int i = 0; i < parameters.getNumRows(); i++)
        {
            parameters.setRow(i);
            BOMethod method = (BOMethod) boType.boMethods.getItem(parameters.getString("METHOD").trim().toUpperCase());
            if (method == null)
            {
                continue;
            }
            String name = parameters.getString("PARAMETER").trim().toUpperCase();
            String description = parameters.getString("DESCRIPT").trim();
            boolean isOptional = parameters.getString("OPTIONAL").trim().length() > 0;
            String direction = parameters.getString("DIRECTION").trim();
            String rfmParameterName = parameters.getString("FUNCPARAM").trim().toUpperCase();
            String referenceTable = parameters.getString("REFSTRUCT").trim();
            String referenceField = parameters.getString("REFFIELD").trim();
            boolean isTable = parameters.getString("TABLES").trim().length() > 0;
            String releaseCreated = parameters.getString("RELEASE").trim();
            BOParameter parameter;
            // A table, or a structure (no reference field), or else a scalar
            if (isTable || (referenceField.length() == 0 && referenceTable.length() > 0))
            {
                parameter = new BOParameter(name, description, isOptional, direction, rfmParameterName,
                                            referenceTable, parameters.getInt("INTLEN"), isTable, releaseCreated);
            }
            else
            {
                parameter = new BOParameter(name, description, isOptional, direction, rfmParameterName,
                                            referenceTable, referenceField,
                                            parameters.getString("ABAPTYPE").trim(),
                                            parameters.getInt("INTLEN"), parameters.getInt("OUTPUTLEN"),
                                            parameters.getInt("DECIMALS"),
                                            parameters.getString("LOWERCASE").trim().length() > 0,
                                            parameters.getString("CONVEXIT").trim(), releaseCreated);
            }
            parameter.parent = method.boParameters;
            parameter.index = method.boParameters.getSize();
            method.boParameters.add(parameter, name);
        }

        JCO.Table exceptions = tables.getTable("EXCEPTIONS");
        for (int i = 0; i < exceptions.getNumRows(); i++)
        {
            exceptions.setRow(i);
            BOMethod method = (BOMethod) boType.boMethods.getItem(exceptions.getString("METHOD").trim().toUpperCase());
            if (method == null)
            {
                continue;
            }
            BOException exception = new BOException(exceptions.getString("EXCEPTION").trim().toUpperCase());
            exception.parent = method.boExceptions;
            method.boExceptions.add(exception, exception.name);
        }

        JCO.Table keyFields = tables.getTable("KEYFIELDS");
        for (int i = 0; i < keyFields.getNumRows(); i++)
        {
            keyFields.setRow(i);
            BOKeyField keyField = new BOKeyField(keyFields.getString("KEYFIELD").trim().toUpperCase());
            keyField.parent = boType.boKeyFields;
            boType.boKeyFields.add(keyField, keyField.name);
        }
        boType.initialized = true;
    }


    /**
     * Reads the documentation (DOCU_GET, id BO, logon language) of a BO type, object its type, and
     * of each parameter of its methods, object TYPE-METHOD-PARAMETER; no lines where there is none.
     */
    void initDocumentationBOType(BOType boType) throws MetaDataAccessException
    {
        if (!boType.initialized)
        {
            initBOType(boType);
        }
        String language = getUserLogonLanguage();
        boType.documentation = getBOLines(getDocumentation("BO", boType.objectType, language));
        for (int i = 0; i < boType.boMethods.getSize(); i++)
        {
            BOMethod method = boType.boMethods.getBOMethod(i);
            for (int j = 0; j < method.boParameters.getSize(); j++)
            {
                BOParameter parameter = method.boParameters.getBOParameter(j);
                parameter.documentation = getBOLines(getDocumentation("BO", boType.objectType + "-" + method.name
                                                                      + "-" + parameter.name, language));
            }
        }
        boType.documentationInitialized = true;
    }


    /**
     * Fills the node with the whole tree of RPY_BOR_TREE_INIT: its children are the rows without
     * a parent. A node of a BO type refers to that type of getBOTypes().
     */
    void initBOTreeNode(BOTreeNode node) throws MetaDataAccessException
    {
        JCO.Function function = getMetaDataFunction("RPY_BOR_TREE_INIT");
        executeMetaData(function);
        JCO.Table tree = function.getTableParameterList().getTable("BOR_TREE");
        addBOTreeNodes(node, "", tree);
    }


    //----------------------------------------------------------------- IDoc types

    IDocMessageTypes iDocMessageTypes;


    /**
     * Reads a whole table for the IDoc types.
     *
     * @exception MetaDataAccessBadRfcReturnCodeException  the read failed.
     */
    private List readIDocTable(String table) throws MetaDataAccessException
    {
        List rows = getDDFactory().readTable(table);
        if (rows == null)
        {
            throw new MetaDataAccessBadRfcReturnCodeException("RFC_READ_TABLE: " + table);
        }
        return rows;
    }


    /**
     * Reads the texts of a text table (columns LANGUA, DESCRP) in the logon language, keyed by
     * the upper-cased value of the given column.
     */
    private HashMap readIDocTexts(String table, String keyColumn) throws MetaDataAccessException
    {
        List rows = readIDocTable(table);
        HashMap texts = new HashMap();
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            if (getUserLogonLanguage().equals(row.get("LANGUA")))
            {
                texts.put(((String) row.get(keyColumn)).toUpperCase(), row.get("DESCRP"));
            }
        }
        return texts;
    }


    private static String idocText(HashMap texts, String name)
    {
        String text = (String) texts.get(name);
        return text == null ? "" : text;
    }


    /**
     * Fills the segments, their fields and the fields' values of an IDoc type, or of an IDoc
     * type with an extension, from IDOCTYPE_READ_COMPLETE.
     */
    private void initIDocSegments(IDocTypeBase type, String iDocType, String extension)
        throws MetaDataAccessException
    {
        JCO.Function function = getMetaDataFunction("IDOCTYPE_READ_COMPLETE");
        function.getImportParameterList().setValue(iDocType, "PI_IDOCTYP");
        function.getImportParameterList().setValue(extension, "PI_CIMTYP");
        executeMetaData(function);
        JCO.Table segments = function.getTableParameterList().getTable("PT_SEGMENTS");
        for (int i = 0; i < segments.getNumRows(); i++)
        {
            segments.setRow(i);
            String name = segments.getString("SEGMENTTYP").trim().toUpperCase();
            type.iDocSegments.add(new IDocSegment(name, segments.getString("DESCRP").trim()), name);
        }
        JCO.Table fields = function.getTableParameterList().getTable("PT_FIELDS");
        for (int i = 0; i < fields.getNumRows(); i++)
        {
            fields.setRow(i);
            IDocSegment segment = type.iDocSegments.getIDocSegment(fields.getString("SEGMENTTYP").trim());
            String name = fields.getString("FIELDNAME").trim().toUpperCase();
            segment.iDocSegmentFields.add(new IDocSegmentField(name, fields.getString("DESCRP").trim()), name);
        }
        JCO.Table values = function.getTableParameterList().getTable("PT_FVALUES");
        for (int i = 0; i < values.getNumRows(); i++)
        {
            values.setRow(i);
            IDocSegmentField field = type.iDocSegments.getIDocSegment(values.getString("SEGMENTTYP").trim())
                .iDocSegmentFields.getIDocSegmentField(values.getString("FIELDNAME").trim());
            field.iDocSegmentFieldValues.add(new IDocSegmentFieldValue(values.getString("FLDVALUE").trim(),
                                                                       values.getString("DESCRP").trim()));
        }
    }


    /**
     * Returns the message types of the system with their IDoc types, extensions, segments, fields
     * and field values, read on first call.
     */
    public IDocMessageTypes getIDocMessageTypes() throws MetaDataAccessException
    {
        if (iDocMessageTypes == null)
        {
            IDocMessageTypes messageTypes = new IDocMessageTypes();
            messageTypes.bof = this;
            messageTypes.init(this);
            iDocMessageTypes = messageTypes;
        }
        return iDocMessageTypes;
    }


    /**
     * Message types, their IDoc types and extensions come from table EDIMSG (MESTYP, IDOCTYP,
     * CIMTYP), their descriptions from EDIMSGT, EDBAST and EDCIMT; the segments of each IDoc type
     * and extension from IDOCTYPE_READ_COMPLETE.
     */
    void initIDocMessageTypes(IDocMessageTypes messageTypes) throws MetaDataAccessException
    {
        HashMap messageTexts = readIDocTexts("EDIMSGT", "MESTYP");
        HashMap typeTexts = readIDocTexts("EDBAST", "IDOCTYP");
        HashMap extensionTexts = readIDocTexts("EDCIMT", "CIMTYP");
        List rows = readIDocTable("EDIMSG");
        for (int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            String messageName = ((String) row.get("MESTYP")).toUpperCase();
            String typeName = ((String) row.get("IDOCTYP")).toUpperCase();
            String extensionName = ((String) row.get("CIMTYP")).toUpperCase();
            IDocMessageType messageType = messageTypes.getIDocMessageType(messageName);
            if (messageType == null)
            {
                messageType = new IDocMessageType(messageName, idocText(messageTexts, messageName));
                messageTypes.add(messageType, messageName);
            }
            IDocType type = messageType.iDocTypes.getIDocType(typeName);
            if (type == null)
            {
                type = new IDocType(typeName, idocText(typeTexts, typeName));
                initIDocSegments(type, typeName, "");
                messageType.iDocTypes.add(type, typeName);
            }
            if (extensionName.length() > 0 && !type.iDocTypeExtensions.exists(extensionName))
            {
                IDocTypeExtension extension = new IDocTypeExtension(extensionName,
                                                                    idocText(extensionTexts, extensionName));
                initIDocSegments(extension, typeName, extensionName);
                type.iDocTypeExtensions.add(extension, extensionName);
            }
        }
    }
}
