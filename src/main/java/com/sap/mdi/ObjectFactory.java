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
