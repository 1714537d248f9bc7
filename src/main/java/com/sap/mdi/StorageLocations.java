package com.sap.mdi;

public final class StorageLocations extends SpecificCollection {

    StorageLocations() {
    }

    StorageLocations(ObjectFactory bof) {
        super(bof);
    }

    public StorageLocation getStorageLocation(int i) {
        return (StorageLocation)getItem(i);
    }

    public StorageLocation getStorageLocation(String s) {
        return (StorageLocation)getInternalItem(s);
    }

    /**
     * Does nothing, so the only factory this collection has is the one passed to the constructor.
     */
    void init(ObjectFactory bof) throws GenericCollectionException {
    }
}
