/*
 * Typed collection of regions with getters by position or key; init does nothing.
 */
package com.sap.mdi;

public final class Regions extends SpecificCollection {

	Regions() {
		super();
	}

	Regions(ObjectFactory bof) {
		super (bof);
	}

	public Region getRegion (int position) {
		return (Region)getItem (position);
	}

	public Region getRegion (String key) {
		return (Region)getInternalItem (key);
	}

	void init (ObjectFactory bof) throws GenericCollectionException {}
}
