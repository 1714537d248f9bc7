package com.sap.mdi;

/**
 * @see com.sap.mdi.IDocTypeExtension
 *
 */
public final class IDocTypeExtensions extends BOCollection {
 IDocType parent;

  IDocTypeExtensions() {
	}

/**
 *  Returns IDoc extension interface with provided numeric (0-based) index.
 * @param IDocExtensionIndex Numerical index of IDoc Extension. 
 */	
 public IDocTypeExtension getIDocTypeExtension (int IDocExtensionIndex){
	    // The index follows the order in which extensions were added.
	    return (IDocTypeExtension)getItem(IDocExtensionIndex);
    } 

/**
 * Returns IDoc extension interface with provided name.
 * @param extensionName name of extension. 
 * Names are compared with <code>String.equalsIgnoreCase(String)</code> method. These names are stored upper case. Therefore, it's always case insensitive.
 */	
	public IDocTypeExtension getIDocTypeExtension(String extensionName){
	// The name is upper-cased before the lookup, so a null extension name throws
	// NullPointerException.
	return (IDocTypeExtension)getItem(extensionName.toUpperCase());
    }
}
