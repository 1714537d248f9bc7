/*
 * Typed collection that casts its items to StorageLocation, looked up by position or by name; init
 * is empty, so calling it loads nothing.
 */
package com.sap.mdi;

public final class StorageLocations extends SpecificCollection {

    StorageLocations() {
    }

    StorageLocations(ObjectFactory bof) {
        super(bof);
    }

    public StorageLocation getStorageLocation(int index) {
        return (StorageLocation)getItem(index);
    }

    public StorageLocation getStorageLocation(String name) {
        return (StorageLocation)getInternalItem(name);
    }

    void init(ObjectFactory bof) throws GenericCollectionException {
    }
}
