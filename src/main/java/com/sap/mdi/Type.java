package com.sap.mdi;

/**
 * Base of enumerated types: a numeric id and a name.
 */
public class Type {
	private int id;
	private String name;

	protected Type(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
