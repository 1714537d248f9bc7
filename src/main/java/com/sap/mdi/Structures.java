package com.sap.mdi;

final class Structures {
    SmartCollection internalCollection;
    ObjectFactory bof;

    Structures(ObjectFactory bof1) {
        internalCollection = new SmartCollection();
        bof = bof1;
    }

    /**
     * Asks the factory on every call. A lookup failure surfaces as MetaDataAccessException rather
     * than as false.
     */
    boolean exists(String s) throws MetaDataAccessException {
        return getStructure(s) != null;
    }

    Structure getStructure(String s) throws MetaDataAccessException {
        return bof.getStructureStructures(this, s);
    }
}
