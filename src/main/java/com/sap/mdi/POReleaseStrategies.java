/*
 * Typed collection of release strategies, filled by POReleaseGroup.getPOReleaseStrategies for
 * every sibling group at once.
 */
package com.sap.mdi;

public final class POReleaseStrategies extends SpecificCollection {

	POReleaseStrategies() {
		super();
	}

	POReleaseStrategies(ObjectFactory bof) {
		super (bof);
	}

	public POReleaseStrategy getPOReleaseStrategy (int position) {
		return (POReleaseStrategy)getItem (position);
	}

	public POReleaseStrategy getPOReleaseStrategy (String key) {
		return (POReleaseStrategy)getInternalItem (key);
	}

	/**
	 * Empty, because the owning group does the loading.
	 */
	void init (ObjectFactory bof) throws GenericCollectionException {}
}
