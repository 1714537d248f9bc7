/*
 * Abstract base for user-defined dictionary types that keeps a creation date and time read from a
 * record and saves itself through its factory.
 */
package com.sap.mdi.ddtypes;

import com.sap.mw.jco.JCO;

import java.util.HashMap;

public abstract class DDUserDefType extends DDType {

	private String createDate = " ";
	private String createTime = " ";
	
	private static final HashMap userDefTypes = new HashMap();	
	
	public DDUserDefType(DDFactory ddFactory){
		super(ddFactory);
	}

	public DDUserDefType(DDFactory ddFactory, JCO.Record record){
		super(ddFactory);
		
		// parse creation-date and -time
		String creTime = record.getString("CRSTAMP");
		// CRSTAMP is read as YYYYMMDDhhmmss and needs at least 14 characters, or substring throws;
		// it becomes DD.MM.YYYY and hh:mm:ss.
		createDate = creTime.substring(6,8) + "." + creTime.substring(4,6) + "." +creTime.substring(0,4);
		createTime = creTime.substring(8,10) + ":" + creTime.substring(10,12) + ":" + creTime.substring(12,14);
	}

	public String getDate(){
		return createDate;
	}

	public String getTime(){
		return createTime;
	}

	void save(){
		getFactory().saveUserDefType(getName(),this);
	}

	void save(String key){
		getFactory().saveUserDefType(getName(),this,key);
	}

}
