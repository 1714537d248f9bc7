/*
 * Typed collection of purchasing groups, filled by init through one retrieveData call that targets
 * PurchasingGroup items.
 */
package com.sap.mdi;

public final class PurchasingGroups extends SpecificCollection {

	PurchasingGroups() {
		super();
	}

	PurchasingGroups(ObjectFactory bof) {
		super (bof);
	}

	public PurchasingGroup getPurchasingGroup (int position) {
		return (PurchasingGroup)getItem (position);
	}

	public PurchasingGroup getPurchasingGroup (String key) {
		return (PurchasingGroup)getInternalItem (key);
	}

	// continuation: technical initialization methods: DO NOT USE !!!
	void init (ObjectFactory bof) throws GenericCollectionException {
		// Once initialized, init returns without storing the new factory or calling retrieveData
		// again, so repeated calls are harmless.
		if (initialized)
			return;
		else
			this.bof = bof;
				
		// call with the target classes
		bof.retrieveData ("T024", 0,
			"MaterialReservation", "GetDetail", "ReservationItems",
			"PUR_GROUP", "EKGRP", "EKNAM",
			this,
			PurchasingGroup.class,
			PurchasingGroups.class);
	}
}
