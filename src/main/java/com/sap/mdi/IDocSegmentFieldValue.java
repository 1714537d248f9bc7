package com.sap.mdi;

/**
 * One value of an IDoc segment field.
 */
public final class IDocSegmentFieldValue {
	int index;
	IDocSegmentFieldValues parent;
	String name;
	String description;

	IDocSegmentFieldValue(String name, String description) {
		this.name = name;
		this.description = description;
	}

	/**
	 * Returns the value itself.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Returns the description of the value.
	 */
	public String getDescription() {
		return description;
	}
}
