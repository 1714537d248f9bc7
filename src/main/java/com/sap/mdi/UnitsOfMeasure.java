/*
 * Typed collection of UnitOfMeasure items by position or name; init stores the factory first and
 * then asks it to fill this collection.
 */
package com.sap.mdi;

public final class UnitsOfMeasure extends SpecificCollection {

    UnitsOfMeasure() {
    }

    public UnitOfMeasure getUnitOfMeasure(int index) {
        return (UnitOfMeasure)getItem(index);
    }

    public UnitOfMeasure getUnitOfMeasure(String name) {
        return (UnitOfMeasure)getInternalItem(name);
    }

    void init(ObjectFactory bof) throws GenericCollectionException {
        this.bof = bof;
        bof.initUnitsOfMeasure(this);
    }
}
