package com.sap.mdi;

/**
 * Objects of this class represent  PO Release Codes extracted from SAP.
 * This class is based  on {@link SpecificItem} DATAORGS object
 * @see POReleaseCodes
 *
 */
public final class POReleaseCode extends SpecificItem {

	POReleaseCode () {
	}
	/**
	 * Code, description and owning collection are handed unchanged to the SpecificItem
	 * constructor.
	 */
	POReleaseCode (String code, String description, GenericCollection parent) {
		super(code, description, parent);
	}

}
