/*
 * DDStructure variant whose isNested and isDeep return false regardless of the FLAG3 bits the
 * parent constructor still reads.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

public class DDFlatStructure extends DDStructure
{
    public DDFlatStructure(DDFactory factory, JCO.Record info, String tabname, JCO.Table f4Records)
    {
        super(factory, info, tabname, f4Records);
    }
    
    public boolean isNested()
    {
        return false;
    }
    
    public boolean isDeep()
    {
        return false;
    }
    
}
