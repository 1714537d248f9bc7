package com.sap.mdi;

public final class ValuationAreas extends SpecificCollection {

    ValuationAreas() {
    }

    public ValuationArea getValuationArea(int i) {
        return (ValuationArea)getItem(i);
    }

    public ValuationArea getValuationArea(String s) {
        return (ValuationArea)getInternalItem(s);
    }

    /**
     * Stores the factory before asking it to fill this collection. There is no initialized check,
     * so each call repeats the load.
     */
    void init(ObjectFactory bof1) throws GenericCollectionException {
        bof = bof1;
        bof1.initValuationAreas(this);
    }
}
