/*
 * Part of the SAP system stand-in (see SapSystem.java): a group of function modules, with the
 * helpers they share to read the system's tables and fill parameters.
 */
package standin;

import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.List;

abstract class FunctionGroup
{
    SapSystem system;

    /**
     * Declares the layouts and the function modules of this group.
     */
    void declare(SapSystem system)
    {
        this.system = system;
    }

    /**
     * Answers one function module of this group.
     */
    abstract void call(String name, JCO.Function function);

    /**
     * Returns the value of a column of a row; "" where the table has no such column.
     */
    static String value(HashMap row, String column)
    {
        String value = (String) row.get(column);
        return value == null ? "" : value;
    }

    static JCO.AbapException raise(String key)
    {
        return new JCO.AbapException(key, key);
    }

    /**
     * Sets each field of the record that the row has a column for.
     */
    static void fill(JCO.Record record, HashMap row)
    {
        for(int i = 0; i < record.getFieldCount(); i++)
            if(row.containsKey(record.getName(i)))
                record.setValue(value(row, record.getName(i)), record.getName(i));
    }

    /**
     * Appends one row to the table per row given, filled from it.
     */
    static void append(JCO.Table table, List rows)
    {
        for(int i = 0; i < rows.size(); i++)
        {
            table.appendRow();
            fill(table, (HashMap) rows.get(i));
        }
        table.setRow(0);
    }

    /**
     * Returns the first row of a table whose column has the given value; null where there is none.
     */
    HashMap first(String table, String column, String value)
    {
        List rows = system.select(table, column, value);
        return rows.isEmpty() ? null : (HashMap) rows.get(0);
    }

    static String input(JCO.Function function, String name)
    {
        return function.getImportParameterList().getString(name).trim();
    }
}
