/*
 * Holds one domain fixed value row as a low value, a high value and a text. DDDomain creates one
 * per DD07V_TAB_A row and hands them out through fixedValuesIterator.
 */
package com.sap.mdi.ddtypes;

public class DDFixedValue
{
    String valueL = null;
    String valueH = null;
    String ddtext = null;
    
    public DDFixedValue(String low, String high, String description)
    {
        this.valueL = low;
        this.valueH = high;
        this.ddtext = description;
    }
    
    public String getFixedValueLow() { return valueL;}
    
    public String getFixedValueHigh(){ return valueH;}
    
    public String getDescription()   { return ddtext;}
    
}
