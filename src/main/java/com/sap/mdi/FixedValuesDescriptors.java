package com.sap.mdi;

/**
 * Contains information about fixed values of data elements in data dictionary.
 * See topic concept and "Enabling support for other SAP business objects, generic collections and fixed values".
 *
 */
public final class FixedValuesDescriptors {
	SmartCollection descriptors = new SmartCollection();

	FixedValuesDescriptors() {
	}
	
	void add(FixedValuesDescriptor newDescriptor) {
		// Keyed by the already upper-cased name, which matches the upper-casing done by exists and
		// getFixedValuesDescriptor(String).
		descriptors.add(newDescriptor, newDescriptor.name);
	}

	void add(String dataElementName, String objectType, String methodName, String parameterName, String fieldName, String release) {
		FixedValuesDescriptor newDescriptor = new FixedValuesDescriptor(dataElementName, objectType, methodName, parameterName, fieldName, release);
		descriptors.add(newDescriptor, newDescriptor.name);
	}

	/**
	 * Lookup is case-insensitive because the argument is upper-cased. A null name throws
	 * NullPointerException.
	 */
	public boolean exists(String name) {
     return descriptors.exists(name.toUpperCase());
	}

	public FixedValuesDescriptor getFixedValuesDescriptor(int index) {
		return (FixedValuesDescriptor)descriptors.getItem(index);
	}

	public FixedValuesDescriptor getFixedValuesDescriptor(String name) {
		return (FixedValuesDescriptor)descriptors.getItem(name.toUpperCase());
	}

/**
 * Returns FixedValuesDescriptors size. Defined for analogy with regular collections.
 */ 	
	public int getSize() {
		return descriptors.getSize();
	}
}
