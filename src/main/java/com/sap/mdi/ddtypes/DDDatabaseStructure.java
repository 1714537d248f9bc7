/*
 * Extends the structure description with values read from a database-table record: a reference
 * name, a buffering state that is mapped to a buffering kind, and a logging flag taken from
 * FLAGBYTE.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

public class DDDatabaseStructure extends DDStructure
{

    private String refname = " ";
    private String bufstate = " ";
    private int bufparm = 0;
    private String logging = " ";
    private String bufkind = " ";

    public DDDatabaseStructure(DDFactory ddfactory, JCO.Record recDDDatabase, String tabclass, JCO.Table tabDDDatabase)
    {
        super(ddfactory, recDDDatabase, tabclass, tabDDDatabase);
        refname = recDDDatabase.getString("REFNAME");
        bufstate = recDDDatabase.getString("BUFSTATE");
        // Case-insensitive: P, G and R map to partial, generic and complete; any other state,
        // blank included, leaves bufkind at " ".
        if(0 == bufstate.compareToIgnoreCase("P"))
            bufkind = "partial";
        else
        if(0 == bufstate.compareToIgnoreCase("G"))
            bufkind = "generic";
        else
        if(0 == bufstate.compareToIgnoreCase("R"))
            bufkind = "complete";
        // Only the lowest bit of FLAGBYTE decides whether logging is "X".
        if((recDDDatabase.getInt("FLAGBYTE") & 1) != 0)
            logging = "X";
    }

    public String getRefname()
    {
        return refname;
    }

    public boolean isLogged()
    {
        return 0 == logging.compareToIgnoreCase("X");
    }

    public String getBufstate()
    {
        return bufstate;
    }

    /**
     * True for any state other than a single blank, including a letter outside P, G and R.
     */
    public boolean isBufferingAllowed()
    {
        if(!bufstate.equalsIgnoreCase(" "))
            return true;
        else
            return false;
    }
}
