package com.sap.mdi;

/**
 * Collection of IDoc Segment interfaces
 *
 */
public final class IDocSegments extends BOCollection {
 IDocTypeBase parent;

  IDocSegments() {
	}
	
/**
 * Returns segment interface by (0-based: 0 is first segment) position in IDoc type.
 */	

 public IDocSegment getIDocSegment (int index){
	    // The index follows the segments' order in the IDoc type.
	    return (IDocSegment)getItem(index);
    } 

/**
 * Returns segment interface with provided name.
 * @param segmentName name of segment. 
 * Names are compared with <code>String.equalsIgnoreCase(String)</code> method. These names are stored upper case. Therefore, it's always case insensitive.
 */	
	public IDocSegment getIDocSegment(String segmentName){
	// A null segment name throws NullPointerException here.
	return (IDocSegment)getItem(segmentName.toUpperCase());
    }
}
