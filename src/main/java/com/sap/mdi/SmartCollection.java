package com.sap.mdi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Keeps items in insertion order plus a key index sorted by string comparison. Every method that
 * reads or writes the two structures holds the same lock.
 */
class SmartCollection {
    List items;
    // maps each key to the index of its item in items
    SortedMap keys;

    public SmartCollection() {
        this(0);
    }

    public SmartCollection(int i) {
        keys = new TreeMap(new StringComparator());
        items = new ArrayList(i);
    }

    /**
     * A key already present makes this return false and store nothing. Otherwise the new item's
     * index is its position at the end of items.
     */
    public synchronized boolean add(Object obj, String s) {
        boolean flag = false;
        if (!keys.containsKey(s)) {
            items.add(obj);
            keys.put(s, new Integer(items.size() - 1));
            flag = true;
        }
        return flag;
    }

    public synchronized boolean exists(String s) {
        return keys.containsKey(s);
    }

    public synchronized Object getItem(int i) {
        return items.get(i);
    }

    /**
     * Returns null for an unknown key.
     */
    public synchronized Object getItem(String s) {
        Object obj = null;
        if (exists(s)) {
            obj = items.get(
                ((Integer) keys.get(s)).intValue()
            );
        }
        return obj;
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
