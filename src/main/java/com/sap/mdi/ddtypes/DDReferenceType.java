/*
 * Represents a type reached by reference, used by reference fields and by reference line types of
 * table types. The constructor decides from the referenced name alone whether to attach a
 * DDBuiltInType child or just record the name. The private getTypeKind classifies a named target.
 * It asks DD_GET_NAMETAB_HEADER for its header and maps the TABTYPE and TABFORM pair, plus FLAG3
 * bits for one group, to a kind string.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

public class DDReferenceType extends DDType
{
    //---------------------------------------------------------------
    /**
     * Constructor
     * @param factory DD factory
     * @param info    field info record
     * @param type    reference type
     */
    public DDReferenceType(DDFactory factory, JCO.Record info, String type)
    {
        super(factory);
        // ANY, DATA, INSTANCE and OBJECT are handled like built-in types, compared
        // case-insensitively. Any other name only becomes the child name, and no child object is
        // created.
        if(    DDBuiltInType.isBuiltIn(type)
            || 0 == type.compareToIgnoreCase("ANY")
            || 0 == type.compareToIgnoreCase("DATA")
            || 0 == type.compareToIgnoreCase("INSTANCE")
            || 0 == type.compareToIgnoreCase("OBJECT")  )
        {
            DDObject directType = new DDBuiltInType(info, type);
            setChild(directType);
            directType.setParent(this);
        }
        else
        {
            setChildName(type);
        }
    }
    
    //---------------------------------------------------------------------
    /**
     * Determines the kind of the referenced type
     * @return the type kind as one of
     *         "DDDataelement",
     *         "Structure",
     *         "FlatStructure",
     *         "DatabaseStructure",
     *         null if the function call failed,
     *         " " on an exception
     */
    private String getTypeKind()
    {
        String typename  = this.getChildName();
        JCO.Function func = getFactory().getFunction("DD_GET_NAMETAB_HEADER");
        JCO.Record input = func.getImportParameterList();  
        input.setValue(typename,"TABNAME");
        // Both inputs are set before execute; the header is then read from the X030L_WA export
        // structure.
        input.setValue("A", "STATUS");
        try
        {
            if(false == getFactory().execute(func))
                return null;
            JCO.Record output  = func.getExportParameterList();
            String tabtype = output.getStructure("X030L_WA").getString("TABTYPE");
            String tabform = output.getStructure("X030L_WA").getString("TABFORM");
            // Each test pairs one TABTYPE with one TABFORM. In the combined conditions && binds
            // tighter than ||, so they read as (P,T) or (C,T), and (J,J) or (J,V).
            if(0 == tabtype.compareToIgnoreCase("E") && 0 == tabform.compareToIgnoreCase("J"))
            {
                return "DDDataelement";
            }
            else if(0 == tabtype.compareToIgnoreCase("L") && 0 == tabform.compareToIgnoreCase("J"))
            {
                return "Structure";
            }
            else if(   0 == tabtype.compareToIgnoreCase("P") && 0 == tabform.compareToIgnoreCase("T")
                    || 0 == tabtype.compareToIgnoreCase("C") && 0 == tabform.compareToIgnoreCase("T"))
            {
                return "DatabaseStructure";
            }
            else if(   0 == tabtype.compareToIgnoreCase("J") && 0 == tabform.compareToIgnoreCase("J")
                    || 0 == tabtype.compareToIgnoreCase("J") && 0 == tabform.compareToIgnoreCase("V"))
            {
                // Bit 0x01 of FLAG3 is taken as nested and 0x02 as deep, the same masks
                // DDStructure.isNested and isDeep use. For example, FLAG3 = 2 sets isDeep and
                // yields "Structure", while FLAG3 = 0 yields "FlatStructure".
                int flagByte = output.getStructure("X030L_WA").getInt("FLAG3");
                byte mask00 = 1;
                byte mask01 = 2;
                boolean isDeep   = 0 != (flagByte & mask01);
                boolean isNested = 0 != (flagByte & mask00);
                boolean nestedOrDeep = isNested | isDeep;
                if(nestedOrDeep)
                    return "Structure";
                else
                    return "FlatStructure";
            }
            else
            {
                // Every pair not matched above, including blank values, falls back to
                // "DatabaseStructure".
                return "DatabaseStructure";
            }
        }
        catch(Exception ex)
        { 
            // The message goes to standard output only, so the caller sees nothing but " ".
            System.out.println("Exception caught: "+ex.getMessage());
            return " ";
        }
    }
}
