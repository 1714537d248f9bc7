/*
 * Base for typed items that carry a code and a description; getChild returns null unless a
 * subclass overrides it.
 */
package com.sap.mdi;

public abstract class SpecificItem extends GenericItem {

    SpecificItem() {
    }

    SpecificItem(String code, String description, GenericCollection collection) {
        super(code, description, collection);
    }

    public SpecificCollection getChild(int index) throws GenericCollectionException {
        return null;
    }
}
