package com.sap.mdi;

/**
 * Objects of this class represent  MRP groups extracted from SAP.
 * This class is based  on {@link SpecificItem} DATAORGS object
 * @see MRPGroups
 *
 */
public final class MRPGroup extends SpecificItem {

	MRPGroup () {
	}
	/**
	 * Code, description and owning collection are passed unchanged to SpecificItem.
	 */
	MRPGroup (String code, String description, GenericCollection parent) {
		super(code, description, parent);
	}

}
