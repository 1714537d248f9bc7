package com.sap.mdi.ddtypes;

/**
 * Base of all dictionary types: data elements, structures, table types, reference and built-in
 * types.
 */
public abstract class DDType extends DDObject
{
    public DDType(DDFactory factory)
    {
        super(factory);
    }
}
