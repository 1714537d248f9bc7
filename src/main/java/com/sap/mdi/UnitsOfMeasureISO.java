package com.sap.mdi;

public final class UnitsOfMeasureISO extends SpecificCollection {

    /**
     * Filled lazily by init. A repeated lookup only yields the same Class object again.
     */
    static Class unitOfMeasureISOClass;
    static Class unitsOfMeasureISOClass;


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
                "ISOTXT", this, unitOfMeasureISOClass == null ? (unitOfMeasureISOClass = classForName("com.sap.mdi.UnitOfMeasureISO")) :
                unitOfMeasureISOClass, unitsOfMeasureISOClass == null ?
                        (unitsOfMeasureISOClass = classForName("com.sap.mdi.UnitsOfMeasureISO")) :
                        unitsOfMeasureISOClass);
    }

    /**
     * Turns a missing class into the unchecked NoClassDefFoundError, so init needs no extra throws
     * clause.
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        }
        catch(ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
