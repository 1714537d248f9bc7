/*
 * Stand-in for the SAP connector library (package com.sap.mw.jco), written from its callers in
 * this project. It holds only the members they call. A client hands every function to the SAP
 * system stand-in (standin.SapSystem), which answers from its own tab-separated tables.
 */
package com.sap.mw.jco;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import standin.SapSystem;

public class JCO
{
    public static final int TYPE_CHAR      = 0;
    public static final int TYPE_NUM       = 6;
    public static final int TYPE_STRUCTURE = 17;
    public static final int TYPE_TABLE     = 99;

    public static Client createClient(String client, String user, String password, String language,
                                      String host, String systemNumber)
    {
        // The password is dropped, and no logon happens here or in connect. The real connector
        // uses it to log on to the host.
        return new Client(client, user, language, host, systemNumber);
    }

    public static IRepository createRepository(String name, Client client)
    {
        return new Repository(client);
    }

    public static String getMiddlewareVersion()
    {
        return "connector stand-in 1.0 (answers from " + SapSystem.get().getFolder() + ")";
    }

    /**
     * A failure of the connection or of the call itself.
     */
    public static class Exception extends RuntimeException
    {
        String key;

        public Exception(String key, String message)
        {
            super(message);
            this.key = key;
        }

        public String getKey()
        {
            return key;
        }
    }

    /**
     * An exception the called function module raised, such as NOT_FOUND.
     */
    public static class AbapException extends Exception
    {
        public AbapException(String key, String message)
        {
            super(key, message);
        }
    }

    /**
     * The layout of a record: field names, type codes, lengths and, for structure and table
     * fields, the layout of the field.
     */
    public static class MetaData
    {
        String name;
        List names = new ArrayList();
        List types = new ArrayList();
        List lengths = new ArrayList();
        List nested = new ArrayList();
        HashMap index = new HashMap();

        public MetaData(String name)
        {
            this.name = name;
        }

        public void addInfo(String fieldName, int type, int length)
        {
            addInfo(fieldName, type, length, null);
        }

        public void addInfo(String fieldName, int type, int length, MetaData fieldMetaData)
        {
            index.put(fieldName, new Integer(names.size()));
            names.add(fieldName);
            types.add(new Integer(type));
            lengths.add(new Integer(length));
            nested.add(fieldMetaData);
        }

        public int getFieldCount()
        {
            return names.size();
        }

        public String getName(int i)
        {
            return (String) names.get(i);
        }

        public int getType(int i)
        {
            return ((Integer) types.get(i)).intValue();
        }

        public boolean hasField(String fieldName)
        {
            return index.containsKey(fieldName);
        }

        int indexOf(String fieldName)
        {
            Integer i = (Integer) index.get(fieldName);
            if(i == null)
                throw new Exception("FIELD_NOT_FOUND", "Field " + fieldName + " not a member of " + name);
            return i.intValue();
        }
    }

    /**
     * A set of named values laid out by its meta data. Unset character fields read as "",
     * numeric ones as 0.
     */
    public static class Record
    {
        MetaData metaData;
        Object[] values;

        public Record(MetaData metaData)
        {
            this.metaData = metaData;
            this.values = new Object[metaData.getFieldCount()];
        }

        Object[] current()
        {
            return values;
        }

        public MetaData getMetaData()
        {
            return metaData;
        }

        public int getFieldCount()
        {
            return metaData.getFieldCount();
        }

        public String getName(int i)
        {
            return metaData.getName(i);
        }

        public boolean hasField(String name)
        {
            return metaData.hasField(name);
        }

        public String getString(String name)
        {
            int i = metaData.indexOf(name);
            Object value = current()[i];
            if(value == null)
                return metaData.getType(i) == TYPE_NUM ? "0" : "";
            return value.toString();
        }

        public int getInt(String name)
        {
            String value = getString(name).trim();
            return value.length() == 0 ? 0 : Integer.parseInt(value);
        }

        public void setValue(String value, String name)
        {
            current()[metaData.indexOf(name)] = value;
        }

        public void setValue(char value, String name)
        {
            setValue(String.valueOf(value), name);
        }

        public void setValue(int value, String name)
        {
            setValue(String.valueOf(value), name);
        }

        public void setValue(Structure value, String name)
        {
            current()[metaData.indexOf(name)] = value;
        }

        public Structure getStructure(String name)
        {
            int i = metaData.indexOf(name);
            if(current()[i] == null)
                current()[i] = new Structure((MetaData) metaData.nested.get(i));
            return (Structure) current()[i];
        }

        public Table getTable(String name)
        {
            int i = metaData.indexOf(name);
            if(current()[i] == null)
                current()[i] = new Table((MetaData) metaData.nested.get(i));
            return (Table) current()[i];
        }
    }

    public static class Structure extends Record
    {
        public Structure(MetaData metaData)
        {
            super(metaData);
        }
    }

    public static class ParameterList extends Record
    {
        public ParameterList(MetaData metaData)
        {
            super(metaData);
        }
    }

    /**
     * Rows of one layout; the getters and setters work on the current row.
     */
    public static class Table extends Record
    {
        List rows = new ArrayList();
        int row = -1;

        public Table(MetaData metaData)
        {
            super(metaData);
        }

        Object[] current()
        {
            if(row < 0 || row >= rows.size())
                throw new Exception("ILLEGAL_ROW", "No current row in table " + metaData.name);
            return (Object[]) rows.get(row);
        }

        public int getNumRows()
        {
            return rows.size();
        }

        public void setRow(int row)
        {
            this.row = row;
        }

        public void appendRow()
        {
            rows.add(new Object[metaData.getFieldCount()]);
            row = rows.size() - 1;
        }
    }

    public static class Function
    {
        String name;
        ParameterList importList;
        ParameterList exportList;
        ParameterList tableList;

        public Function(String name, MetaData imports, MetaData exports, MetaData tables)
        {
            this.name = name;
            importList = new ParameterList(imports);
            exportList = new ParameterList(exports);
            tableList = new ParameterList(tables);
        }

        public String getName()
        {
            return name;
        }

        public ParameterList getImportParameterList()
        {
            return importList;
        }

        public ParameterList getExportParameterList()
        {
            return exportList;
        }

        public ParameterList getTableParameterList()
        {
            return tableList;
        }
    }

    public static class Attributes
    {
        Client client;

        Attributes(Client client)
        {
            this.client = client;
        }

        /**
         * The number of bytes a character takes in the partner system.
         */
        public int getPartnerBytesPerChar()
        {
            return Integer.parseInt(SapSystem.get().getSetting("BYTES_PER_CHAR"));
        }

        public String toString()
        {
            return "Client: " + client.client + "\nUser: " + client.user + "\nLanguage: " + client.language
                 + "\nHost: " + client.host + "\nSystem number: " + client.systemNumber;
        }
    }

    public static class Client
    {
        String client;
        String user;
        String language;
        String host;
        String systemNumber;
        boolean connected = false;

        Client(String client, String user, String language, String host, String systemNumber)
        {
            this.client = client;
            this.user = user;
            this.language = language;
            this.host = host;
            this.systemNumber = systemNumber;
        }

        public void connect()
        {
            SapSystem system = SapSystem.get();
            if(client.length() == 0)
                client = system.getSetting("CLIENT");
            if(user.length() == 0)
                user = system.getSetting("USER");
            if(language.length() == 0)
                language = system.getSetting("LANGUAGE");
            connected = true;
        }

        public void disconnect()
        {
            connected = false;
        }

        public Attributes getAttributes()
        {
            return new Attributes(this);
        }

        public String getLanguage()
        {
            return language;
        }

        public String getUser()
        {
            return user;
        }

        public void execute(Function function)
        {
            if(!connected)
                throw new Exception("JCO_ERROR_COMMUNICATION", "Client is not connected");
            SapSystem.get().execute(function, language);
        }
    }

    static class Repository implements IRepository
    {
        Client client;

        Repository(Client client)
        {
            this.client = client;
        }

        public IFunctionTemplate getFunctionTemplate(String name)
        {
            return SapSystem.get().getFunctionTemplate(name);
        }
    }
}
