package com.sap.mdi;

/**
 * Collection of SAP Sales Organizations.
 */
 public final class SalesOrganizations extends SpecificCollection {
 	SalesOrganizations() {
 		numberOfItemChildren = 1;
 	}
	/**
	 * Returns the item with the given index.
	 * The order is by the item's name.
	 *
	 * @param index the index
	 */		
	public SalesOrganization getSalesOrganization(int index) {
		return (SalesOrganization) getItem(index);
	}
	/**
	 * Returns the item with the given name.
	 * 
	 * @param internalName the unique name
	 */
	public SalesOrganization getSalesOrganization(String internalName) {
		return (SalesOrganization) getInternalItem(internalName);
	}
	void init(ObjectFactory bof) throws GenericCollectionException {
		// bof is stored before loading because child loads reach the factory through
		// getParent().bof.
		if (initialized) return;
		this.bof = bof;
		
		// Top level, so no key columns are passed.
		bof.retrieveData("TVKO", 1, "SalesOrder",
			"CreateFromDat1","OrderHeaderIn",  "SALES_ORG", "VKORG", "VTEXT", this, SalesOrganization.class, SalesOrganizations.class);
	}
}
