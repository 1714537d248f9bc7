/*
 * Typed collection of ValuationArea items by position or name; init stores the factory first and
 * then asks it to fill this collection.
 */
package com.sap.mdi;

public final class ValuationAreas extends SpecificCollection {

    ValuationAreas() {
    }

    public ValuationArea getValuationArea(int index) {
        return (ValuationArea)getItem(index);
    }

    public ValuationArea getValuationArea(String name) {
        return (ValuationArea)getInternalItem(name);
    }

    void init(ObjectFactory bof) throws GenericCollectionException {
        this.bof = bof;
        bof.initValuationAreas(this);
    }
}
