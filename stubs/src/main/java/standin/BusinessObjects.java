/*
 * Part of the SAP system stand-in (see SapSystem.java): the function modules of the business
 * object repository. Its data comes from the tables BOTYPES (one row a BO type with its header
 * data), BOMETHODS (methods and the function module of each), BOPARAMS (method parameters),
 * BOEXCEPTIONS, BOKEYFIELDS and BORTREE (the tree of the repository). The dictionary data of a
 * parameter (ABAP type, lengths, decimals, lower case, conversion exit) is computed from DFIES
 * and X030L through its reference structure and field.
 */
package standin;

import com.sap.mw.jco.JCO;

import java.util.HashMap;
import java.util.List;

class BusinessObjects extends FunctionGroup
{
    void declare(SapSystem system)
    {
        super.declare(system);
        system.declare("SWO_QUERY_API_OBJTYPES", "", "", "OBJTYPES[OBJTYPE,OBJNAME,DESCRIPT]", this);
        system.declare("SWO_QUERY_API_METHODS", "OBJTYPE",
                       "HEADER(DELEGATE,SUPERTYPE,RELEASED,REL_CREATED,REL_CHANGED,REL_RELEASED,REL_OBSOLETE)",
                       "METHODS[METHOD,FUNCTION,INSTANCE,FACTORY]"
                       + " PARAMETERS[METHOD,PARAMETER,DESCRIPT,DIRECTION,OPTIONAL,TABLES,FUNCPARAM,REFSTRUCT,REFFIELD,"
                       + "RELEASE,ABAPTYPE,INTLEN#,OUTPUTLEN#,DECIMALS#,LOWERCASE,CONVEXIT]"
                       + " EXCEPTIONS[METHOD,EXCEPTION] KEYFIELDS[KEYFIELD]", this);
        system.declare("RPY_BOR_TREE_INIT", "", "", "BOR_TREE[ID,PARENT,NAME,DESCRIPT,OBJTYPE]", this);
    }

    void call(String name, JCO.Function function)
    {
        JCO.ParameterList tables = function.getTableParameterList();
        if(name.equals("SWO_QUERY_API_OBJTYPES"))
            append(tables.getTable("OBJTYPES"), system.rows("BOTYPES"));
        else if(name.equals("SWO_QUERY_API_METHODS"))
        {
            String type = input(function, "OBJTYPE");
            HashMap header = first("BOTYPES", "OBJTYPE", type);
            if(header == null)
                throw raise("OBJTYPE_NOT_FOUND");
            fill(function.getExportParameterList().getStructure("HEADER"), header);
            append(tables.getTable("METHODS"), system.select("BOMETHODS", "OBJTYPE", type));
            parameters(tables.getTable("PARAMETERS"), system.select("BOPARAMS", "OBJTYPE", type));
            append(tables.getTable("EXCEPTIONS"), system.select("BOEXCEPTIONS", "OBJTYPE", type));
            append(tables.getTable("KEYFIELDS"), system.select("BOKEYFIELDS", "OBJTYPE", type));
        }
        else if(name.equals("RPY_BOR_TREE_INIT"))
            tree(tables.getTable("BOR_TREE"));
    }

    /**
     * A scalar parameter (one with a reference field) takes its dictionary data from the DFIES
     * row of its field, a structure or table its length from the X030L row of its structure.
     */
    private void parameters(JCO.Table table, List rows)
    {
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = new HashMap((HashMap) rows.get(i));
            String structure = value(row, "REFSTRUCT");
            String field = value(row, "REFFIELD");
            if(field.length() > 0)
            {
                List fields = system.select("DFIES", "TABNAME", structure);
                for(int j = 0; j < fields.size(); j++)
                {
                    HashMap dfies = (HashMap) fields.get(j);
                    if(!value(dfies, "FIELDNAME").equals(field))
                        continue;
                    row.put("ABAPTYPE", value(dfies, "INTTYPE"));
                    row.put("INTLEN", value(dfies, "INTLEN"));
                    row.put("OUTPUTLEN", value(dfies, "OUTPUTLEN"));
                    row.put("DECIMALS", value(dfies, "DECIMALS"));
                    row.put("LOWERCASE", value(dfies, "LOWERCASE"));
                    row.put("CONVEXIT", value(dfies, "CONVEXIT"));
                }
            }
            else if(structure.length() > 0)
            {
                HashMap header = first("X030L", "TABNAME", structure);
                if(header != null)
                    row.put("INTLEN", value(header, "TABLEN"));
            }
            table.appendRow();
            fill(table, row);
        }
        table.setRow(0);
    }

    /**
     * A node of a BO type is named and described after its type.
     */
    private void tree(JCO.Table table)
    {
        List rows = system.rows("BORTREE");
        for(int i = 0; i < rows.size(); i++)
        {
            HashMap row = new HashMap((HashMap) rows.get(i));
            HashMap type = first("BOTYPES", "OBJTYPE", value(row, "OBJTYPE"));
            if(value(row, "OBJTYPE").length() > 0 && type != null)
            {
                row.put("NAME", value(type, "OBJNAME"));
                row.put("DESCRIPT", value(type, "DESCRIPT"));
            }
            table.appendRow();
            fill(table, row);
        }
        table.setRow(0);
    }
}
