package com.sap.mdi;

import java.util.Iterator;

/**
 * Collection of SAP function modules.
 */
public final class Rfms {
	/**
	 * The factory answers existence and search queries; internalCollection holds the modules keyed
	 * by uppercase name.
	 */
	ObjectFactory bof;
	SmartCollection internalCollection;

	Rfms(ObjectFactory bof) {
		this.bof = bof;
		internalCollection = new SmartCollection();
	}

	void add(Object item, String uniqueName) {
		// Keys are stored uppercase so that getRfm(String) can match any case.
		internalCollection.add(item, uniqueName.toUpperCase());
	}

	/**
	 * Checks if an RFM of the given name exists.
	 * 
	 * @param name the name
	 * @return <var>true</var> if this RFM exists.
	 *         otherwise <var>false</var>
	 */
	public boolean exists(String name) throws MetaDataAccessException {
		return bof.existsRfm(this, name);
	}

	/**
	 * Returns an {@link java.util.Iterator Iterator} containing the function
	 * modules within this collection.
	 */
	public Iterator getIterator() {
		return new SmartCollectionSortedIterator(internalCollection);
	}

	/**
	 * Returns the function module with the given index.
	 * 
	 * @param index the index
	 */
	public Rfm getRfm(int index) {
		return (Rfm) internalCollection.getItem(index);
	}
	
	/**
	 * Returns the function module with the given name.
	 * If none found with the given name, null will be returned. 
	 * <p>
	 * The name comparison is case insensitive. That means,
	 * the names are internally identified uppercase.
	 *  
	 * @param name the name
	 */
	public Rfm getRfm(String name) throws MetaDataAccessException {
		// Existence is checked through the factory first; an unknown name gives null.
		if (exists(name)) return (Rfm) internalCollection.getItem(name.toUpperCase());
		else
			return null;
	}

	/**
	 * Returns the number of function modules within this collection.
	 */
	public int getSize() {
		return internalCollection.getSize();
	}

	/**
	 * Delegated to the factory with both collections to search.
	 */
	void processOneParameter(Object row, RfmParameters parameters, RfmExceptions exceptions) {
		bof.processOneParameterRfms(row, parameters, exceptions);
	}
	
	/**
	 * Searches for SAP function modules matching the given pattern.
	 * Patterns which characters: <code>\ | ? * &lt; : &gt; / &amp;</code>
	 *  
	 * @param namePattern wildcard pattern specifying the function module name,
	 *                    e.g. "BAPI_Address_*"
	 * @param textPattern wildcard pattern specifying the function module text,
	 *                    e.g. "Get*Detail*"
	 */
	public Rfms search(String namePattern, String textPattern) throws MetaDataAccessException {
		return bof.searchRfms(this, namePattern, textPattern);
	}
}
