/*
 * Exceptions of one Rfm, found by position or name.
 */
package com.sap.mdi;

public final class RfmExceptions extends BOCollection {

    Rfm parent;
    
    RfmExceptions() {}
    
    public RfmException getRfmException(int position) {
        return (RfmException)getItem(position);
    }
    
    public RfmException getRfmException(String name) {
        // Upper-cases the name first, so "not_found" finds an item stored as "NOT_FOUND".
        return (RfmException)getItem(name.toUpperCase());
    }
}
