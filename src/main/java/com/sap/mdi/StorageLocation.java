package com.sap.mdi;

/**
 * Adds nothing of its own; all state and behaviour come from SpecificItem.
 */
public final class StorageLocation extends SpecificItem {

    StorageLocation() {
    }

    StorageLocation(String s, String s1, GenericCollection genericcollection) {
        super(s, s1, genericcollection);
    }
}
