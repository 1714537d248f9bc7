package com.sap.mdi;

/**
 * SAP Sales Organization.
 */
public final class SalesOrganization extends SpecificItem {

	/**
	 * Stays null until first requested; then the channels of every sales organization are filled
	 * in one load.
	 */
	SalesDistributionChannels distributionChannels = null;
	
	SalesOrganization() {
	}
	SalesOrganization(String name, String text, GenericCollection parent) {
		super(name, text, parent);
	}
	/**
	 * Only position 0 has a child collection; any other position gives null.
	 */
	public SpecificCollection getChild(int position) throws GenericCollectionException {
		switch (position) {
			case 0:
				return getSalesDistributionChannels();

			default :
				return null;
		}
	}
	/**
	 * Returns the sales distribution channel with the given index.
	 * The order is by the item's name.
	 *
	 * @param index the index
	 */		
	public SalesDistributionChannel getSalesDistributionChannel(int index) throws GenericCollectionException {
		return (SalesDistributionChannel) getSalesDistributionChannels().getItem(index);
	}
	/**
	 * Returns the sales distribution channel with the given name.
	 * 
	 * @param internalName the unique name
	 */
	public SalesDistributionChannel getSalesDistributionChannel(String internalName) throws GenericCollectionException {
		return (SalesDistributionChannel) getSalesDistributionChannels().getInternalItem(internalName);
	}
	public SalesDistributionChannels getSalesDistributionChannels() throws GenericCollectionException {
		
			// Locks on the parent collection, the same lock the division load uses, so the two
			// loads never run at once.
			synchronized(getParent()) {
				// Another thread may have finished the load while this one waited for the lock.
				if (distributionChannels != null) return distributionChannels;

				// channels of all sales organizations are loaded at once
				for (int i = 0; i < getParent().getSize(); i++) {
					SalesOrganization parentItem = ((SalesOrganizations) getParent()).getSalesOrganization(i);
					// Every organization gets an empty collection first, so organizations without
					// channels end up empty rather than null.
					parentItem.distributionChannels = new SalesDistributionChannels(getParent().bof);	
				}
				// The single key column VKORG places each channel under its sales organization.
				// A failed load sets them back to null, so the next call loads again.
				try {
					getParent().bof.retrieveData("TVKOV", 1, "SalesOrder", 
						"CreateFromDat1","OrderHeaderIn",  "DISTR_CHAN", "VTWEG", "VTEXT", (SpecificCollection) getParent(), SalesDistributionChannel.class, SalesDistributionChannels.class, new String[] { "VKORG" }, new int[] { 0 });
				} catch (GenericCollectionException e) {
					for (int i = 0; i < getParent().getSize(); i++)
						((SalesOrganizations) getParent()).getSalesOrganization(i).distributionChannels = null;
					throw e;
				}
			}

		return distributionChannels;
	}
}
