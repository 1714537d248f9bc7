/*
 * Typed collection of plants, filled once by init; each Plant loads its storage locations and MRP
 * groups on demand.
 */
package com.sap.mdi;

public final class Plants extends SpecificCollection {

	Plants() {
		super();
		// Two children per plant, as Plant.getChild returns: storage locations at 0, MRP groups at
		// 1.
		numberOfItemChildren = 2;
	}

	public Plant getPlant (int position) {
		return (Plant)getItem (position);
	}

	public Plant getPlant (String key) {
		return (Plant)getInternalItem (key);
	}

	// continuation: technical initialization methods: DO NOT USE !!!
	void init (ObjectFactory bof) throws GenericCollectionException {
		if (initialized)
			return;
		else
			this.bof = bof;
		
		// call with the target classes
		bof.retrieveData ("T001W", 1,
			"AcctngServices", "CheckAccountAssignment", "ChangedCodingblock",
			"PLANT", "WERKS", "NAME1",
			this,
			Plant.class,
			Plants.class);
	}
}
