package com.sap.mdi;

/**
 * <p>POReleaseCodes represents the collection of Purchasing Release Codes.</p>
 * <B>Format:</B>COPA_ABGR - for SAP 3.1I releases
 *             CMOD_INACTIVECODE - for SAP 4.0B and higher<br>
 * <B>Purpose:</B>Inactive code of field PARAGR in tables CRM_O_H and CRMIBAAB<br>
 * <B>Organizational levels:</B> Client number<br>
 * <B>Validity area:</B><br>
 * @see SpecificCollection
 * @see SpecificItem
 *
 */
public final class POReleaseCodes extends SpecificCollection {

	POReleaseCodes() {
	}


	POReleaseCodes(ObjectFactory factory) { // constructs table for POReleaseCode items
		super(factory);
	}

/**
 * returns POReleaseCode item i
 * @param i specific POReleaseCode's internal index
 */

	public POReleaseCode  getPOReleaseCode (int i)  {
		// An index out of range is handled by the inherited getItem.
		return (POReleaseCode)getItem(i);
	}
/**
 * returns POReleaseCode item defined by its internal Code
 * @param code internal Code value of the item
 */
	public  POReleaseCode getPOReleaseCode (String code)
	{
		// Looks up by internal code. The argument is not upper-cased, so it must match the stored
		// code exactly.
		return (POReleaseCode) super.getInternalItem(code);
	}

	/**
	 * Does nothing, so this method loads no items.
	 */
	void init (ObjectFactory factory) throws GenericCollectionException {
	}

}
