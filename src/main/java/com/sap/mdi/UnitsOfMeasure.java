package com.sap.mdi;

public final class UnitsOfMeasure extends SpecificCollection {

    UnitsOfMeasure() {
    }

    public UnitOfMeasure getUnitOfMeasure(int i) {
        return (UnitOfMeasure)getItem(i);
    }

    public UnitOfMeasure getUnitOfMeasure(String s) {
        return (UnitOfMeasure)getInternalItem(s);
    }

    /**
     * Stores the factory before asking it to fill this collection. There is no initialized check,
     * so each call repeats the load.
     */
    void init(ObjectFactory bof1) throws GenericCollectionException {
        bof = bof1;
        bof1.initUnitsOfMeasure(this);
    }
}
