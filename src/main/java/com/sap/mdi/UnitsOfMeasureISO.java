package com.sap.mdi;

public final class UnitsOfMeasureISO extends SpecificCollection {

    UnitsOfMeasureISO() {
    }

    public UnitOfMeasureISO getUnitOfMeasureISO(int i) {
        return (UnitOfMeasureISO)getItem(i);
    }

    public UnitOfMeasureISO getUnitOfMeasureISO(String s) {
        return (UnitOfMeasureISO)getInternalItem(s);
    }

    /**
     * Returns at once once initialized is set. This method never sets the flag itself.
     */
    void init(ObjectFactory bof1) throws GenericCollectionException {
        if(initialized) {
            return;
        }
        bof = bof1;
        bof1.retrieveData("T006I", 0, "Material", "GetDetail", "MaterialGeneralData", "BASE_UOM_ISO", "ISOCODE",
                "ISOTXT", this, UnitOfMeasureISO.class, UnitsOfMeasureISO.class);
    }
}
