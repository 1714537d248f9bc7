/*
 * Models a table type from a header record and a row record, with the row's BUFSTATE choosing how
 * the line type is attached. A reference line type gets a DDReferenceType child built on REFNAME,
 * and a blank BUFSTATE gets a DDBuiltInType from the header. Any other value records ROLLNAME as
 * the child name, together with length and input help flags. getDescription fetches the text
 * lazily through MDI_TTYP_INFO_GET.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

public class DDTabletype extends DDUserDefType
{
    private String linetypeName = " ";
    private String rowkind    = " ";
    private int    typelen    = 0;
    private String mac        = " ";
    private String f4available= " ";
    private String description = null;
    
    public DDTabletype(DDFactory factory, JCO.Record infoRecord, JCO.Record fieldRecord)
    {
        super(factory, fieldRecord);
        this.setName(infoRecord.getString("TABNAME"));
        String buffstatus = fieldRecord.getString("BUFSTATE");
        // rowkind keeps the raw BUFSTATE, which getLinetype and hasReference map later.
        this.rowkind = buffstatus;
        String datatype   = infoRecord.getString("DATATYPE");
        if     (0 == buffstatus.compareToIgnoreCase("R"))
        {
            this.linetypeName = fieldRecord.getString("REFNAME");
            DDObject refType = new DDReferenceType(factory, infoRecord, linetypeName);
            setChild(refType);
            refType.setParent(this);
        }
        else if(0 == buffstatus.length())
        {
            DDObject directType = new DDBuiltInType(infoRecord);
            setChild(directType);
            directType.setParent(this);
        }
        else
        {
            // Only this branch fills typelen, mac and f4available. Otherwise typelen stays 0, and
            // hasSearchhelp and hasF4 return false.
            this.linetypeName = infoRecord.getString("ROLLNAME");
            this.setChildName(linetypeName);
            this.typelen    = fieldRecord.getInt("TABLEN");
            this.mac            = infoRecord.getString("MAC");
            this.f4available    = infoRecord.getString("F4AVAILABL");
        }
    }

    public String getLinetype()
    {
        // Codes outside S, L, E and R, including the empty built-in case, report "DDBuiltInType".
        if(     0 == rowkind.compareToIgnoreCase("S"))
            return "Structure";
        else if(0 == rowkind.compareToIgnoreCase("L"))
            return  "Tabletype";
        else if(0 == rowkind.compareToIgnoreCase("E"))
            return  "DDDataelement";
        else if(0 == rowkind.compareToIgnoreCase("R"))
            return "ReferenceType";
        else
            return "DDBuiltInType";
    }
    
    public boolean hasReference()
    {
        if(0 == rowkind.compareToIgnoreCase("R"))
            return true;
        else
            return false;
    }
    
    public String getLinetypeName()
    {
        return this.linetypeName;
    }
    
    public int getTypelen()
    {
        return this.typelen;
    }
    
    public boolean hasSearchhelp()
    {
        return this.mac.equalsIgnoreCase("X");
    }
    
    public boolean hasF4()
    {
        return f4available.equalsIgnoreCase("X");
    }
    
	// Needs to retrieve additional information by using the tabletype!
	// Call function module to retrieve tabletype information:
	public String getDescription()
	{
		// A fetched description is cached. A missing function or a failed call returns " " without
		// caching, so the call is retried next time.
		if(this.description != null) return this.description;
		
		JCO.Function func = getFactory().getFunction("MDI_TTYP_INFO_GET");
		if(func == null) return " ";
		
		func.getImportParameterList().setValue(this.getName(), "TTYP_NAME");
		// GET_STATE is sent with TTYP "A" and with TTHD and TTKF blank, together with WITHTEXT "X"
		// and the client's language.
		JCO.Record substruct = func.getImportParameterList().getStructure("GET_STATE");
		substruct.setValue("A", "TTYP");
		substruct.setValue(" ", "TTHD");
		substruct.setValue(" ", "TTKF");
		func.getImportParameterList().setValue(getFactory().getClient().getLanguage(), "LANGU");
		func.getImportParameterList().setValue("X", "WITHTEXT");
		if(getFactory().execute(func) == false) return " ";
		
		JCO.Structure exportStruct = func.getExportParameterList().getStructure("DD40V_WA_A");
		this.description = exportStruct.getString("DDTEXT");
		
		return this.description;
	}
	
}
