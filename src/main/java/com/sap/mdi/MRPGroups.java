package com.sap.mdi;

/**
 * <p>Represents the collection of MRP Groups extracted during MrpGroups generation</p>
 * <B>Format:</B> DATAORGS - Dataorgs, Non-organizational data<br>
 * <B>Purpose:</B> Dataorgs, Non-organizational data<br>
 * <B>Organizational levels:</B> none<br>
 * <B>Validity area:</B><br>
 * @see SpecificCollection
 * @see SpecificItem
 *
 */
public final class MRPGroups extends SpecificCollection {

	MRPGroups() {
	}


	MRPGroups(ObjectFactory factory) { // constructs table for MRP Groups
		super(factory);
	}

/**
 * returns MRPGroup item i
 * @param i specific MRP Group's internal index
 */

	public MRPGroup  getMRPGroup (int i)  {
		// An index out of range is handled by the inherited getItem.
		return (MRPGroup)getItem(i);
	}
/**
 * returns MRPGroup item defined by its internal Code
 * @param code internal Code value of the item
 */
	public  MRPGroup getMRPGroup (String code)
	{
		// Looks up by internal code. The argument is not upper-cased, so it must match the stored
		// code exactly.
		return (MRPGroup) super.getInternalItem(code);
	}

	/**
	 * Does nothing, so no items are loaded by this method.
	 */
	void init (ObjectFactory factory) throws GenericCollectionException {
	}

}
