/*
 * Models one component of a dictionary structure and builds its type child from the DFIES-style
 * row it is given. The constructor reads the field name, offset and text, then branches on
 * COMPTYPE. Structure and table type fields keep only the type name, and reference fields get a
 * DDReferenceType child. Data element fields reuse or create a cached DDDataelement, and anything
 * else gets a DDBuiltInType. The customer extension and append flags are set after construction,
 * through setIsCustomerExtension and setBelongsToAppend.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

public class DDField extends DDObject
{
    private String tabname    = " ";
    private String fieldname  = " ";
    private int    position   = 0;
    private int    offset     = 0;
    private String fieldtext  = " ";
    private String lfieldname = " ";
    private String comptype   = " "; // S:Structure E:Data Element R:Reference L:Tabletype
    private boolean belongsToAppend = false;
    private String referenceTable = "";
    private String referenceField = "";
    
    private DDCustomerExtensionField custExtField = null;
        
    //---------------------------------------------------------------
    /**
     * Constructor
     * @param factory     DD factory
     * @param info        record with info from ddif_namtab_get
     * @param fieldRecord record with field info
     * @param position    position of the field in the structure
     */
    protected DDField(DDFactory factory, JCO.Record info, JCO.Record fieldRecord, int position)
    {
        super(factory);
        this.fieldname = fieldRecord.getString("FIELDNAME");
        this.setName(fieldname);
        this.position  = position;
        this.offset    = fieldRecord.getInt("OFFSET");
        this.fieldtext = fieldRecord.getString("FIELDTEXT");
        // LFIELDNAME and COMPTYPE are read only when the factory reports that column in
        // DDIF_FIELDINFO_GET's DFIES_TAB. Otherwise lfieldname stays " " and comptype defaults to
        // "E", so every such field takes the data element branch.
        if(getFactory().tablesParameterFieldExists("DDIF_FIELDINFO_GET", "DFIES_TAB", "LFIELDNAME"   ))
          this.lfieldname = fieldRecord.getString("LFIELDNAME");
        if(getFactory().tablesParameterFieldExists("DDIF_FIELDINFO_GET", "DFIES_TAB", "COMPTYPE"   ))
        {
          this.comptype = fieldRecord.getString("COMPTYPE");
        }
        else
        {
          this.comptype  = "E";
        }
        // Codes are matched case-insensitively. "S" and "L" record only the type name, so no child
        // object is created for them here.
        if     (0 == comptype.compareToIgnoreCase("S"))
        {
            setChildName(fieldRecord.getString("ROLLNAME"));
        }
        else if(0 == comptype.compareToIgnoreCase("L"))
        {
            setChildName(fieldRecord.getString("ROLLNAME"));
        }
        else if(0 == comptype.compareToIgnoreCase("R"))
        {
            DDObject refType = new DDReferenceType(factory, fieldRecord, fieldRecord.getString("ROLLNAME"));
            setChildName(fieldRecord.getString("ROLLNAME"));
            setChild(refType);
            refType.setParent(this);
        }
        else if(0 == comptype.compareToIgnoreCase("E"))
        {
            // Only this branch and the built-in branch fill referenceTable and referenceField; for
            // S, L and R fields both stay empty.
            String rolename = fieldRecord.getString("ROLLNAME");
            this.referenceTable = fieldRecord.getString("REFTABLE");
            this.referenceField = fieldRecord.getString("REFFIELD");
            this.setChildName(rolename);
            String language = fieldRecord.getString("LANGU");
            // The language falls back to the user's logon language and then to the empty string. A
            // two-character value is passed through factory.getISOLA before it is used as the
            // cache key.
            if(null == language)
                language = factory.getObjectFactory().getUserLogonLanguage();
            if(null == language)
                language = "";
            if(2 == language.length())
                language = factory.getISOLA(language);
            // Data elements are shared per name and language. A saved type is reused; otherwise a
            // new DDDataelement is built from info and the row and saved under that language, so
            // later fields with the same ROLLNAME and language pick it up.
            DDObject savedType = factory.getSavedUserDefType(rolename, language);
            if(savedType == null)
            {
                DDDataelement dataelement = new DDDataelement(factory, info, fieldRecord);
                dataelement.save(language);
                this.setChild(dataelement);
                
                // This check runs inside the superclass constructor, but instanceof sees the
                // runtime class, so it is true while a DDScalarField is being built. Only a newly
                // built data element is marked as a complete subtree, never a reused saved one.
                if(this instanceof DDScalarField)
                {
                    dataelement.markAsCompleteSubtree();
                }
            }
            else
                this.setChild(savedType);
        }
        else // built-in type
        {
            this.referenceTable = fieldRecord.getString("REFTABLE");
            this.referenceField = fieldRecord.getString("REFFIELD");
            DDObject directType = new DDBuiltInType(fieldRecord);
            setChild(directType);
            directType.setParent(this);
        }
    }
    
    //-----------------------------------------------------------------------
    public String getFieldname() { return fieldname;}
    
    //-----------------------------------------------------------------------
    public int    getPosition() { return position; }
    
    //-----------------------------------------------------------------------
    public int    getOffset()   { return offset;   }
    
    //-----------------------------------------------------------------------
    public String getTypeName() { return getChildName();}
    
    //-----------------------------------------------------------------------
    public String getTypeKind()
    {
        // Maps the same codes as the constructor; any code other than S, L, R or E, including
        // blank, reports "BuiltInType".
        if     (0 == comptype.compareToIgnoreCase("S"))
            return "Structure";
        else if(0 == comptype.compareToIgnoreCase("L"))
            return "Tabletype";
        else if(0 == comptype.compareToIgnoreCase("R"))
            return "ReferenceType";
        else if(0 == comptype.compareToIgnoreCase("E"))
            return "DDataelement";
        else
            return "BuiltInType";
    }
    
    //-----------------------------------------------------------------------
    public String getReferenceTable()
    {
        return this.referenceTable;
    }
    public String getReferenceField()
    {
        return this.referenceField;
    }
    //-----------------------------------------------------------------------
    public String getFieldtext() { return fieldtext; }

    //-----------------------------------------------------------------------
    public boolean hasReference() 
    {
        // True only for COMPTYPE "R", the case in which the constructor attached a DDReferenceType
        // child.
        if(0 == comptype.compareToIgnoreCase("R"))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    //-----------------------------------------------------------------------
    public void setIsCustomerExtension(DDCustomerExtensionField field)
    {
        // The stored entry is consulted by belongsToAppend and isCustomerExtension; passing null
        // makes both fall back to the local flag.
        this.custExtField = field;
    }

    //-----------------------------------------------------------------------
    public void setBelongsToAppend()
    {
        // One-way: nothing here resets the flag. Once it is set, both belongsToAppend and
        // isCustomerExtension return true.
        this.belongsToAppend = true;
    }

    //-----------------------------------------------------------------------
    public boolean belongsToAppend()
    {
        // True once setBelongsToAppend has marked the field, else as the entry stored by
        // setIsCustomerExtension says (false without one); isCustomerExtension behaves the same way.
        if(this.custExtField == null) return this.belongsToAppend;
        return this.belongsToAppend || this.custExtField.belongsToAppend();
    }

    //-----------------------------------------------------------------------
    public boolean isCustomerExtension()
    {
        if(this.custExtField == null) return this.belongsToAppend;
        return this.belongsToAppend || this.custExtField.isCustomerExtension();
    }
}
