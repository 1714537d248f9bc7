package com.sap.mdi;

/**
 * Plant item: child position 0 is storage locations and position 1 is MRP groups. Each is loaded
 * for all plants of the parent at once.
 */
public final class Plant extends SpecificItem {

	StorageLocations storageLocations = null;
	MRPGroups mrpGroups = null;

	Plant() {};

	Plant (String key, String text, GenericCollection parent) {
		super (key, text, parent);
	}

	/**
	 * Returns null for any other position, including negative ones.
	 */
	public SpecificCollection getChild (int position) throws GenericCollectionException {
		if (position == 0)
			return getStorageLocations();
		else if (position == 1)
			return getMRPGroups();
		else
			return null;
	}

	public MRPGroup getMRPGroup (int position) throws GenericCollectionException {
		return (MRPGroup)getMRPGroups().getItem (position);
	}

	public MRPGroup getMRPGroup (String key) throws GenericCollectionException {
		return (MRPGroup)getMRPGroups().getInternalItem (key);
	}

	/**
	 * Locks on the parent so that only one thread fills the MRP groups of all sibling plants. The
	 * check under the lock returns the result of a load that finished while this thread waited.
	 */
	public MRPGroups getMRPGroups () throws GenericCollectionException {
			synchronized (getParent()) {
				if (mrpGroups != null)
					return mrpGroups;
				else {
					int i = 0;
					// Every plant gets a fresh collection before the single retrieveData call, so
					// no sibling's field stays null or triggers another load; a failed call sets
					// them back to null.
					while (i < getParent().getSize()) {

						// parameter MRPGroup.WERKS
						((Plants)getParent()).getPlant (i).mrpGroups =
							new MRPGroups (getParent().bof);
						i ++;
					};

					// call with the depending parameters and target classes        
					try {
						getParent().bof.retrieveData ("T438M", 0,
							"RetailMaterial", "Clone", "PlantData",
							"MRP_GROUP", "MTART", "TEXT40",
							(SpecificCollection)getParent(),
							MRPGroup.class,
							MRPGroups.class,
							new String [] {"WERKS"}, new int [] {1});
					} catch (GenericCollectionException e) {
						for (i = 0; i < getParent().getSize(); i ++)
							((Plants)getParent()).getPlant (i).mrpGroups = null;
						throw e;
					};
				};
			};
		return mrpGroups;
	}

	public StorageLocation getStorageLocation (int position) throws GenericCollectionException {
		return (StorageLocation)getStorageLocations().getItem (position);
	}

	public StorageLocation getStorageLocation (String key) throws GenericCollectionException {
		return (StorageLocation)getStorageLocations().getInternalItem (key);
	}

	/**
	 * Same scheme as getMRPGroups, applied to storage locations.
	 */
	public StorageLocations getStorageLocations () throws GenericCollectionException {
			synchronized (getParent()) {
				if (storageLocations != null)
					return storageLocations;
				else {
					int i = 0;
					while (i < getParent().getSize()) {

						// parameter StorageLocation.WERKS
						((Plants)getParent()).getPlant (i).storageLocations =
							new StorageLocations (getParent().bof);
						i ++;
					};

					// call with the depending parameters and target classes        
					try {
						getParent().bof.retrieveData ("T001L", 0,
							"CustomerInquiry", "CreateFromData", "OrderItemsIn",
							"STORE_LOC", "LGORT", "LGOBE",
							(SpecificCollection)getParent(),
							StorageLocation.class,
							StorageLocations.class,
							new String [] {"WERKS"}, new int [] {0});
					} catch (GenericCollectionException e) {
						for (i = 0; i < getParent().getSize(); i ++)
							((Plants)getParent()).getPlant (i).storageLocations = null;
						throw e;
					};
				};
			};
		return storageLocations;
	}
}
