package com.sap.mdi;

public abstract class SpecificItem extends GenericItem {

    SpecificItem() {
    }

    SpecificItem(String s, String s1, GenericCollection genericcollection) {
        super(s, s1, genericcollection);
    }

    /**
     * By default there is no child collection, so any index gives null.
     */
    public SpecificCollection getChild(int i) throws GenericCollectionException {
        return null;
    }
}
