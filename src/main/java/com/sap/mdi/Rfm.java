/*
 * Describes one remote function module and loads its details lazily through the factory of its
 * parent Rfms. Parameters and exceptions come from init, description fields from initDescription,
 * each only while its flag is false. The parent field must be set before any lazy getter or
 * documentation call, since all of them go through parent.bof.
 */
package com.sap.mdi;

public final class Rfm {


    Rfms parent;
    String name;
    String groupName;
    String application;
    String description;
    String devclass;
    String componentId;
    int released;
    RfmExceptions exceptions;
    RfmParameters params;
	/**
	 * Set once params and exceptions are in place; the parameter and exception getters call init
	 * only while it is false.
	 */
	boolean initialized = false;
	/**
	 * Guards the description getters, which call initDescription while it is false; every
	 * description constructor sets it.
	 */
	boolean descriptionInitialized = false;


    /**
     * Links both collections back to this Rfm before marking it initialized, so later getters skip
     * init.
     */
    Rfm(String name, RfmParameters params, RfmExceptions exceptions) {

        this.name = name;
        this.params = params;
        params.parent = this;
        this.exceptions = exceptions;
        exceptions.parent = this;
		initialized = true;

    }

    /**
     * Leaves devclass and componentId null and released 0, yet sets descriptionInitialized, so
     * those getters return these values without a search.
     */
    Rfm(String name, String groupName, String application, String description) {

        this.name = name;
        this.groupName = groupName;
        this.application = application;
        this.description = description;
		descriptionInitialized = true;

    }

    Rfm(String name, String groupName, String application,
        String description, String devclass, String componentId) {

        this.name = name;
        this.groupName = groupName;
        this.application = application;
        this.description = description;
        this.devclass = devclass;
        this.componentId = componentId;
		descriptionInitialized = true;

    }

    Rfm(String name, String groupName, String application,
        String description, String devclass, String componentId,
        int released) {

        this.name = name;
        this.groupName = groupName;
        this.application = application;
        this.description = description;
        this.devclass = devclass;
        this.componentId = componentId;
        this.released = released;
		descriptionInitialized = true;

    }
    
    public String getName() {
        return name;
    }
    
    /**
     * Like each description getter, fills the fields on first use through initDescription, which
     * can throw MetaDataAccessException.
     */
    public String getGroupName() throws MetaDataAccessException {
		if (!descriptionInitialized)
			initDescription();

        return groupName;
    }
    
    public String getApplication () throws MetaDataAccessException {
		if (!descriptionInitialized)
			initDescription();
		
        return application;
    }
    
    public String getDescription () throws MetaDataAccessException {
		if (!descriptionInitialized)
			initDescription();

		return description;
    }
    
    public String getDevclass () throws MetaDataAccessException {
		if (!descriptionInitialized)
			initDescription();

        return devclass;
    }
    
    public String getComponentId() throws MetaDataAccessException {
		if (!descriptionInitialized)
			initDescription();

        return componentId;
    }
    
    public int getReleased() throws MetaDataAccessException {
		if (!descriptionInitialized)
			initDescription();

        return released;
    }
    
    /**
     * Asks the factory for documentation of object type "FU" under this name, in the user's logon
     * language.
     */
    public Documentation getDocumentation() throws MetaDataAccessException {
        return parent.bof.getDocumentation("FU", name, parent.bof.getUserLogonLanguage());
    }
    
    public Documentation getDocumentation(String lang) 
    	throws MetaDataAccessException {    	
        return parent.bof.getDocumentation("FU", name, lang);
    }
    
    public RfmException getRfmException(String exceptionname)
        throws MetaDataAccessException {
        
        return getRfmExceptions().getRfmException(exceptionname);
    }

    public RfmExceptions getRfmExceptions()
        throws MetaDataAccessException {
        
		if (!initialized)
			init();
        return exceptions;
    }
    
    public RfmParameter getRfmParameter(String parametername)
        throws MetaDataAccessException {
                
        return getRfmParameters().getRfmParameter(parametername);
    }

    public RfmParameters getRfmParameters()
        throws MetaDataAccessException {

        if (!initialized)
            init();
        return params;
    }
    
    void init() throws MetaDataAccessException {

        parent.bof.initRfm(this);
    }
    
	/**
	 * Searches the factory's Rfms for this name and reads the first hit; this method neither
	 * stores that hit nor sets descriptionInitialized.
	 */
	void initDescription () throws MetaDataAccessException {

		parent.bof.getRfms().search (name, "").getRfm (0);
	}
	
    /**
     * Returns false when any parameter reports itself inconsistent or the check throws; an Rfm
     * with no parameters counts as consistent.
     */
    public boolean isConsistent() throws MetaDataAccessException {

        // Runs outside the try, so a failed load propagates as MetaDataAccessException instead of
        // returning false.
        if (!initialized)
            init();
        
        try {
            int paramsize = getRfmParameters().getSize();
            for (int i = 0; i < paramsize; i++) {
                if (!getRfmParameters().getRfmParameter(i).isConsistent())
                    return false;
            }
        }
        catch (Exception e) {
            return false;
        }
        return true;
    }
}
