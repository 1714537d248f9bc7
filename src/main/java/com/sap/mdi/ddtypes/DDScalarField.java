/*
 * Extends DDField with the per-field check, reference, key and input help columns of a DFIES-style
 * row. The superclass constructor runs first and builds the type child. This constructor then
 * copies the raw columns and derives a three-state currency or unit marker from DATATYPE. The is
 * and has methods turn "X" flags into booleans.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

public class DDScalarField extends DDField
{
    private String checktable = " ";
    private String reftable   = " ";
    private String reffield   = " ";
    private String keyflag    = " ";
    private String mac        = " ";
    private String f4available= " ";
    /**
     * TRUE for a CUKY field, FALSE for a UNIT field and null for every other data type, so callers
     * must null-check before unboxing.
     */
    private Boolean hasCurrencyKey = null;

    //---------------------------------------------------------------
    /**
     * Constructor
     * @param factory    DD factory
     * @param info       DDIF_NAMETAB_GET info  
     * @param fieldInfo  DFIES record
     * @param position   position of the field in the structure
     */
    public DDScalarField(DDFactory factory, JCO.Record info, JCO.Record fieldInfo, int position)
    {
        super(factory, info, fieldInfo, position);
        // These columns are stored as read for every scalar field. DDField, by contrast, keeps
        // REFTABLE and REFFIELD only for data element and built-in fields.
        this.checktable   = fieldInfo.getString("CHECKTABLE");
        this.reftable     = fieldInfo.getString("REFTABLE");
        this.reffield     = fieldInfo.getString("REFFIELD");
        this.keyflag      = fieldInfo.getString("KEYFLAG");
        this.mac          = fieldInfo.getString("MAC");
        this.f4available  = fieldInfo.getString("F4AVAILABL");
		String dataType   = fieldInfo.getString("DATATYPE");
        if(dataType.equalsIgnoreCase("CUKY"))
		{
			this.hasCurrencyKey = new Boolean(true);
		}
        else if(dataType.equalsIgnoreCase("UNIT"))
		{
			this.hasCurrencyKey = new Boolean(false);
		}
    }
    
    //---------------------------------------------------------------
    public String getChecktable() { return checktable;}
    
    //---------------------------------------------------------------
    public String getReftable()   { return reftable;  }
    
    //---------------------------------------------------------------
    public String getReffield()   { return reffield;  }
    
    //---------------------------------------------------------------
    public boolean isKeyfield()   
    { 
        // Flags are compared case-insensitively with "X"; a blank or any other value gives false.
        // hasSearchhelp and hasF4 follow the same rule.
        return keyflag.equalsIgnoreCase("X");
    }
    
    //---------------------------------------------------------------
    public boolean hasSearchhelp()
    {
        return mac.equalsIgnoreCase("X");
    }
    
    //---------------------------------------------------------------
    public boolean hasF4()
    {
        return f4available.equalsIgnoreCase("X");
    }
	
	//---------------------------------------------------------------
	public Boolean hasCurrencyKey()
	{
		return hasCurrencyKey;
	}
	
}
