/*
 * Stand-in for an SAP system: not the system itself, but a plain replacement that answers the
 * function modules this project calls, so that the project's code runs. Every answer is selected
 * or computed from the import values and from the system's tables: one tab-separated file per
 * table (T005.tsv), first line the column names, in the folder stubs/system or in the one the
 * system property standin.system names. The function groups beside this file declare and answer
 * the function modules.
 */
package standin;

import com.sap.mw.jco.IFunctionTemplate;
import com.sap.mw.jco.JCO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;

public class SapSystem
{
    private static SapSystem current = null;

    private final File    folder;
    private final HashMap tables    = new HashMap();
    private final HashMap layouts   = new HashMap();
    private final HashMap templates = new HashMap();

    /**
     * The logon language of the client whose call is being answered.
     */
    String logonLanguage = "";

    /**
     * Returns the system of the folder that the property standin.system names (default
     * stubs/system); a new one whenever the property changes.
     */
    public static synchronized SapSystem get()
    {
        File folder = new File(System.getProperty("standin.system", "stubs/system"));
        if(current == null || !current.folder.equals(folder))
            current = new SapSystem(folder);
        return current;
    }

    SapSystem(File folder)
    {
        this.folder = folder;
        new Dictionary().declare(this);
        new HelpValues().declare(this);
        new FunctionLibrary().declare(this);
        new BusinessObjects().declare(this);
        new IDocs().declare(this);
    }

    public File getFolder()
    {
        return folder;
    }

    /**
     * Returns the VALUE of the row of table SETTINGS whose NAME is given.
     */
    public String getSetting(String name)
    {
        List rows = select("SETTINGS", "NAME", name);
        if(rows.isEmpty())
            throw new JCO.Exception("JCO_ERROR_LOGON_FAILURE", "No setting " + name + " in " + folder);
        return FunctionGroup.value((HashMap) rows.get(0), "VALUE");
    }

    //------------------------------------------------------------------ tables

    /**
     * Returns the rows of a table, each a map of column name to value; no rows where the folder
     * has no file of that name.
     */
    public synchronized List rows(String table)
    {
        List rows = (List) tables.get(table);
        if(rows == null)
        {
            rows = load(new File(folder, table + ".tsv"));
            tables.put(table, rows);
        }
        return rows;
    }

    /**
     * Returns the rows of a table whose column has the given value.
     */
    public List select(String table, String column, String value)
    {
        List all = rows(table);
        List rows = new ArrayList();
        for(int i = 0; i < all.size(); i++)
            if(FunctionGroup.value((HashMap) all.get(i), column).equals(value))
                rows.add(all.get(i));
        return rows;
    }

    /**
     * Returns the column names of a table, in the order of its file.
     */
    public List columns(String table)
    {
        List columns = (List) tables.get(table + "#columns");
        if(columns == null)
        {
            rows(table);
            columns = (List) tables.get(table + "#columns");
        }
        return columns == null ? new ArrayList() : columns;
    }

    private List load(File file)
    {
        List rows = new ArrayList();
        if(!file.isFile())
            return rows;
        try
        {
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
            try
            {
                String[] columns = reader.readLine().split("\t", -1);
                List names = new ArrayList();
                for(int i = 0; i < columns.length; i++)
                    names.add(columns[i].trim());
                String name = file.getName();
                tables.put(name.substring(0, name.length() - 4) + "#columns", names);
                String line;
                while((line = reader.readLine()) != null)
                {
                    if(line.trim().length() == 0)
                        continue;
                    String[] values = line.split("\t", -1);
                    HashMap row = new HashMap();
                    for(int i = 0; i < columns.length && i < values.length; i++)
                        row.put(names.get(i), values[i]);
                    rows.add(row);
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch(IOException ex)
        {
            throw new JCO.Exception("JCO_ERROR_SYSTEM_FAILURE", "Cannot read " + file + ": " + ex.getMessage());
        }
        return rows;
    }

    //------------------------------------------------------------------ functions

    /**
     * Names a layout of fields: a space-separated list as in declare.
     */
    void layout(String name, String fields)
    {
        layouts.put(name, fields);
    }

    /**
     * Declares a function module of a group. Each list is space-separated: NAME a character
     * field, NAME# a numeric one, NAME(LAYOUT) a structure and NAME[LAYOUT] a table, where LAYOUT
     * is a name given to layout() or a comma-separated list of fields.
     */
    void declare(String name, String imports, String exports, String tables, FunctionGroup group)
    {
        templates.put(name, new Template(name, metaData(name, imports), metaData(name, exports),
                                         metaData(name, tables), group));
    }

    private JCO.MetaData metaData(String name, String fields)
    {
        JCO.MetaData metaData = new JCO.MetaData(name);
        StringTokenizer tokens = new StringTokenizer(fields);
        while(tokens.hasMoreTokens())
        {
            String field = tokens.nextToken();
            int open = Math.max(field.indexOf('('), field.indexOf('['));
            if(open > 0)
            {
                String inner = field.substring(open + 1, field.length() - 1);
                if(layouts.containsKey(inner))
                    inner = (String) layouts.get(inner);
                boolean table = field.charAt(open) == '[';
                metaData.addInfo(field.substring(0, open), table ? JCO.TYPE_TABLE : JCO.TYPE_STRUCTURE, 0,
                                 metaData(field.substring(0, open), inner.replace(',', ' ')));
            }
            else if(field.endsWith("#"))
                metaData.addInfo(field.substring(0, field.length() - 1), JCO.TYPE_NUM, 10);
            else
                metaData.addInfo(field, JCO.TYPE_CHAR, 0);
        }
        return metaData;
    }

    /**
     * Returns the template of a function; null for a function this system does not know.
     */
    public IFunctionTemplate getFunctionTemplate(String name)
    {
        return (IFunctionTemplate) templates.get(name);
    }

    /**
     * Answers a function called by a client logged on in the given language: fills its export and
     * table parameters, or throws the ABAP exception it raises.
     */
    public synchronized void execute(JCO.Function function, String language)
    {
        Template template = (Template) templates.get(function.getName());
        if(template == null)
            throw new JCO.AbapException("FU_NOT_FOUND", "Function " + function.getName() + " not found");
        logonLanguage = language;
        template.group.call(function.getName(), function);
    }

    static class Template implements IFunctionTemplate
    {
        String name;
        JCO.MetaData imports;
        JCO.MetaData exports;
        JCO.MetaData tables;
        FunctionGroup group;

        Template(String name, JCO.MetaData imports, JCO.MetaData exports, JCO.MetaData tables, FunctionGroup group)
        {
            this.name = name;
            this.imports = imports;
            this.exports = exports;
            this.tables = tables;
            this.group = group;
        }

        public JCO.Function getFunction()
        {
            return new JCO.Function(name, imports, exports, tables);
        }
    }
}
