package com.sap.mdi;

/**
 * A collection of fields
 *
 */
public final class IDocSegmentFields extends BOCollection {
 IDocSegment parent;

  IDocSegmentFields() {
	}
	
/**
 * Gets segment field interface by index
 * @param index 0-based index - i.e. 0 is first field in what is placed first in segment
 */	
	public IDocSegmentField getIDocSegmentField(int index){
	// An out-of-range index is handled by BOCollection.getItem.
	return (IDocSegmentField)getItem(index);
    }
    
/**
 * Returns segment field interface with provided name
 * @param segmentFieldName name of the segment field. 
 * Names are compared with <code>String.equalsIgnoreCase(String)</code> method. These names are stored upper case. Therefore, it's always case insensitive.
 */	
	public IDocSegmentField getIDocSegmentField(String segmentFieldName){
	// A null name throws NullPointerException before the lookup.
	return (IDocSegmentField)getItem(segmentFieldName.toUpperCase());
    }
}
