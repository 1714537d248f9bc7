/*
 * Purchasing group item with a key, text and parent collection.
 */
package com.sap.mdi;

public final class PurchasingGroup extends SpecificItem {

	PurchasingGroup() {};

	PurchasingGroup (String key, String text, GenericCollection parent) {
		super (key, text, parent);
	}
}
