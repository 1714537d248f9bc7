/*
 * Looks up structures by name through the ObjectFactory, passing itself as owner; exists is true
 * when that lookup returns non-null.
 */
package com.sap.mdi;

final class Structures {
    SmartCollection internalCollection;
    ObjectFactory bof;

    Structures(ObjectFactory bof) {
        internalCollection = new SmartCollection();
        this.bof = bof;
    }

    boolean exists(String name) throws MetaDataAccessException {
        return getStructure(name) != null;
    }

    Structure getStructure(String name) throws MetaDataAccessException {
        return bof.getStructureStructures(this, name);
    }
}
