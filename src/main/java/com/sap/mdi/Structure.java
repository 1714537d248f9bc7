package com.sap.mdi;

final class Structure {
    /**
     * Marks a value as not loaded yet. tableClass stands for the data retrieveData fills, and
     * textTable for the data retrieveData2 fills.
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

    Structure(String s, int i, Structures structures1) {
        name = s;
        parent = structures1;
        fields = new Fields(i, structures1.bof);
        tableClass = "?";
        textTable = "?";
    }

    /**
     * tableClass guards every value that retrieveData fills. If a fetch leaves it at "?", the
     * fetch is repeated on every call to these getters.
     */
    String getBaseTable() throws MetaDataAccessException {
        if (tableClass.equals("?"))
            retrieveData();
        return baseTable;
    }

    String getDeliveryClass() throws MetaDataAccessException {
        if (tableClass.equals("?"))
            retrieveData();
        return deliveryClass;
    }

    String getDescription() throws MetaDataAccessException {
        if (tableClass.equals("?"))
            retrieveData();
        return description;
    }

    Field getField(int i) {
        return getFields().getField(i);
    }

    Field getField(String s) {
        return getFields().getField(s);
    }

    Fields getFields() {
        return fields;
    }

    /**
     * Not loaded lazily: returns whatever was assigned, 0 if nothing was.
     */
    int getLength() throws MetaDataAccessException {
        return length;
    }

    String getName() {
        return name;
    }

    String getTableClass() throws MetaDataAccessException {
        if (tableClass.equals("?"))
            retrieveData();
        return tableClass;
    }

    /**
     * Checked separately from tableClass, so the text table has its own fetch.
     */
    String getTextTable() throws MetaDataAccessException {
        if (textTable.equals("?"))
            retrieveData2();
        return textTable;
    }

    boolean isBufferingAllowed() throws MetaDataAccessException {
        if (tableClass.equals("?"))
            retrieveData();
        return bufferingAllowed;
    }

    boolean isDatabaseTable() {
        return isTable;
    }

    private void retrieveData() throws MetaDataAccessException {
        parent.bof.retrieveDataStructure(this);
    }

    private void retrieveData2() throws MetaDataAccessException {
        parent.bof.retrieveData2Structure(this);
    }
}
