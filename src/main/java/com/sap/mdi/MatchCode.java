package com.sap.mdi;

/**
 * One match code of a data element.
 */
public final class MatchCode {
	String name;

	MatchCode(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
