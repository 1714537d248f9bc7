/*
 * Builds a structure node from a header record and a table of field rows, and answers lookups by
 * position and by name. The constructor copies header sizes and flags and fetches customer
 * extension and append info once. It then walks the field rows, wrapping each kept row as a
 * DDScalarField or DDField, linking them in order via setNext and indexing them in a list and a
 * map. Text table, delivery class and description are fetched lazily by separate remote calls and
 * cached only after a successful read.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class DDStructure extends DDUserDefType
{
    private String tabname    = " ";
    private String tabclass   = " ";
    private String textTableName = null;
    private String deliveryClass = null;
    private String description  = null;
    private int    numberOfFields = 0;
    private int    structureLength = 0;
    private int    numberOfKeyFields = 0;
    private int    keyLength = 0;
    private String clidep    = " ";
    private final List      fieldsViaPos  = new ArrayList();
    /**
     * Keyed by the long field name, while the customer extension lookup uses FIELDNAME. A repeated
     * long name replaces the earlier entry in this map, but both entries stay in fieldsViaPos.
     */
    private final HashMap   fieldsViaName = new HashMap();
    private DDFactory       factory       = null;
    private Locale          locale        = null;
    
    /**
     * FLAG3 bit 0x01 drives isNested and bit 0x02 drives isDeep.
     */
    private byte   mask00 = 0x01;
    private byte   mask01 = 0x02;
    
    int flag3 = 0;
    
    //---------------------------------------------------------------
    /**
     * Constructor
     * @param factory  DD factory
     * @param info     structure header info (record from ddif_namtab_get)
     * @param tabclass table class
     * @param fields   structure fields
     */
    public DDStructure(DDFactory factory, JCO.Record info, String tabclass, JCO.Table fields)
    {
        super(factory, info);
        this.factory      = factory;
        // Bit 0x02 of FLAGBYTE marks the structure client dependent: FLAGBYTE = 3 sets clidep to
        // "X", while FLAGBYTE = 1 leaves it blank.
        byte mask = 0x02;
        this.tabname      = info.getString("TABNAME");
        this.setName(tabname);
        this.tabclass     = tabclass;
        this.structureLength   = info.getInt("TABLEN");
        this.numberOfKeyFields = info.getInt("KEYCNT");
        this.keyLength    = info.getInt("KEYLEN");
        int flagByte      = info.getInt("FLAGBYTE");
        this.flag3             = info.getInt("FLAG3");
        if(0 != (flagByte & mask))
            clidep = "X";
        DDField   lastField   = null;
        DDField   firstField  = null;
        DDField         field       = null;
        
        // Read the additional field info (customer extensions and appends)
        // Read once before the loop. It is null when the function is missing, the call fails or no
        // rows come back, and then no field is marked.
        HashMap additional = this.getCustomerExtensionFields();
        
        
        int pos = 0;
        for(int fieldno = 0; fieldno < fields.getNumRows(); fieldno++)
        {
            fields.setRow(fieldno);
            field = null;
            String fieldname = fields.getString("FIELDNAME");
            String lfieldname = null;
            if(getFactory().tablesParameterFieldExists("DDIF_FIELDINFO_GET", "DFIES_TAB", "LFIELDNAME"))
              lfieldname = fields.getString("LFIELDNAME");
            else
              lfieldname = fieldname;
            // Rows whose long name contains a hyphen are skipped entirely and do not advance pos,
            // so positions are 1-based and count only kept rows. For example, rows A, B-X and C
            // give A=1 and C=2.
            if(-1 == lfieldname.indexOf("-"))
            {
                pos++;
                // Internal types u, v, h, l, m and r produce a plain DDField, and all others a
                // DDScalarField. An empty INTTYPE also yields DDField, because indexOf of the
                // empty string returns 0.
                if(-1 == "uvhlmr".indexOf(fields.getString("INTTYPE")))
                    field = new DDScalarField(factory, info, fields, pos);
                else
                    field = new DDField(factory, info, fields, pos);
                // Matched by FIELDNAME, the same key getCustomerExtensionFields stores under.
                if(additional != null)
                {
                    if(additional.get(fieldname) != null)
                    {
                        DDCustomerExtensionField custField = (DDCustomerExtensionField)additional.get(fieldname);
                        field.setIsCustomerExtension(custField);
                    }
                }
                field.setParent(this);
                // The first child is the first kept row. Later fields are reached through
                // setNext.
                if(firstField == null)
                    firstField = field;
                if(lastField != null)
                    lastField.setNext(field);
                lastField = field;
                fieldsViaPos.add(field);
                fieldsViaName.put(lfieldname, field);
            }
            
        }
        // With no kept rows, firstField is null and numberOfFields is 0.
        setChild(firstField);
        this.numberOfFields = pos;
    }

    //---------------------------------------------------------------
    public String getTabclass()
    {
        return tabclass;
    }
    
    //---------------------------------------------------------------
    public boolean isNested()
    {
        if(0 == (flag3&mask00))
            return false;
        else
            return true;
    }
    
    //---------------------------------------------------------------
    public boolean isDeep()
    {
        if(0 == (flag3&mask01))
            return false;
        else
            return true;
    }
    
    //---------------------------------------------------------------
    public DDField getField(int position)
    {
        // Positions are 1-based: 1 returns the first kept field, and 0 or anything above
        // numberOfFields returns null. A negative value reaches List.get and throws
        // IndexOutOfBoundsException.
        if(position == 0)
            return null;
        if(position <= this.numberOfFields)
            return (DDField)fieldsViaPos.get(position-1);
        else
            return null;
    }
    
    //---------------------------------------------------------------
    public DDField getField(String fieldname)
    {
        // Looks up by long field name, or by FIELDNAME when LFIELDNAME was not available; returns
        // null for an unknown name.
        return (DDField)fieldsViaName.get(fieldname);
    }
    
    //---------------------------------------------------------------
    public int getNumberOfFields()
    {
        return this.numberOfFields;
    }
    
    //---------------------------------------------------------------
    public int getStructureLength()
    {
        return this.structureLength;
    }
    
    //---------------------------------------------------------------
    public int getNumberOfKeyFields()
    {
        return this.numberOfKeyFields;
    }
    
    //---------------------------------------------------------------
    public int getKeyLength()
    {
        return this.keyLength;
    }
    
    //---------------------------------------------------------------
    public boolean isClientDependent()
    {
        return 0 == clidep.compareToIgnoreCase("X");
    }
    
    //---------------------------------------------------------------
    public String getTextTableName()
    {
        // Only a non-null result is cached; a failed or empty lookup returns null and repeats the
        // remote call next time.
        if(textTableName != null)
            return textTableName;
        
        JCO.Function function = getFactory().getFunction("TABLE_GET_TEXTTABLE");
        
        // If getFunction gave null, the NullPointerException from setValue is caught below and
        // null is returned.
        try
        {
            function.getImportParameterList().setValue(this.getName(), "CHECKTABLE");
            // A false result from execute, called with TABLE_NOT_FOUND as the expected exception,
            // returns null without caching.
            if(false == getFactory().execute(function, new String[] { "TABLE_NOT_FOUND" }))
                return null;
            this.textTableName  = function.getExportParameterList().getString("TABNAME");
        }
        catch (Exception e)
        {
        }
        
        return this.textTableName;
    }
    
    //-----------------------------------------------------------------------
    public String getDeliveryClass()
    {
        // Delivery class and description come from one call. If that call fails, both stay null
        // and every later getter call tries again.
        if(this.deliveryClass == null)
            setDeliveryClassAndDescription();
        return this.deliveryClass;
    }
    
    //-----------------------------------------------------------------------
    public String getDescription()
    {
        if(this.description == null)
            setDeliveryClassAndDescription();
        return this.description;
    }

  //---------------------------------------------------------------
    private void setDeliveryClassAndDescription()
    {
      JCO.Function function = getFactory().getFunction("RPY_TABLE_SELECT");
      if(function == null)
        return;  
      function.getImportParameterList().setValue(this.getName(), "TABLE_NAME");
      function.getImportParameterList().setValue("A", "ACTIVATION_TYPE");
      function.getImportParameterList().setValue(getFactory().getClient().getLanguage(), "LANGUAGE");
      if(false == getFactory().execute(function))
        return;
      // Both values are read from the table's current row; the request uses the language of the
      // factory's client.
      JCO.Record record = function.getTableParameterList().getTable("TABL_INF_TAB");
      description = record.getString("SHORTTEXT");
      deliveryClass = record.getString("DELIVERYCL");
    }
  //---------------------------------------------------------------
    public ArrayList getAppendFields()
    {
      // Returns null, not an empty list, when the function is missing, the call fails or FIELDINFO
      // has no rows. An empty list means rows came back but none was flagged.
      ArrayList appendFields = new ArrayList();
      JCO.Function function = factory.getFunction("DD_GET_FIELD_INFO");
      if(function == null)
        return null;  
      function.getImportParameterList().setValue(tabname, "STRUCNAME");
      String[] exceptions = new String[] {"FIELD_NOT_FOUND", "NO_APPEND"};
      if(false == factory.execute(function, exceptions))
        return null;
      JCO.Table  record = function.getTableParameterList().getTable("FIELDINFO");
      if(record.getNumRows() == 0)
        return null;
      for(int i = 0; i < record.getNumRows(); i++)
      {
        record.setRow(i);
		String belongsToAppend = "";
		// The flag is read from TOAPPEND; if reading that column throws, BELONGSTOAPPEND is read
		// instead.
		try
		{
            belongsToAppend = record.getString("TOAPPEND");
        }
        catch(Exception ex)
		{
            belongsToAppend = record.getString("BELONGSTOAPPEND");
        }
        if(belongsToAppend.equalsIgnoreCase("X"))
          appendFields.add(record.getString("NAME"));
      }
      return appendFields;
    }
    
  //---------------------------------------------------------------
    public HashMap getCustomerExtensionFields()
    {
      boolean   isExtension   = false;
      HashMap   customerExtensionFields  = new HashMap();
      DDCustomerExtensionField field = null;
      JCO.Function function = factory.getFunction("DD_GET_FIELD_INFO");
      if(function == null) return null;
      JCO.ParameterList  importList  = function.getImportParameterList();
      HashSet importFields  = new HashSet();
      // Import parameter names are collected first, so CI_INFO and APPEND_INFO are set only when
      // this function declares them.
      for(int i = 0; i < importList.getFieldCount(); i++)
      {
        importFields.add(importList.getName(i));
      }
      importList.setValue(this.tabname, "STRUCNAME");
      if(importFields.contains("CI_INFO"))
        importList.setValue('X', "CI_INFO");
      if(importFields.contains("APPEND_INFO"))
        importList.setValue('X', "APPEND_INFO");
      
      String[] expectedExceptions = {"FIELD_NOT_FOUND", "NO_FIELDS", "NO_APPEND"};
      if(false == factory.execute(function, expectedExceptions))
        return null;
      JCO.Table  records = function.getTableParameterList().getTable("FIELDINFO");
      if(records.getNumRows() == 0)
        return null;
      for(int i = 0; i < records.getNumRows(); i++)
      {
        records.setRow(i);
        boolean isAppendField = false;
        // Both flags are reset for each row. A row without a readable TOCISI column therefore
        // reports false rather than the previous row's value.
        isExtension = false;
        try
        {
            isAppendField = records.getString("TOAPPEND").equalsIgnoreCase("X");
        }
        catch(Exception ex)
        {
          isAppendField = records.getString("BELONGSTOAPPEND").equalsIgnoreCase("X");
        }
        try
        {
            isExtension = records.getString("TOCISI").equalsIgnoreCase("X");
        }
        catch(Exception ex)
        {
        }
        // Entries are keyed by NAME; when a name repeats, the last row wins.
        field = new DDCustomerExtensionField(records.getString("NAME"), isAppendField, isExtension);
        customerExtensionFields.put(records.getString("NAME"), field);
      }
      return customerExtensionFields;
    }
  
}
