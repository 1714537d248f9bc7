/*
 * Describes an elementary data dictionary type by datatype name, internal type, declared and
 * internal length and decimals. The values come either from explicit arguments or from a JCO
 * record's DATATYPE, INTTYPE, LENG, INTLEN and DECIMALS fields. isBuiltIn checks a name against a
 * fixed set of datatype names.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

import java.util.Arrays;
import java.util.HashSet;

public class DDBuiltInType extends DDType {

    private String datatype = " ";
    private String inttype = " ";
    private int leng = 0;
    private int intlen = 0;
    private int decimals = 0;
    /**
     * Names are stored in upper case; isBuiltIn upper-cases its input before the lookup.
     */
    private static final HashSet datatypes = new HashSet(Arrays.asList(new String[] { "ACCP", "CHAR", "CLNT", "CUKY",
            "CURR", "DATS", "DEC", "FLTP", "INT1", "INT2", "INT4", "LANG", "LCHR", "LRAW", "NUMC", "PREC", "QUAN",
            "RAW", "RSTR", "SSTR", "STRG", "TIMS", "VARC", "UNIT"
    }));

    /**
     * inttype keeps its " " default and intlen stays 0, because only these three values are given.
     */
    public DDBuiltInType(String datatype, int leng, int decimals) {
        super(null);
        this.datatype = datatype;
        this.leng = leng;
        this.decimals = decimals;
    }

    public DDBuiltInType(JCO.Record recDfies) {
        super(null);
        datatype = recDfies.getString("DATATYPE");
        inttype = recDfies.getString("INTTYPE");
        leng = recDfies.getInt("LENG");
        intlen = recDfies.getInt("INTLEN");
        decimals = recDfies.getInt("DECIMALS");
    }

    /**
     * Same as the record constructor, except that datatype comes from the argument instead of the
     * DATATYPE field.
     */
    public DDBuiltInType(JCO.Record recDfies, String datatype) {
        super(null);
        this.datatype = datatype;
        inttype = recDfies.getString("INTTYPE");
        leng = recDfies.getInt("LENG");
        intlen = recDfies.getInt("INTLEN");
        decimals = recDfies.getInt("DECIMALS");
    }

    public String getDatatype() {
        return datatype;
    }

    public String getInttype() {
        return inttype;
    }

    public int getIntlen() {
        return intlen;
    }

    /**
     * Declared length from LENG, kept apart from intlen.
     */
    public int getDDLeng() {
        return leng;
    }

    public int getDecimals() {
        return decimals;
    }

    /**
     * Case-insensitive, e.g. "char" is accepted. A null name throws NullPointerException.
     */
    public static boolean isBuiltIn(String name) {
        return datatypes.contains(name.toUpperCase());
    }

    /**
     * For example, a CHAR of length 10 gives "com.sap.mdi.ddtypes.DDBuiltInType CHAR 10"; a
     * subclass prints its own class name.
     */
    public String toString() {
        return getClass().getName() + " " + datatype + " " + leng;
    }
}
