/*
 * Item type for storage locations; it adds nothing to SpecificItem.
 */
package com.sap.mdi;

public final class StorageLocation extends SpecificItem {

    StorageLocation() {
    }

    StorageLocation(String code, String description, GenericCollection collection) {
        super(code, description, collection);
    }
}
