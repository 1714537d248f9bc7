/*
 * Typed collection of UnitOfMeasureISO items. init returns at once when initialized is true.
 * Otherwise it stores the factory and hands it a table name, field names, this collection and the
 * item and collection classes, and the factory fills the collection from them.
 */
package com.sap.mdi;

public final class UnitsOfMeasureISO extends SpecificCollection {

    UnitsOfMeasureISO() {
    }

    public UnitOfMeasureISO getUnitOfMeasureISO(int index) {
        return (UnitOfMeasureISO)getItem(index);
    }

    public UnitOfMeasureISO getUnitOfMeasureISO(String name) {
        return (UnitOfMeasureISO)getInternalItem(name);
    }

    void init(ObjectFactory bof) throws GenericCollectionException {
        if(initialized) {
            return;
        }
        this.bof = bof;
        bof.retrieveData("T006I", 0, "Material", "GetDetail", "MaterialGeneralData", "BASE_UOM_ISO", "ISOCODE",
                "ISOTXT", this, UnitOfMeasureISO.class, UnitsOfMeasureISO.class);
    }
}
