/*
 * Part of the SAP system stand-in (see SapSystem.java): the function library and the
 * documentation. Its data comes from the tables TFDIR (function modules: FUNCNAME, GROUPNAME,
 * APPL, DEVCLASS, COMPONENT, RELEASED), TFTIT (their short texts: SPRAS, FUNCNAME, STEXT),
 * FUPARAREF (their interfaces, one row a parameter or exception in interface order: FUNCNAME,
 * PARAMCLASS, PARAMETER, TABNAME, FIELDNAME, DEFAULT, OPTIONAL, and for parameters of built-in
 * types, whose TABNAME is the type, EXID, INTLENGTH and DECIMALS), FUNCT (parameter texts: SPRAS,
 * FUNCNAME, PARAMETER, STEXT) and DOKTL (documentation lines in order: ID, OBJECT, LANGU,
 * TDFORMAT, TDLINE). Types and lengths of parameters on the dictionary come from X030L and DFIES.
 */
package standin;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class FunctionLibrary extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
        system.declare("RFC_FUNCTION_SEARCH", "FUNCNAME LANGUAGE", "",
                       "FUNCTIONS[FUNCNAME,GROUPNAME,APPL,STEXT,DEVCLASS,COMPONENT,RELEASED#]", this);
        system.declare("RFC_GET_FUNCTION_INTERFACE", "FUNCNAME LANGUAGE", "",
                       "PARAMS[PARAMCLASS,PARAMETER,TABNAME,FIELDNAME,EXID,INTLENGTH#,DECIMALS#,DEFAULT,PARAMTEXT,OPTIONAL]",
                       this);
        system.declare("DOCU_GET", "ID OBJECT LANGU", "", "LINE[TDFORMAT,TDLINE]", this);
    }

    void call(String name, JCO.Function function)
    {
        if(name.equals("RFC_FUNCTION_SEARCH"))
            search(function);
        else if(name.equals("RFC_GET_FUNCTION_INTERFACE"))
            functionInterface(function);
        else if(name.equals("DOCU_GET"))
        {
            List rows = new ArrayList();
            List all = system.select("DOKTL", "ID", input(function, "ID"));
            for(int i = 0; i < all.size(); i++)
            {
                HashMap row = (HashMap) all.get(i);
                if(value(row, "OBJECT").equals(input(function, "OBJECT"))
                   && value(row, "LANGU").equals(input(function, "LANGU")))
                    rows.add(row);
            }
            if(rows.isEmpty())
                throw raise("NOT_FOUND");
            append(function.getTableParameterList().getTable("LINE"), rows);
        }
    }

    /**
     * The functions whose name matches the pattern, where * stands for any characters, with their
     * short texts in the language asked for.
     */
    private void search(JCO.Function function)
    {
        String pattern = input(function, "FUNCNAME");
        List rows = system.rows("TFDIR");
        List found = new ArrayList();
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = new HashMap((HashMap) rows.get(i));
            if(!matches(value(row, "FUNCNAME"), pattern))
                continue;
            row.put("STEXT", text("TFTIT", function, value(row, "FUNCNAME"), null));
            found.add(row);
        }
        if(found.isEmpty())
            throw raise("NOTHING_FOUND");
        append(function.getTableParameterList().getTable("FUNCTIONS"), found);
    }

    private static boolean matches(String name, String pattern)
    {
        int star = pattern.indexOf('*');
        if(star < 0)
            return name.equals(pattern);
        if(!name.startsWith(pattern.substring(0, star)))
            return false;
        String rest = pattern.substring(star + 1);
        for(int i = star; i <= name.length(); i++)
            if(matches(name.substring(i), rest))
                return true;
        return false;
    }

    /**
     * The parameters and exceptions of a function. A parameter on a dictionary field takes type,
     * length and decimals from its DFIES row; one on a data element from the data element's row; one
     * on a structure or table type the length from its X030L row and the type u (flat structure),
     * v (deep structure) or h (table type).
     */
    private void functionInterface(JCO.Function function)
    {
        String functionName = input(function, "FUNCNAME");
        if(first("TFDIR", "FUNCNAME", functionName) == null)
            throw raise("FU_NOT_FOUND");
        List rows = system.select("FUPARAREF", "FUNCNAME", functionName);
        List params = new ArrayList();
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = new HashMap((HashMap) rows.get(i));
            row.put("PARAMTEXT", text("FUNCT", function, functionName, value(row, "PARAMETER")));
            HashMap field = null;
            HashMap header = first("X030L", "TABNAME", value(row, "TABNAME"));
            if(value(row, "FIELDNAME").length() > 0)
                field = dfies(value(row, "TABNAME"), value(row, "FIELDNAME"));
            else if(header != null && value(header, "TABTYPE").equals("E"))
                field = dfies(value(row, "TABNAME"), "");
            else if(header != null && !value(row, "PARAMCLASS").equals("X"))
            {
                row.put("INTLENGTH", value(header, "TABLEN"));
                if(value(header, "TABTYPE").equals("L"))
                    row.put("EXID", "h");
                else
                    row.put("EXID", (Integer.parseInt(value(header, "FLAG3")) & 3) != 0 ? "v" : "u");
            }
            if(field != null)
            {
                row.put("EXID", value(field, "INTTYPE"));
                row.put("INTLENGTH", value(field, "INTLEN"));
                row.put("DECIMALS", value(field, "DECIMALS"));
            }
            params.add(row);
        }
        append(function.getTableParameterList().getTable("PARAMS"), params);
    }

    private HashMap dfies(String table, String field)
    {
        List rows = system.select("DFIES", "TABNAME", table);
        for(int i = 0; i < rows.size(); i++)
            if(value((HashMap) rows.get(i), "FIELDNAME").equals(field))
                return (HashMap) rows.get(i);
        return null;
    }

    /**
     * The STEXT of a text table's row in the language asked for: of the function, or of one of its
     * parameters.
     */
    private String text(String table, JCO.Function function, String functionName, String parameter)
    {
        List rows = system.select(table, "FUNCNAME", functionName);
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            if(value(row, "SPRAS").equals(input(function, "LANGUAGE"))
               && (parameter == null || value(row, "PARAMETER").equals(parameter)))
                return value(row, "STEXT");
        }
        return "";
    }
}
