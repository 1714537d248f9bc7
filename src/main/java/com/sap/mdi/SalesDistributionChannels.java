package com.sap.mdi;

/**
 * Collection of SAP Sales Distribution Channels.
 */
 public final class SalesDistributionChannels extends SpecificCollection {
 	SalesDistributionChannels() {
 		numberOfItemChildren = 1;
 	}
 	/**
 	 * Created with the factory during SalesOrganization's bulk load.
 	 */
 	SalesDistributionChannels(ObjectFactory bof) {
 		super(bof);
 		numberOfItemChildren = 1;
 	}
	
	/**
	 * Returns the item with the given index.
	 * The order is by the item's name.
	 *
	 * @param index the index
	 */		
	public SalesDistributionChannel getSalesDistributionChannel(int index) {
		return (SalesDistributionChannel) getItem(index);
	}
	/**
	 * Returns the item with the given name.
	 * 
	 * @param internalName the unique name
	 */
	public SalesDistributionChannel getSalesDistributionChannel(String internalName) {
		return (SalesDistributionChannel) getInternalItem(internalName);
	}
	/**
	 * Nothing to do here; the parent's bulk load fills the items.
	 */
	void init(ObjectFactory bof) throws GenericCollectionException {
	}
}
