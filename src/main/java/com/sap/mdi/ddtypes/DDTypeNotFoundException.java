/*
 * Checked exception that carries a message together with a type name.
 */
package com.sap.mdi.ddtypes;

public class DDTypeNotFoundException extends Exception {
	private String name = " ";

	public DDTypeNotFoundException(String message, String name) {
		super(message);
		this.name = name;
	}
}
