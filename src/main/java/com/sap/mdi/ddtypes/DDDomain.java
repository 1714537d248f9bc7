/*
 * Builds a domain node from a built-in type record plus a remote call that reads the domain header
 * and its fixed values. The constructor first hangs a DDBuiltInType made from info under this
 * object as its child. It then calls DD_DOMA_GET with GET_STATE DOMA set to "A" and copies the
 * reply's name, data type, length and every value row. getDomname and fixedValuesIterator only
 * expose what the constructor stored.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.Iterator;

public class DDDomain extends DDObject
{
    String name  = null;
    String type  = null;
    int    length = 0;
    
    DDFixedValue         fixedValue   = null;
    ArrayList            enumeration  = new ArrayList();
    
    //-----------------------------------------------------------------------
    /**
     * @param factory the factory
     * @param domname the domain name
     * @param info    the info record
     */
    public DDDomain(DDFactory factory, 
                    String domname, 
                    JCO.Record info)
    {
        super(factory);
        DDObject builtIn = new DDBuiltInType(info);
        this.setChild(builtIn);
        builtIn.setParent(this);
        this.setName(domname);
        JCO.Function func = factory.getFunction("DD_DOMA_GET");
        // When the function is unavailable or the call fails, the constructor stops here. The
        // child and setName are already done, but name stays null, length stays 0 and the
        // enumeration stays empty.
        if(null == func)
            return;
        // Read Domain information
        JCO.Record input  = func.getImportParameterList();
        input.setValue(domname, "DOMAIN_NAME");
        JCO.Structure getState = input.getStructure("GET_STATE");
        getState.setValue("A", "DOMA");
        input.setValue(getState, "GET_STATE");
        // The language for the call comes from the same info record that built the built-in child.
        input.setValue(info.getString("LANGU"), "LANGU");
        if(false == factory.execute(func))
            return;
        JCO.Record output = func.getExportParameterList();
        JCO.Record wa_a   = output.getStructure("DD01V_WA_A");
        JCO.Table  tab_a  = func.getTableParameterList().getTable("DD07V_TAB_A"); 
        // getDomname returns this reply field, not the domname passed to setName, so it is null
        // when the call did not run.
        name   = wa_a.getString("DOMNAME");
        type   = wa_a.getString("DATATYPE");
        length = wa_a.getInt("LENG");
        for(int i = 0; i < tab_a.getNumRows(); i++)
        {
            tab_a.setRow(i);
             // fixedValue ends up holding only the last row; the full list is kept in enumeration
             // in table row order.
             fixedValue   = new DDFixedValue(tab_a.getString("DOMVALUE_L"),
                                             tab_a.getString("DOMVALUE_H"),
                                             tab_a.getString("DDTEXT")      );                                     
            enumeration.add(fixedValue);
        }
    }
    
    //-----------------------------------------------------------------------
    public String getDomname(){ return name; }
    
    //-----------------------------------------------------------------------
    public Iterator fixedValuesIterator()
    {
        return enumeration.iterator();
    }
}
//---------------------------------------------------------------------------
