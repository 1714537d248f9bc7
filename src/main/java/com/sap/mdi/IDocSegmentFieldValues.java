/*
 * Keeps a segment field's values in a list in the order added, and each value records its position
 * and its owning collection.
 */
package com.sap.mdi;

import java.util.ArrayList;
import java.util.List;

/**
 *  Contains information about particular field values.
 *  See: {@link com.sap.mdi.IDocSegmentFieldValue IDocSegmentFieldValue}.
 *
 */
public final class IDocSegmentFieldValues {
 List items=new ArrayList(0);

 IDocSegmentField parent;

  IDocSegmentFieldValues() {
	}
	
	void add (IDocSegmentFieldValue value){
		// The size is read before the append, so the stored index is the value's 0-based position:
		// 0 for the first value.
		value.index=items.size();
		items.add(value);
		value.parent=this;
	}

	public IDocSegmentFieldValue getIDocSegmentFieldValue (int index){
	return (IDocSegmentFieldValue)items.get(index);
    }

	public int getSize() {
		return items.size();
	}

 }
