package com.sap.mdi;

/**
 * @see com.sap.mdi.IDocMessageType
 *
 */	
public final class IDocTypes extends BOCollection {
  IDocMessageType parent;

 IDocTypes() {
 }

/**
 * Returns IDoc interface by (0-based: 0 is first IDoc type) position in the collection.
 */	

  public IDocType getIDocType (int index){
	    // The index is the position in this collection.
	    return (IDocType)getItem(index);
    }

/**
 * Returns IDoc interface with provided name.
 * @param IDocName name of IDoc. 
 * Names are compared with <code>String.equalsIgnoreCase(String)</code> method. These names are stored upper case. Therefore, it's always case insensitive.
 */	
	public IDocType getIDocType(String IDocName){
	// A null IDoc name throws NullPointerException here.
	return (IDocType)getItem(IDocName.toUpperCase());
    }
}
