/*
 * Part of the SAP system stand-in (see SapSystem.java): the ABAP Dictionary function modules and
 * the generic table read. Dictionary data comes from the tables X030L (nametab headers), DFIES
 * (field rows of structures, tables, data elements and table types), DD01V and DD07V (domains
 * and their fixed values), DD02V (table texts and classes), DD08L (foreign keys) and DD40V (table
 * types).
 */
package standin;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class Dictionary extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
        system.layout("X030L", "TABNAME TABTYPE TABFORM TABLEN# KEYCNT# KEYLEN# FLAGBYTE# FLAG3# CRSTAMP REFNAME BUFSTATE");
        system.layout("DFIES", "TABNAME FIELDNAME LANGU POSITION# OFFSET# DOMNAME ROLLNAME CHECKTABLE LENG# INTLEN#"
            + " OUTPUTLEN# DECIMALS# DATATYPE INTTYPE REFTABLE REFFIELD PRECFIELD AUTHORID MEMORYID LOGFLAG MASK"
            + " MASKLEN# CONVEXIT HEADLEN# SCRLEN1# SCRLEN2# SCRLEN3# FIELDTEXT SCRTEXT_S SCRTEXT_M SCRTEXT_L REPTEXT"
            + " KEYFLAG LOWERCASE MAC GENKEY NOFORKEY VALEXI NOAUTHCH SIGN DYNPFLD F4AVAILABL COMPTYPE LFIELDNAME");
        system.declare("DD_GET_NAMETAB_HEADER", "TABNAME STATUS", "X030L_WA(X030L)", "", this);
        system.declare("DDIF_FIELDINFO_GET", "TABNAME FIELDNAME LANGU ALL_TYPES",
                       "X030L_WA(X030L) DFIES_WA(DFIES)", "DFIES_TAB[DFIES]", this);
        system.declare("DD_DOMA_GET", "DOMAIN_NAME GET_STATE(DOMA) LANGU", "DD01V_WA_A(DOMNAME,DATATYPE,LENG#)",
                       "DD07V_TAB_A[DOMVALUE_L,DOMVALUE_H,DDTEXT]", this);
        system.declare("TABLE_GET_TEXTTABLE", "CHECKTABLE", "TABNAME", "", this);
        system.declare("RPY_TABLE_SELECT", "TABLE_NAME ACTIVATION_TYPE LANGUAGE", "",
                       "TABL_INF_TAB[TABNAME,TABCLASS,SQLTAB,SHORTTEXT,DELIVERYCL,BUFALLOW]", this);
        system.declare("DD_GET_FIELD_INFO", "STRUCNAME CI_INFO APPEND_INFO", "", "FIELDINFO[NAME,TOAPPEND,TOCISI]", this);
        system.declare("MDI_TTYP_INFO_GET", "TTYP_NAME GET_STATE(TTYP,TTHD,TTKF) LANGU WITHTEXT",
                       "DD40V_WA_A(TYPENAME,ROWTYPE,DDTEXT)", "", this);
        system.declare("RFC_READ_TABLE", "QUERY_TABLE DELIMITER", "",
                       "OPTIONS[TEXT] FIELDS[FIELDNAME,OFFSET#,LENGTH#] DATA[WA]", this);
    }

    void call(String name, JCO.Function function)
    {
        JCO.ParameterList exports = function.getExportParameterList();
        JCO.ParameterList tables  = function.getTableParameterList();
        if(name.equals("DD_GET_NAMETAB_HEADER"))
            fill(exports.getStructure("X030L_WA"), header(input(function, "TABNAME")));
        else if(name.equals("DDIF_FIELDINFO_GET"))
            fieldInfo(function);
        else if(name.equals("DD_DOMA_GET"))
        {
            String domain = input(function, "DOMAIN_NAME");
            HashMap row = first("DD01V", "DOMNAME", domain);
            if(row != null)
                fill(exports.getStructure("DD01V_WA_A"), row);
            append(tables.getTable("DD07V_TAB_A"), system.select("DD07V", "DOMNAME", domain));
        }
        else if(name.equals("TABLE_GET_TEXTTABLE"))
        {
            String checkTable = input(function, "CHECKTABLE");
            header(checkTable);
            List keys = system.select("DD08L", "CHECKTABLE", checkTable);
            for(int i = 0; i < keys.size(); i++)
                if(value((HashMap) keys.get(i), "FRKART").equals("TEXT"))
                    exports.setValue(value((HashMap) keys.get(i), "TABNAME"), "TABNAME");
        }
        else if(name.equals("RPY_TABLE_SELECT"))
        {
            List rows = system.select("DD02V", "TABNAME", input(function, "TABLE_NAME"));
            if(rows.isEmpty())
                throw raise("NOT_FOUND");
            append(tables.getTable("TABL_INF_TAB"), rows);
        }
        else if(name.equals("DD_GET_FIELD_INFO"))
            appendInfo(function);
        else if(name.equals("MDI_TTYP_INFO_GET"))
        {
            HashMap row = first("DD40V", "TYPENAME", input(function, "TTYP_NAME"));
            if(row == null)
                throw raise("NOT_FOUND");
            fill(exports.getStructure("DD40V_WA_A"), row);
        }
        else if(name.equals("RFC_READ_TABLE"))
            readTable(function);
    }

    /**
     * Returns the nametab header of a dictionary object; raises NOT_FOUND where there is none.
     */
    private HashMap header(String name)
    {
        HashMap row = first("X030L", "TABNAME", name);
        if(row == null)
            throw raise("NOT_FOUND");
        return row;
    }

    /**
     * DFIES_WA is the row of the object itself (FIELDNAME blank), or of the field asked for;
     * DFIES_TAB the rows of its fields. Rows without a language take the one asked for, rows
     * without a long field name their field name.
     */
    private void fieldInfo(JCO.Function function)
    {
        String table = input(function, "TABNAME");
        String field = input(function, "FIELDNAME");
        String language = input(function, "LANGU");
        fill(function.getExportParameterList().getStructure("X030L_WA"), header(table));
        List rows = system.select("DFIES", "TABNAME", table);
        List fields = new ArrayList();
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = new HashMap((HashMap) rows.get(i));
            if(value(row, "LANGU").length() == 0)
                row.put("LANGU", language);
            if(value(row, "LFIELDNAME").length() == 0)
                row.put("LFIELDNAME", value(row, "FIELDNAME"));
            String fieldName = value(row, "FIELDNAME");
            if(fieldName.equals(field))
                fill(function.getExportParameterList().getStructure("DFIES_WA"), row);
            if(fieldName.length() > 0 && (field.length() == 0 || fieldName.equals(field)))
                fields.add(row);
        }
        if(field.length() > 0 && fields.isEmpty())
            throw raise("NOT_FOUND");
        append(function.getTableParameterList().getTable("DFIES_TAB"), fields);
    }

    /**
     * A field belongs to an append where the structure it comes from (PRECFIELD) has table class
     * APPEND, and to a customer include where that structure's name starts with CI_.
     */
    private void appendInfo(JCO.Function function)
    {
        List rows = system.select("DFIES", "TABNAME", input(function, "STRUCNAME"));
        JCO.Table info = function.getTableParameterList().getTable("FIELDINFO");
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            String include = value(row, "PRECFIELD");
            HashMap includeRow = first("DD02V", "TABNAME", include);
            if(value(row, "FIELDNAME").length() == 0)
                continue;
            info.appendRow();
            info.setValue(value(row, "FIELDNAME"), "NAME");
            if(includeRow != null && value(includeRow, "TABCLASS").equals("APPEND"))
                info.setValue("X", "TOAPPEND");
            if(include.startsWith("CI_"))
                info.setValue("X", "TOCISI");
        }
        if(info.getNumRows() == 0)
            throw raise("NO_FIELDS");
        info.setRow(0);
    }

    /**
     * Lays each column out as wide as its longest value, one line a row; with a delimiter, the
     * delimiter stands between the columns.
     */
    private void readTable(JCO.Function function)
    {
        // The OPTIONS table is declared but never read, so every row of the table is returned. The
        // real RFC_READ_TABLE filters rows by the conditions given in OPTIONS.
        String table = input(function, "QUERY_TABLE");
        String delimiter = function.getImportParameterList().getString("DELIMITER");
        List columns = system.columns(table);
        if(columns.isEmpty())
            throw raise("TABLE_NOT_AVAILABLE");
        List rows = system.rows(table);
        int[] widths = new int[columns.size()];
        JCO.Table fields = function.getTableParameterList().getTable("FIELDS");
        int offset = 0;
        for(int j = 0; j < columns.size(); j++)
        {
            // Column widths come from the longest value in the data, at least 1, rather than from
            // the field lengths in the dictionary as in the real function module.
            widths[j] = 1;
            for(int i = 0; i < rows.size(); i++)
                widths[j] = Math.max(widths[j], value((HashMap) rows.get(i), (String) columns.get(j)).length());
            fields.appendRow();
            fields.setValue((String) columns.get(j), "FIELDNAME");
            fields.setValue(offset, "OFFSET");
            fields.setValue(widths[j], "LENGTH");
            offset += widths[j] + delimiter.length();
        }
        JCO.Table data = function.getTableParameterList().getTable("DATA");
        for(int i = 0; i < rows.size(); i++)
        {
            StringBuffer line = new StringBuffer();
            for(int j = 0; j < columns.size(); j++)
            {
                String value = value((HashMap) rows.get(i), (String) columns.get(j));
                line.append(value);
                for(int k = value.length(); k < widths[j]; k++)
                    line.append(' ');
                if(j < columns.size() - 1)
                    line.append(delimiter);
            }
            data.appendRow();
            data.setValue(line.toString(), "WA");
        }
    }
}
