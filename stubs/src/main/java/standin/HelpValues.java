/*
 * Part of the SAP system stand-in (see SapSystem.java): the help values of BAPI fields. Table
 * BAPIFIELDS names, for each BAPI field (OBJNAME, METHOD, PARAMETER, FIELD), the dictionary field
 * it refers to (TABNAME, FIELDNAME); the DFIES row of that field gives its check table. The help
 * values are the rows of the check table, each laid out at fixed width by the DFIES rows of the
 * check table and of its text table (DD08L, FRKART TEXT), client fields left out, texts in the
 * logon language of the calling client; each column's description carries the FIELDTEXT of its
 * DFIES row.
 */
package standin;

import com.sap.mw.jco.JCO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class HelpValues extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
        system.declare("BAPI_HELPVALUES_GET", "OBJNAME METHOD PARAMETER FIELD", "RETURN(TYPE,MESSAGE)",
                       "HELPVALUES[HELPVALUES] DESCRIPTION_FOR_HELPVALUES[FIELDNAME,OFFSET#,LENG#,FIELDTEXT]", this);
    }

    void call(String name, JCO.Function function)
    {
        String bapiField = input(function, "OBJNAME") + "." + input(function, "METHOD") + "."
                         + input(function, "PARAMETER") + "-" + input(function, "FIELD");
        HashMap reference = bapiField(function);
        if(reference == null)
        {
            error(function, "BAPI field " + bapiField + " is unknown");
            return;
        }
        String checkTable = "";
        List rows = system.select("DFIES", "TABNAME", value(reference, "TABNAME"));
        for(int i = 0; i < rows.size(); i++)
            if(value((HashMap) rows.get(i), "FIELDNAME").equals(value(reference, "FIELDNAME")))
                checkTable = value((HashMap) rows.get(i), "CHECKTABLE");
        if(checkTable.length() == 0)
        {
            error(function, "BAPI field " + bapiField + " has no check table");
            return;
        }
        helpValues(function, checkTable);
    }

    /**
     * Returns the row of BAPIFIELDS for the BAPI field asked for; names compare ignoring case.
     */
    private HashMap bapiField(JCO.Function function)
    {
        List rows = system.rows("BAPIFIELDS");
        String[] names = new String[] { "OBJNAME", "METHOD", "PARAMETER", "FIELD" };
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            int j = 0;
            while(j < names.length && value(row, names[j]).equalsIgnoreCase(input(function, names[j])))
                j++;
            if(j == names.length)
                return row;
        }
        return null;
    }

    private static void error(JCO.Function function, String message)
    {
        JCO.Structure result = function.getExportParameterList().getStructure("RETURN");
        result.setValue("E", "TYPE");
        result.setValue(message, "MESSAGE");
    }

    /**
     * Columns: the key fields of the check table, the text fields of its text table, then the
     * other fields of the check table. A text row belongs to a check table row where the key
     * fields they share agree and its language is the logon language.
     */
    private void helpValues(JCO.Function function, String checkTable)
    {
        List fields = new ArrayList();
        List texts = new ArrayList();
        List joins = new ArrayList();
        String textTable = "";
        String language = "";
        List keys = system.select("DD08L", "CHECKTABLE", checkTable);
        for(int i = 0; i < keys.size(); i++)
            if(value((HashMap) keys.get(i), "FRKART").equals("TEXT"))
                textTable = value((HashMap) keys.get(i), "TABNAME");
        List rows = system.select("DFIES", "TABNAME", textTable);
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            if(value(row, "DATATYPE").equals("LANG"))
                language = value(row, "FIELDNAME");
            else if(!value(row, "KEYFLAG").equals("X"))
                texts.add(row);
            else if(!value(row, "DATATYPE").equals("CLNT"))
                joins.add(value(row, "FIELDNAME"));
        }
        List others = new ArrayList();
        rows = system.select("DFIES", "TABNAME", checkTable);
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = (HashMap) rows.get(i);
            if(value(row, "DATATYPE").equals("CLNT"))
                continue;
            if(value(row, "KEYFLAG").equals("X"))
                fields.add(row);
            else
                others.add(row);
        }
        fields.addAll(texts);
        fields.addAll(others);
        JCO.Table description = function.getTableParameterList().getTable("DESCRIPTION_FOR_HELPVALUES");
        int offset = 0;
        for(int i = 0; i < fields.size(); i++)
        {
            HashMap field = (HashMap) fields.get(i);
            description.appendRow();
            description.setValue(value(field, "FIELDNAME"), "FIELDNAME");
            description.setValue(offset, "OFFSET");
            description.setValue(value(field, "LENG"), "LENG");
            description.setValue(value(field, "FIELDTEXT"), "FIELDTEXT");
            offset += Integer.parseInt(value(field, "LENG"));
        }
        JCO.Table values = function.getTableParameterList().getTable("HELPVALUES");
        rows = system.rows(checkTable);
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = new HashMap((HashMap) rows.get(i));
            row.putAll(text(textTable, language, joins, row));
            StringBuffer line = new StringBuffer();
            for(int j = 0; j < fields.size(); j++)
            {
                HashMap field = (HashMap) fields.get(j);
                int length = Integer.parseInt(value(field, "LENG"));
                String text = value(row, value(field, "FIELDNAME"));
                line.append(text.length() > length ? text.substring(0, length) : text);
                for(int k = text.length(); k < length; k++)
                    line.append(' ');
            }
            values.appendRow();
            values.setValue(line.toString(), "HELPVALUES");
        }
    }

    /**
     * Returns the row of the text table that belongs to the given row; none where there is none.
     */
    private HashMap text(String textTable, String language, List joins, HashMap row)
    {
        List rows = system.rows(textTable);
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap text = (HashMap) rows.get(i);
            int j = 0;
            while(j < joins.size() && value(text, (String) joins.get(j)).equals(value(row, (String) joins.get(j))))
                j++;
            if(j == joins.size() && value(text, language).equals(system.logonLanguage))
                return text;
        }
        return new HashMap();
    }
}
