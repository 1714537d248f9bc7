/*
 * Sales division item; its constructor passes name, text and owning collection to SpecificItem.
 */
package com.sap.mdi;

/**
 * SAP Sales Division.
 */
public final class SalesDivision extends SpecificItem {
	
	SalesDivision() {
	}
	SalesDivision(String name, String text, GenericCollection parent) {
		super(name, text, parent);
	}
}
