/*
 * Keeps items in insertion order in a list and indexes each one by a unique string key in a sorted
 * map that stores the item's list position, so an item can be read either by position or by key.
 * add, exists, getItem and getSize are synchronized on the instance, and the two iterator
 * factories hand out walkers over the same list and map.
 */
package com.sap.mdi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

class SmartCollection {
    List items;
    // maps each key to the index of its item in items
    SortedMap keys;

    public SmartCollection() {
        this(0);
    }

    public SmartCollection(int initialCapacity) {
        keys = new TreeMap(new StringComparator());
        items = new ArrayList(initialCapacity);
    }

    /**
     * A duplicate key leaves the list and the map unchanged and returns false. Otherwise the item
     * is appended and its key maps to the new last index, so the third successful add stores index
     * 2.
     */
    public synchronized boolean add(Object item, String key) {
        boolean added = false;
        if (!keys.containsKey(key)) {
            items.add(item);
            keys.put(key, new Integer(items.size() - 1));
            added = true;
        }
        return added;
    }

    public synchronized boolean exists(String key) {
        return keys.containsKey(key);
    }

    public synchronized Object getItem(int index) {
        return items.get(index);
    }

    public synchronized Object getItem(String key) {
        Object item = null;
        if (exists(key)) {
            item = items.get(
                ((Integer) keys.get(key)).intValue()
            );
        }
        return item;
    }

    public Iterator getSequentialIterator() {
        return new SmartCollectionSequentialIterator(this);
    }

    public synchronized int getSize() {
        return items.size();
    }

    public Iterator getSortedIterator() {
        return new SmartCollectionSortedIterator(this);
    }
}
