/*
 * Release strategy item with a key, text and parent collection.
 */
package com.sap.mdi;

public final class POReleaseStrategy extends SpecificItem {

	POReleaseStrategy() {};

	POReleaseStrategy (String key, String text, GenericCollection parent) {
		super (key, text, parent);
	}
}
