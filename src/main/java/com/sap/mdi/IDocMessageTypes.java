package com.sap.mdi;

/**
 * IDoc documentation collection.
 * Collection of dictionary message types.
 * There is also corresponding method in {@link com.sap.mdi.IDocMetaData IDocMetaData} class:
 * {@link com.sap.mdi.IDocMetaData#getIDocMessageTypes() getIDocMessageTypes}
 *
 */
public final class IDocMessageTypes extends BOCollection {
 /**
  * Not assigned in this class. init takes its factory as a parameter instead.
  */
 ObjectFactory bof;
	IDocMessageTypes() {
	}

/**
 * Returns message type interface by its (0-based) index in the collection.
 */	
	public IDocMessageType getIDocMessageType(int index) {
		return (IDocMessageType)getItem(index);
	}
	
/**
 * Returns message type interface with provided name
 * @param name The name of the interface - the string containing the IDoc message type name. 
 * Names are compared with <code>String.equalsIgnoreCase(String)</code> method. These names are stored upper case. Therefore, it's always case insensitive.
 */	
	public IDocMessageType getIDocMessageType(String name) {
		// Upper-cased to match the stored names. A null name throws NullPointerException.
		return (IDocMessageType)getItem(name.toUpperCase());
	}

 	/**
 	 * Loading is delegated to the given factory, and its MetaDataAccessException propagates
 	 * unchanged.
 	 */
 	void init(ObjectFactory factory) throws MetaDataAccessException {
	factory.initIDocMessageTypes(this);
	}
}
