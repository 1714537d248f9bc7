package com.sap.mdi;

/**
 * Contains information about match codes of data elements.
 * See topic that describes how to enable support for generic collections and fixed values.
 *
 */
public final class MatchCodesDescriptors {
	SmartCollection descriptors = new SmartCollection();

	MatchCodesDescriptors() {
	}
	
	void add(MatchCodesDescriptor newDescriptor) {
		// Keyed by the already upper-cased data element name, which matches the upper-casing done
		// by lookups.
		descriptors.add(newDescriptor, newDescriptor.dataElement);
	}

	void add(String dataElementName, String objectType, String methodName, String parameterName, String fieldName, String release) {
		MatchCodesDescriptor newDescriptor = new MatchCodesDescriptor(dataElementName, objectType, methodName, parameterName, fieldName, release);
		descriptors.add(newDescriptor, newDescriptor.dataElement);
	}

	public boolean exists(String name) {
     // Case-insensitive because the argument is upper-cased. A null name throws
     // NullPointerException.
     return descriptors.exists(name.toUpperCase());
	}

	public MatchCodesDescriptor getMatchCodesDescriptor(int index) {
		return (MatchCodesDescriptor)descriptors.getItem(index);
	}

	public MatchCodesDescriptor getMatchCodesDescriptor(String dataElementName) {
		return (MatchCodesDescriptor)descriptors.getItem(dataElementName.toUpperCase());
	}

/**
 * Returns MatchCodesDescriptors size, i.e. the number of data elements that have match code descriptors.
 */ 	
	public int getSize() {
		return descriptors.getSize();
	}
}
