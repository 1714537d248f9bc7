package com.sap.mdi;

/**
 * Adds companyCode to the state inherited from SpecificItem.
 */
public final class ValuationArea extends SpecificItem {

    String companyCode;

    ValuationArea() {
    }

    ValuationArea(String s, String s1, GenericCollection genericcollection) {
        super(s, s1, genericcollection);
    }

    /**
     * Returns companyCode, which no shown constructor sets, so it is null until assigned.
     */
    public String getCompanyCodeCode() {
        return companyCode;
    }
}
