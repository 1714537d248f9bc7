package com.sap.mdi;

/**
 * Collection of SAP Sales Divisions.
 */
 public final class SalesDivisions extends SpecificCollection {
 	SalesDivisions() {
 	}
 	/**
 	 * Created empty for every channel before the bulk load fills it.
 	 */
 	SalesDivisions(ObjectFactory bof) {
 		super(bof);
 	}	
	/**
	 * Returns the item with the given index.
	 * The order is by the item's name.
	 *
	 * @param index the index
	 */		
	public SalesDivision getSalesDivision(int index) {
		return (SalesDivision) getItem(index);
	}
	/**
	 * Returns the item with the given name.
	 * 
	 * @param internalName the unique name
	 */
	public SalesDivision getSalesDivision(String internalName) {
		return (SalesDivision) getInternalItem(internalName);
	}
	/**
	 * Nothing to do here; SalesDistributionChannel.getSalesDivisions fills the items.
	 */
	void init(ObjectFactory bof) throws GenericCollectionException {
	}
}
