/*
 * Typed collection of release groups, filled once by init; each group loads its own release codes
 * and strategies on demand.
 */
package com.sap.mdi;

public final class POReleaseGroups extends SpecificCollection {

	POReleaseGroups() {
		super();
		// Matches the two children each group returns from getChild: codes at 0, strategies at 1.
		numberOfItemChildren = 2;
	}

	public POReleaseGroup getPOReleaseGroup (int position) {
		return (POReleaseGroup)getItem (position);
	}

	public POReleaseGroup getPOReleaseGroup (String key) {
		return (POReleaseGroup)getInternalItem (key);
	}

	// continuation: technical initialization methods: DO NOT USE !!!
	void init (ObjectFactory bof) throws GenericCollectionException {
		if (initialized)
			return;
		else
			this.bof = bof;
		
		// call with the target classes
		bof.retrieveData ("T16FG", 2,
			"PurchaseOrder", "GetReleaseInfo", "GeneralReleaseInfo",
			"REL_GROUP", "FRGGR", new String [] {"FRGGT", "_TEXT"},
			this,
			POReleaseGroup.class,
			POReleaseGroups.class);
	}
}
