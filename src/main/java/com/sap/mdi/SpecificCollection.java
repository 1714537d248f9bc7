/*
 * Base for typed collections that a subclass fills through init from an ObjectFactory; it adds an
 * initialized flag and a child count that both constructors set to zero.
 */
package com.sap.mdi;

public abstract class SpecificCollection extends GenericCollection {

    boolean initialized;
    int numberOfItemChildren;

    SpecificCollection() {
        numberOfItemChildren = 0;
    }

    SpecificCollection(ObjectFactory bof) {
        super(bof);
        numberOfItemChildren = 0;
    }

    public int getNumberOfItemChildren() {
        return numberOfItemChildren;
    }

    abstract void init(ObjectFactory bof) throws GenericCollectionException;

    boolean isInitialized() {
        return initialized;
    }
}
