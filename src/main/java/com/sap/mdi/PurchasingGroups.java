package com.sap.mdi;

/**
 * Leaf collection that loads its own entries in init rather than through a parent item.
 */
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
		// Once initialized, init returns at once and ignores the new factory. This holds even when
		// the factory was already supplied to the constructor.
		if (initialized)
			return;
		else
			this.bof = bof;
				
		// call with the target classes
		bof.retrieveData ("T024", 0,
			"MaterialReservation", "GetDetail", "ReservationItems",
			"PUR_GROUP", "EKGRP", "EKNAM",
			this,
			(class$com$sap$mdi$PurchasingGroup == null) ? 
			(class$com$sap$mdi$PurchasingGroup = class$("com.sap.mdi.PurchasingGroup")) :
			class$com$sap$mdi$PurchasingGroup,
			(class$com$sap$mdi$PurchasingGroups == null) ? 
				(class$com$sap$mdi$PurchasingGroups = class$("com.sap.mdi.PurchasingGroups")) :
				class$com$sap$mdi$PurchasingGroups);
	}

	// helper for class construction
	static Class class$ (String name) {  
		try {
			return Class.forName (name);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}
	}

	static Class class$com$sap$mdi$PurchasingGroup;
	static Class class$com$sap$mdi$PurchasingGroups;
}
