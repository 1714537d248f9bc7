/*
 * Orders keys by String.compareTo; a non-String argument throws ClassCastException.
 */
package com.sap.mdi;

import java.io.Serializable;
import java.util.Comparator;

final class StringComparator implements Comparator, Serializable {
    public int compare(Object first, Object second) {
        return ((String) first).compareTo((String) second);
    }
}
