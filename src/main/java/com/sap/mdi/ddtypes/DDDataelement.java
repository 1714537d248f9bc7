/*
 * Describes a data element built either from a JCO header record and data record, or from a name
 * plus a built-in type. The record constructor names the element, then attaches exactly one child
 * as its type: a reference type when DATATYPE is REF, a domain when DOMNAME is non-blank, or
 * otherwise a built-in type read from the same record; each child gets this element as parent.
 * Screen lengths, texts and flags are copied from the record, and most flags count as set when
 * they equal "X", ignoring case. Documentation is fetched through the factory's bof with the tag
 * "DE" and the element's name.
 */
package com.sap.mdi.ddtypes;

import com.sap.mdi.Documentation;
import com.sap.mdi.MetaDataAccessException;
import com.sap.mw.jco.JCO;

public class DDDataelement extends DDUserDefType
{

    /**
     * Kept so the documentation getters can reach bof.
     */
    DDFactory factory;
    private String datatype = " ";
    private String domname = " ";
    private String memoryid = " ";
    private String logflag = " ";
    private int headlen = 0;
    private int scrlen[] = new int[3];
    private String reptext = " ";
    private String fieldtext = " ";
    private String scrtext[] = new String[3];
    private int outputlen = 0;
    private String lowercase = " ";
    private String sign = " ";
    private String convexit = " ";
    private String valexi = " ";
    private String mac = " ";
    private String f4available = " ";
    /**
     * Taken from LANGU; the getDocumentation overload without arguments passes it on.
     */
    private String language = "";

    /**
     * Fields the REF branch never reads keep their blank defaults.
     */
    public DDDataelement(DDFactory ddfactory, JCO.Record recHeader, JCO.Record recData)
    {
        // The header record goes to the superclass; recData drives everything below.
        super(ddfactory, recHeader);
        factory = ddfactory;
        String tabname = recData.getString("TABNAME");
        String rollname = recData.getString("ROLLNAME");
        language = recData.getString("LANGU");
        // When TABNAME equals ROLLNAME ignoring case, TABNAME's spelling becomes the name;
        // otherwise ROLLNAME is used.
        if(tabname.equalsIgnoreCase(rollname))
            setName(tabname);
        else
            setName(rollname);
        datatype = recData.getString("DATATYPE");
        DDObject child;
        if(datatype.equalsIgnoreCase("REF"))
        {
            // The reference child receives DOMNAME as an argument, while domname and the flag
            // fields stay " " on this branch.
            child = new DDReferenceType(ddfactory, recData, recData.getString("DOMNAME"));
            setChild(child);
            child.setParent(this);
        } else
        {
            domname = recData.getString("DOMNAME");
            // A blank DOMNAME means there is no domain, so the built-in type is read
            // straight from this record.
            if(domname.trim().length() > 0)
            {
                child = new DDDomain(ddfactory, domname, recData);
                setChild(child);
                child.setParent(this);
            } else
            {
                child = new DDBuiltInType(recData);
                setChild(child);
                child.setParent(this);
            }
            domname = recData.getString("DOMNAME");
            outputlen = recData.getInt("OUTPUTLEN");
            memoryid = recData.getString("MEMORYID");
            logflag = recData.getString("LOGFLAG");
            lowercase = recData.getString("LOWERCASE");
            sign = recData.getString("SIGN");
            convexit = recData.getString("CONVEXIT");
            valexi = recData.getString("VALEXI");
            mac = recData.getString("MAC");
            f4available = recData.getString("F4AVAILABL");
        }
        // Both branches read these: indexes 0 to 2 take SCRLEN1 to SCRLEN3 and SCRTEXT_S,
        // SCRTEXT_M and SCRTEXT_L.
        scrlen[0] = recData.getInt("SCRLEN1");
        scrlen[1] = recData.getInt("SCRLEN2");
        scrlen[2] = recData.getInt("SCRLEN3");
        headlen = recData.getInt("HEADLEN");
        scrtext[0] = recData.getString("SCRTEXT_S");
        scrtext[1] = recData.getString("SCRTEXT_M");
        scrtext[2] = recData.getString("SCRTEXT_L");
        reptext = recData.getString("REPTEXT");
        fieldtext = recData.getString("FIELDTEXT");
    }

    /**
     * Builds the built-in child from builtInType, leng and decimals. language stays "" and every
     * flag stays " ", so all is...Set checks return false.
     */
    public DDDataelement(DDFactory ddfactory, String name, String builtInType, int leng, int decimals)
    {
        super(ddfactory);
        factory = ddfactory;
        setName(name);
        DDObject child = new DDBuiltInType(builtInType, leng, decimals);
        setChild(child);
        child.setParent(this);
    }

    public String getDomname()
    {
        return domname;
    }

    public String getMemoryId()
    {
        return memoryid;
    }

    public boolean isLogflagSet()
    {
        return 0 == logflag.compareToIgnoreCase("X");
    }

    public int getHeadlen()
    {
        return headlen;
    }

    /**
     * Returns the internal array itself, so a caller's writes change this element.
     */
    public int[] getFieldtextlengths()
    {
        return scrlen;
    }

    public String getReptext()
    {
        return reptext;
    }

    /**
     * Returns the internal array itself, so a caller's writes change this element.
     */
    public String[] getFieldtexts()
    {
        return scrtext;
    }

    public int getOutputlen()
    {
        return outputlen;
    }

    public boolean isLowercaseSet()
    {
        return 0 == lowercase.compareToIgnoreCase("X");
    }

    public boolean isSignSet()
    {
        return 0 == sign.compareToIgnoreCase("X");
    }

    public String getConvexit()
    {
        return convexit;
    }

    public boolean isValexiSet()
    {
        return 0 == valexi.compareToIgnoreCase("X");
    }

    /**
     * True for REF in any letter case; the built-in constructor leaves datatype at " ", so it
     * gives false there.
     */
    public boolean hasReference()
    {
        if(0 == datatype.compareToIgnoreCase("REF"))
            return true;
        else
            return false;
    }

    public boolean hasSearchhelp()
    {
        return mac.equalsIgnoreCase("X");
    }

    public boolean hasF4()
    {
        return f4available.equalsIgnoreCase("X");
    }

    /**
     * The description is FIELDTEXT, not REPTEXT.
     */
    public String getDescription()
    {
        return fieldtext;
    }

    public Documentation getDocumentation()
        throws MetaDataAccessException
    {
        // Passes the language read from the record; the built-in constructor leaves it as "".
        return factory.bof.getDocumentation("DE", getName(), language);
    }

    /**
     * The argument replaces the stored language; the lookup is otherwise the same.
     */
    public Documentation getDocumentation(String language)
        throws MetaDataAccessException
    {
        return factory.bof.getDocumentation("DE", getName(), language);
    }
}
