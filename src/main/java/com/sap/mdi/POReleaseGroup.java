package com.sap.mdi;

/**
 * Release group item with two lazily loaded child collections: codes at child position 0 and
 * strategies at position 1.
 */
public final class POReleaseGroup extends SpecificItem {

	POReleaseCodes poReleaseCodes = null;
	POReleaseStrategies poReleaseStrategies = null;

	POReleaseGroup() {};

	POReleaseGroup (String key, String text, GenericCollection parent) {
		super (key, text, parent);
	}

	/**
	 * Returns null for any other position, including negative ones.
	 */
	public SpecificCollection getChild (int position) throws GenericCollectionException {
		if (position == 0)
			return getPOReleaseCodes();
		else if (position == 1)
			return getPOReleaseStrategies();
		else
			return null;
	}

	public POReleaseCode getPOReleaseCode (int position) throws GenericCollectionException {
		return (POReleaseCode)getPOReleaseCodes().getItem (position);
	}

	public POReleaseCode getPOReleaseCode (String key) throws GenericCollectionException {
		return (POReleaseCode)getPOReleaseCodes().getInternalItem (key);
	}

	public POReleaseCodes getPOReleaseCodes () throws GenericCollectionException {
			// Locking on the parent collection serialises loading across all sibling groups. The
			// check under the lock returns the collection another thread assigned while this one waited.
			synchronized (getParent()) {
				if (poReleaseCodes != null)
					return poReleaseCodes;
				else {
					int i = 0;
					// Every group in the parent gets a fresh collection, so one retrieveData call
					// serves all siblings. Each field is non-null afterwards, and no sibling loads
					// again, unless the call fails and sets them back to null.
					while (i < getParent().getSize()) {

						// parameter POReleaseCode.FRGGR
						((POReleaseGroups)getParent()).getPOReleaseGroup (i).poReleaseCodes =
							new POReleaseCodes (getParent().bof);
						i ++;
					};

					// call with the depending parameters and target classes        
					try {
						getParent().bof.retrieveData ("T16FC", 0,
							"PurchaseOrder", "GetReleaseInfo", "GeneralReleaseInfo",
							"REL_CODE", "FRGCO", new String [] {"FRGCT", "_TEXT"},
							(SpecificCollection)getParent(),
							POReleaseCode.class,
							POReleaseCodes.class,
							new String [] {"FRGGR"}, new int [] {0});
					} catch (GenericCollectionException e) {
						for (i = 0; i < getParent().getSize(); i ++)
							((POReleaseGroups)getParent()).getPOReleaseGroup (i).poReleaseCodes = null;
						throw e;
					};
				};
			};
		return poReleaseCodes;
	}

	/**
	 * Same scheme as getPOReleaseCodes, applied to release strategies.
	 */
	public POReleaseStrategies getPOReleaseStrategies () throws GenericCollectionException {
			synchronized (getParent()) {
				if (poReleaseStrategies != null)
					return poReleaseStrategies;
				else {
					int i = 0;
					while (i < getParent().getSize()) {

						// parameter POReleaseStrategy.FRGGR
						((POReleaseGroups)getParent()).getPOReleaseGroup (i).poReleaseStrategies =
							new POReleaseStrategies (getParent().bof);
						i ++;
					};

					// call with the depending parameters and target classes        
					try {
						getParent().bof.retrieveData ("T16FS", 0,
							"PurchaseOrder", "GetReleaseInfo", "GeneralReleaseInfo",
							"REL_STRAT", "FRGSX", new String [] {"FRGXT", "_TEXT"},
							(SpecificCollection)getParent(),
							POReleaseStrategy.class,
							POReleaseStrategies.class,
							new String [] {"FRGGR"}, new int [] {1});
					} catch (GenericCollectionException e) {
						for (i = 0; i < getParent().getSize(); i ++)
							((POReleaseGroups)getParent()).getPOReleaseGroup (i).poReleaseStrategies = null;
						throw e;
					};
				};
			};
		return poReleaseStrategies;
	}

	public POReleaseStrategy getPOReleaseStrategy (int position) throws GenericCollectionException {
		return (POReleaseStrategy)getPOReleaseStrategies().getItem (position);
	}

	public POReleaseStrategy getPOReleaseStrategy (String key) throws GenericCollectionException {
		return (POReleaseStrategy)getPOReleaseStrategies().getInternalItem (key);
	}
}
