/*
 * Holds one structure's metadata: its name, its fields, table flags, length and descriptive
 * values. Most descriptive values are filled lazily: the getters for base table, delivery class,
 * description, table class and buffering ask the parent's ObjectFactory to fill this object while
 * tableClass is still UNKNOWN. The text table has its own UNKNOWN marker and a separate fetch. The
 * fields collection is created up front with the given size, and getLength and isDatabaseTable
 * return stored values without fetching.
 */
package com.sap.mdi;

final class Structure {
    /**
     * Marks a value as not yet fetched; the check uses equals, so a fetched value of "?" still
     * counts as unfetched.
     */
    static final String UNKNOWN = "?";
    String name;
    Fields fields;
    boolean isTable;
    int length;
    String description;
    String baseTable;
    String textTable;
    String tableClass;
    String deliveryClass;
    boolean bufferingAllowed;
    Structures parent;

    /**
     * structures must not be null, because its bof is read here to build the fields.
     */
    Structure(String name, int numberOfFields, Structures structures) {
        this.name = name;
        parent = structures;
        fields = new Fields(numberOfFields, structures.bof);
        tableClass = UNKNOWN;
        textTable = UNKNOWN;
    }

    /**
     * tableClass guards every value that retrieveData fills. If a fetch leaves it at UNKNOWN, the
     * fetch is repeated on every call to these getters.
     */
    String getBaseTable() throws MetaDataAccessException {
        if (tableClass.equals(UNKNOWN))
            retrieveData();
        return baseTable;
    }

    String getDeliveryClass() throws MetaDataAccessException {
        if (tableClass.equals(UNKNOWN))
            retrieveData();
        return deliveryClass;
    }

    String getDescription() throws MetaDataAccessException {
        if (tableClass.equals(UNKNOWN))
            retrieveData();
        return description;
    }

    Field getField(int index) {
        return getFields().getField(index);
    }

    Field getField(String name) {
        return getFields().getField(name);
    }

    Fields getFields() {
        return fields;
    }

    int getLength() throws MetaDataAccessException {
        return length;
    }

    String getName() {
        return name;
    }

    String getTableClass() throws MetaDataAccessException {
        if (tableClass.equals(UNKNOWN))
            retrieveData();
        return tableClass;
    }

    String getTextTable() throws MetaDataAccessException {
        if (textTable.equals(UNKNOWN))
            retrieveData2();
        return textTable;
    }

    boolean isBufferingAllowed() throws MetaDataAccessException {
        if (tableClass.equals(UNKNOWN))
            retrieveData();
        return bufferingAllowed;
    }

    boolean isDatabaseTable() {
        return isTable;
    }

    private void retrieveData() throws MetaDataAccessException {
        parent.bof.retrieveDataStructure(this);
    }

    /**
     * Fills textTable, which is separate from the values retrieveData fills.
     */
    private void retrieveData2() throws MetaDataAccessException {
        parent.bof.retrieveData2Structure(this);
    }
}
