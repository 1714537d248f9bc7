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


    void initDocumentationBOType(BOType boType) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initDocumentationBOType: comes with the business-object issue");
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

    public IDocMessageTypes getIDocMessageTypes() throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("getIDocMessageTypes: comes with the IDoc issue");
    }


    void initIDocMessageTypes(IDocMessageTypes messageTypes) throws MetaDataAccessException
    {
        throw new UnsupportedOperationException("initIDocMessageTypes: comes with the IDoc issue");
    }
}
