package com.sap.mdi.ddtypes;

import com.sap.mdi.ObjectFactory;
import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.IRepository;
import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds dictionary objects (data elements, structures, database tables, table types) from the
 * connected system and keeps the data elements that fields share.
 */
public class DDFactory
{
    private JCO.Client    client     = null;
    private IRepository   repository = null;
    /**
     * The object factory, used for documentation and the logon language.
     */
    public  ObjectFactory bof        = null;
    private final HashMap userDefTypes = new HashMap();
    private final HashMap templates    = new HashMap();
    private HashMap       isoLanguages = null;

    //---------------------------------------------------------------
    /**
     * Constructor
     * @param client     connection to the system
     * @param repository repository of the function templates
     * @param bof        object factory
     */
    public DDFactory(JCO.Client client, IRepository repository, ObjectFactory bof)
    {
        this.client     = client;
        this.repository = repository;
        this.bof        = bof;
    }

    //---------------------------------------------------------------
    public JCO.Client getClient() { return client; }

    //---------------------------------------------------------------
    public ObjectFactory getObjectFactory() { return bof; }

    //---------------------------------------------------------------
    /**
     * Returns the dictionary object of the given name, with the children of its fields that are
     * structures or table types known by name only; null for an unknown name.
     */
    public DDObject getDDObject(String name)
    {
        JCO.Function header = getFunction("DD_GET_NAMETAB_HEADER");
        header.getImportParameterList().setValue(name, "TABNAME");
        header.getImportParameterList().setValue("A", "STATUS");
        if(false == execute(header, new String[] { "NOT_FOUND" }))
            return null;
        JCO.Structure x030l = header.getExportParameterList().getStructure("X030L_WA");

        JCO.Function fieldInfo = getFunction("DDIF_FIELDINFO_GET");
        fieldInfo.getImportParameterList().setValue(name, "TABNAME");
        fieldInfo.getImportParameterList().setValue(client.getLanguage(), "LANGU");
        fieldInfo.getImportParameterList().setValue("X", "ALL_TYPES");
        if(false == execute(fieldInfo, new String[] { "NOT_FOUND" }))
            return null;
        JCO.Record dfies  = fieldInfo.getExportParameterList().getStructure("DFIES_WA");
        JCO.Table  fields = fieldInfo.getTableParameterList().getTable("DFIES_TAB");

        String tabtype = x030l.getString("TABTYPE");
        String tabform = x030l.getString("TABFORM");
        if(tabtype.equalsIgnoreCase("E"))
            return new DDDataelement(this, x030l, dfies);
        if(tabtype.equalsIgnoreCase("L"))
            return new DDTabletype(this, dfies, x030l);
        String tabclass = getTabclass(name);
        if(tabtype.equalsIgnoreCase("J") && (tabform.equalsIgnoreCase("J") || tabform.equalsIgnoreCase("V")))
        {
            // Bit 0x01 of FLAG3 marks nested and bit 0x02 marks deep structures.
            if(0 != (x030l.getInt("FLAG3") & 0x03))
                return new DDStructure(this, x030l, tabclass, fields);
            return new DDFlatStructure(this, x030l, tabclass, fields);
        }
        return new DDDatabaseStructure(this, x030l, tabclass, fields);
    }

    //---------------------------------------------------------------
    /**
     * Returns the field of the given structure; null if either is unknown.
     */
    public DDObject getDDObject(String table, String field)
    {
        DDObject structure = getDDObject(table);
        if(structure instanceof DDStructure)
            return ((DDStructure)structure).getField(field);
        return null;
    }

    //---------------------------------------------------------------
    /**
     * Like getDDObject(name), with every child that is known by name loaded too.
     */
    public DDObject getDDObjectWithSubtree(String name)
    {
        return loadSubtree(getDDObject(name));
    }

    //---------------------------------------------------------------
    public DDObject getDDObjectWithSubtree(String table, String field)
    {
        return loadSubtree(getDDObject(table, field));
    }

    //---------------------------------------------------------------
    /**
     * Loads, below the given node, each child of a structure or table type that is known by name
     * only. Reference types keep their referenced type by name.
     */
    private DDObject loadSubtree(DDObject node)
    {
        if(node == null || node.isCompleteSubtree())
            return node;
        if(node.getChild() == null && node.getChildName().trim().length() > 0
           && !(node instanceof DDReferenceType))
        {
            DDObject child = getDDObject(node.getChildName());
            if(child != null)
            {
                node.setChild(child);
                child.setParent(node);
            }
        }
        for(DDObject child = node.getChild(); child != null; child = child.getNext())
            loadSubtree(child);
        node.markAsCompleteSubtree();
        return node;
    }

    //---------------------------------------------------------------
    /**
     * Reads the table class (TRANSP, INTTAB, ...) of a structure.
     */
    private String getTabclass(String name)
    {
        JCO.Function function = getFunction("RPY_TABLE_SELECT");
        function.getImportParameterList().setValue(name, "TABLE_NAME");
        function.getImportParameterList().setValue("A", "ACTIVATION_TYPE");
        function.getImportParameterList().setValue(client.getLanguage(), "LANGUAGE");
        if(false == execute(function, new String[] { "NOT_FOUND" }))
            return " ";
        JCO.Table info = function.getTableParameterList().getTable("TABL_INF_TAB");
        if(info.getNumRows() == 0)
            return " ";
        info.setRow(0);
        return info.getString("TABCLASS");
    }

    //---------------------------------------------------------------
    /**
     * Returns a new function of the given name; null where the system lacks it.
     */
    public JCO.Function getFunction(String name)
    {
        IFunctionTemplate template = (IFunctionTemplate)templates.get(name);
        if(template == null)
        {
            template = repository.getFunctionTemplate(name);
            if(template == null)
                return null;
            templates.put(name, template);
        }
        return template.getFunction();
    }

    //---------------------------------------------------------------
    public boolean execute(JCO.Function function)
    {
        return execute(function, new String[0]);
    }

    //---------------------------------------------------------------
    /**
     * Calls the function. An expected ABAP exception gives false silently; any other failure is
     * printed and gives false.
     */
    public boolean execute(JCO.Function function, String[] expectedExceptions)
    {
        try
        {
            client.execute(function);
            return true;
        }
        catch(JCO.AbapException ex)
        {
            for(int i = 0; i < expectedExceptions.length; i++)
                if(expectedExceptions[i].equals(ex.getKey()))
                    return false;
            System.out.println("Exception caught: " + function.getName() + ": " + ex.getKey());
            return false;
        }
        catch(JCO.Exception ex)
        {
            System.out.println("Exception caught: " + function.getName() + ": " + ex.getMessage());
            return false;
        }
    }

    //---------------------------------------------------------------
    /**
     * Tells whether the tables parameter of the function has the given field.
     */
    public boolean tablesParameterFieldExists(String functionName, String tableName, String fieldName)
    {
        JCO.Function function = getFunction(functionName);
        if(function == null)
            return false;
        return function.getTableParameterList().getTable(tableName).hasField(fieldName);
    }

    //---------------------------------------------------------------
    /**
     * Turns a two-letter ISO language into the one-letter language of the system (table T002);
     * the input itself where T002 has no such language.
     */
    public String getISOLA(String isoLanguage)
    {
        if(isoLanguages == null)
        {
            List rows = readTable("T002");
            if(rows == null)
                return isoLanguage;
            isoLanguages = new HashMap();
            for(int i = 0; i < rows.size(); i++)
            {
                HashMap row = (HashMap)rows.get(i);
                isoLanguages.put(((String)row.get("LAISO")).toUpperCase(), row.get("SPRAS"));
            }
        }
        String language = (String)isoLanguages.get(isoLanguage.toUpperCase());
        return language == null ? isoLanguage : language;
    }

    //---------------------------------------------------------------
    /**
     * Reads a whole table through RFC_READ_TABLE.
     * @return one map of column name to trimmed value per row; null where the call failed
     */
    public List readTable(String table)
    {
        JCO.Function function = getFunction("RFC_READ_TABLE");
        if(function == null)
            return null;
        function.getImportParameterList().setValue(table, "QUERY_TABLE");
        if(false == execute(function, new String[] { "TABLE_NOT_AVAILABLE" }))
            return null;
        JCO.Table columns = function.getTableParameterList().getTable("FIELDS");
        JCO.Table data    = function.getTableParameterList().getTable("DATA");
        List rows = new ArrayList();
        for(int i = 0; i < data.getNumRows(); i++)
        {
            data.setRow(i);
            String line = data.getString("WA");
            HashMap row = new HashMap();
            for(int j = 0; j < columns.getNumRows(); j++)
            {
                columns.setRow(j);
                int start = Math.min(columns.getInt("OFFSET"), line.length());
                int end   = Math.min(start + columns.getInt("LENGTH"), line.length());
                row.put(columns.getString("FIELDNAME"), line.substring(start, end).trim());
            }
            rows.add(row);
        }
        return rows;
    }

    //---------------------------------------------------------------
    /**
     * Returns the number of bytes a character takes in the connected system: 1, 2, or -1 where
     * it is unknown.
     */
    public int getUcLengthOfConnectedSystem()
    {
        try
        {
            return client.getAttributes().getPartnerBytesPerChar();
        }
        catch(RuntimeException ex)
        {
            return -1;
        }
    }

    //---------------------------------------------------------------
    public DDObject getSavedUserDefType(String name, String key)
    {
        return (DDObject)userDefTypes.get(name + "/" + key);
    }

    //---------------------------------------------------------------
    public void saveUserDefType(String name, DDUserDefType type)
    {
        saveUserDefType(name, type, "");
    }

    //---------------------------------------------------------------
    public void saveUserDefType(String name, DDUserDefType type, String key)
    {
        userDefTypes.put(name + "/" + key, type);
    }
}
