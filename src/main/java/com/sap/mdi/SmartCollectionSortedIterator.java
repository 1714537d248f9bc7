/*
 * Walks the owning collection's key map in ascending key order and, for each entry, reads the item
 * at the stored list index, so items come back sorted by key rather than by insertion; remove is
 * refused.
 */
package com.sap.mdi;

import java.util.Iterator;
import java.util.Map;

final class SmartCollectionSortedIterator implements Iterator {
    Iterator it;
    SmartCollection sc;

    private SmartCollectionSortedIterator() {
    }

    public SmartCollectionSortedIterator(SmartCollection collection) {
        sc = collection;
        it = sc.keys.entrySet().iterator();
    }

    public boolean hasNext() {
        return it.hasNext();
    }

    public Object next() {
        return sc.getItem(
            ((Integer) ((Map.Entry) it.next()).getValue()).intValue()
        );
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
