package com.sap.mdi;

/**
 * SAP Sales Distribution Channel.
 */
public final class SalesDistributionChannel extends SpecificItem {

	/**
	 * Stays null until first requested; then the divisions of every channel are filled in one
	 * load.
	 */
	SalesDivisions divisions = null;
	
	SalesDistributionChannel() {
	}
	SalesDistributionChannel(String name, String text, GenericCollection parent) {
		super(name, text, parent);
	}
	/**
	 * Only position 0 has a child collection; any other position gives null.
	 */
	public SpecificCollection getChild(int position) throws GenericCollectionException {
		switch (position) {
			case 0:
				return getSalesDivisions();

			default :
				return null;
		}
	}
	/**
	 * Returns the sales division with the given index.
	 * The order is by the item's name.
	 *
	 * @param index the index
	 */		
	public SalesDivision getSalesDivision(int index) throws GenericCollectionException {
		return (SalesDivision) getSalesDivisions().getItem(index);
	}
	/**
	 * Returns the sales division with the given name.
	 * 
	 * @param internalName the unique name
	 */
	public SalesDivision getSalesDivision(String internalName) throws GenericCollectionException {
		return (SalesDivision) getSalesDivisions().getInternalItem(internalName);
	}
	public SalesDivisions getSalesDivisions() throws GenericCollectionException {
		
		// Checked under the lock of the shared sales organization collection, so only one thread
		// loads for all channels.
			SalesOrganizations salesOrganizations = getParent().bof.getSapData().getSalesOrganizations();
			synchronized(salesOrganizations) {
				// Another thread may have finished the load while this one waited for the lock.
				if (divisions != null) return divisions;

				// divisions of all channels of all sales organizations are loaded at once
				for (int i = 0; i < salesOrganizations.getSize(); i++) {
					SalesOrganization parentItem = salesOrganizations.getSalesOrganization(i);
					for (int j = 0; j < parentItem.getSalesDistributionChannels().getSize(); j++) {

						SalesDistributionChannel grandChildItem = parentItem.getSalesDistributionChannel(j);
						// Every channel gets an empty collection first, so channels without
						// divisions end up empty rather than null.
						grandChildItem.divisions = new SalesDivisions(getParent().bof);
					}
				}			   
				// The key columns VKORG and VTWEG match the two parent levels, organization and
				// channel.
				// A failed load sets them back to null, so the next call loads again.
				try {
					getParent().bof.retrieveData("TVTA", 0, "SalesOrder", "CreateFromDat1",
						"OrderHeaderIn", "DIVISION", "SPART", "VTEXT_SPA", salesOrganizations, SalesDivision.class, SalesDivisions.class, new String[] {"VKORG", "VTWEG"}, new int[] {0, 0});
				} catch (GenericCollectionException e) {
					for (int i = 0; i < salesOrganizations.getSize(); i++)
						for (int j = 0; j < salesOrganizations.getSalesOrganization(i).getSalesDistributionChannels().getSize(); j++)
							salesOrganizations.getSalesOrganization(i).getSalesDistributionChannel(j).divisions = null;
					throw e;
				}
			}

		return divisions;
	}
}
