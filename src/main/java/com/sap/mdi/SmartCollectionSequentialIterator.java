/*
 * Walks a SmartCollection by position, calling getItem for each index from zero while it is below
 * getSize, and refuses removal.
 */
package com.sap.mdi;

import java.util.Iterator;

final class SmartCollectionSequentialIterator implements Iterator {
    SmartCollection sc;
    int index = 0;

    /**
     * Yields items in the order they were added.
     */
    public SmartCollectionSequentialIterator(SmartCollection collection) {
        sc = collection;
    }

    public boolean hasNext() {
        // The size is read again on each call, so items added during the walk are reached too.
        return index < sc.getSize();
    }

    public Object next() {
        return sc.getItem(index++);
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
