/*
 * Item type that adds a package-private company code; both constructors leave it null.
 */
package com.sap.mdi;

public final class ValuationArea extends SpecificItem {

    String companyCode;

    ValuationArea() {
    }

    ValuationArea(String code, String description, GenericCollection collection) {
        super(code, description, collection);
    }

    public String getCompanyCodeCode() {
        return companyCode;
    }
}
