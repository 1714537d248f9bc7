/*
 * Typed collection of payment methods whose getters cast the generic items found by position or
 * key; init does nothing.
 */
package com.sap.mdi;

public final class PaymentMethods extends SpecificCollection {

	PaymentMethods() {
		super();
	}

	PaymentMethods(ObjectFactory bof) {
		super (bof);
	}

	public PaymentMethod getPaymentMethod (int position) {
		return (PaymentMethod)getItem (position);
	}

	public PaymentMethod getPaymentMethod (String key) {
		return (PaymentMethod)getInternalItem (key);
	}

	void init (ObjectFactory bof) throws GenericCollectionException {}
}
