/*
 * Builds JCO records that share one metadata layout named dfies, which a static initializer
 * declares field by field with a name, a type code and a length. createDfies creates a new record
 * from that layout and copies two values from a source record: TABNAME into TABNAME and REFNAME
 * into REFTABLE. Every other field keeps the record's initial value.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

public class DDDfies
{

    /**
     * One layout is shared by every record createDfies makes. Its initializer runs before the
     * static block below, so the block can add fields to it when the class initializes, before any
     * call can use it.
     */
    private static JCO.MetaData dfiesMetaData = new JCO.MetaData("dfies");

    public DDDfies()
    {
    }

    public static JCO.Record createDfies(JCO.Record recDD02L)
    {
        // Each call builds a new record, so callers never share field values.
        JCO.Record recDFIES = new JCO.Record(dfiesMetaData);
        String tabname = recDD02L.getString("TABNAME");
        String refname = recDD02L.getString("REFNAME");
        // setValue takes the value first and the field name second.
        recDFIES.setValue(tabname, "TABNAME");
        recDFIES.setValue(refname, "REFTABLE");
        return recDFIES;
    }

    /**
     * The order, type codes and lengths added here fix the record layout; for example, TABNAME
     * holds 30 characters and DATATYPE holds 4. Adding, removing or reordering entries changes
     * every record built afterwards.
     */
    static 
    {
        dfiesMetaData.addInfo("TABNAME", 0, 30);
        dfiesMetaData.addInfo("FIELDNAME", 0, 30);
        dfiesMetaData.addInfo("LANGU", 0, 1);
        dfiesMetaData.addInfo("POSITION", 6, 6);
        dfiesMetaData.addInfo("OFFSET", 6, 6);
        dfiesMetaData.addInfo("DOMNAME", 0, 30);
        dfiesMetaData.addInfo("ROLLNAME", 0, 30);
        dfiesMetaData.addInfo("CHECKTABLE", 0, 30);
        dfiesMetaData.addInfo("LENG", 6, 6);
        dfiesMetaData.addInfo("INTLEN", 6, 6);
        dfiesMetaData.addInfo("OUTPUTLEN", 6, 6);
        dfiesMetaData.addInfo("DECIMALS", 6, 6);
        dfiesMetaData.addInfo("DATATYPE", 0, 4);
        dfiesMetaData.addInfo("INTTYPE", 0, 1);
        dfiesMetaData.addInfo("REFTABLE", 0, 30);
        dfiesMetaData.addInfo("REFFIELD", 0, 30);
        dfiesMetaData.addInfo("PRECFIELD", 0, 30);
        dfiesMetaData.addInfo("AUTHORID", 0, 3);
        dfiesMetaData.addInfo("MEMORYID", 0, 20);
        dfiesMetaData.addInfo("LOGFLAG", 0, 1);
        dfiesMetaData.addInfo("MASK", 0, 20);
        dfiesMetaData.addInfo("MASKLEN", 6, 4);
        dfiesMetaData.addInfo("CONVEXIT", 0, 5);
        dfiesMetaData.addInfo("HEADLEN", 6, 2);
        dfiesMetaData.addInfo("SCRLEN1", 6, 2);
        dfiesMetaData.addInfo("SCRLEN2", 6, 2);
        dfiesMetaData.addInfo("SCRLEN3", 6, 2);
        dfiesMetaData.addInfo("FIELDTEXT", 0, 55);
        dfiesMetaData.addInfo("SCRTEXT_S", 0, 10);
        dfiesMetaData.addInfo("SCRTEXT_M", 0, 20);
        dfiesMetaData.addInfo("SCRTEXT_L", 0, 40);
        dfiesMetaData.addInfo("REPTEXT", 0, 60);
        dfiesMetaData.addInfo("KEYFLAG", 0, 1);
        dfiesMetaData.addInfo("LOWERCASE", 0, 1);
        dfiesMetaData.addInfo("MAC", 0, 1);
        dfiesMetaData.addInfo("GENKEY", 0, 1);
        dfiesMetaData.addInfo("NOFORKEY", 0, 1);
        dfiesMetaData.addInfo("VALEXI", 0, 1);
        dfiesMetaData.addInfo("NOAUTHCH", 0, 1);
        dfiesMetaData.addInfo("SIGN", 0, 1);
        dfiesMetaData.addInfo("DYNPFLD", 0, 1);
        dfiesMetaData.addInfo("F4AVAILABL", 0, 1);
        dfiesMetaData.addInfo("COMPTYPE", 0, 1);
        dfiesMetaData.addInfo("LFIELDNAME", 0, 30);
    }
}
