/*
 * Describes one field of a structure: its name, types, lengths, offset, flags and texts, set
 * directly by package code and read through package-private getters. The Fields parent supplies
 * the object factory that isHelpvaluesSupported uses to load a check table's structure.
 */
package com.sap.mdi;

/**
 * Implementation of the <code>Field</code> class.
 */

final class Field
{
    int index;
    String name;
    String checkTable;
    String conversionExit;
    String dataTypeABAP;
    String dataTypeDD;
    String dataElementName;
    String domainName;
    /**
     * Created with the field, so getDescription can delegate to it without a null check unless the
     * reference is replaced.
     */
    FieldTexts fieldTexts = new FieldTexts();
    String referenceTable;
    String referenceField;
    String parameterId;
    boolean writesChangeDocuments;
    boolean hasSearchHelpSupport;
    boolean isKeyField;
    boolean hasValueList;
    boolean supportsMixedCase;
    boolean isSignedNumber;
    int decimals;
    int internalLength;
    int outputLength;
    int length;
    int offset;

    // parent
    Fields parent;


    String getCheckTable()
    {
        return checkTable;
    }


    String getConversionExit()
    {
        return conversionExit;
    }


    String getDataElementName()
    {
        return dataElementName;
    }


    String getDataTypeABAP()
    {
        return dataTypeABAP;
    }


    String getDataTypeDD()
    {
        return dataTypeDD;
    }


    int getDecimals()
    {
        return decimals;
    }


    String getDescription()
    {
        return getFieldTexts().getDescription();
    }


    String getDomainName()
    {
        return domainName;
    }


    FieldTexts getFieldTexts()
    {
        return fieldTexts;
    }


    int getIndex()
    {
        return index;
    }


    int getInternalLength()
    {
        return internalLength;
    }


    int getLength()
    {
        return length;
    }


    String getName()
    {
        return name;
    }


    int getOffset()
    {
        return offset;
    }


    int getOutputLength()
    {
        return outputLength;
    }


    String getParameterId()
    {
        return parameterId;
    }


    String getReferenceField()
    {
        return referenceField;
    }


    String getReferenceTable()
    {
        return referenceTable;
    }


    /**
     * Tells whether a fixed list of field values is defined.
     *
     * @return <code>true</code> if a fixed list of field values is defined.
     */

    boolean isFixedValuesListDefined()
    {
        return hasValueList;
    }


    /**
     * The checks run in order: without a search help it returns false at once, and a fixed value
     * list returns true without touching the check table. Only when neither decides is the check
     * table's structure fetched through the factory, which may throw MetaDataAccessException.
     */
    boolean isHelpvaluesSupported() throws MetaDataAccessException
    {
        // is at least a search help supported ?
        if (!isSearchHelpSupported())
        {
            return false;
        }

        // central fixed values and/or central check table values ?
        if (isFixedValuesListDefined())
        {
            return true;
        }

        //  check table itself supported ?

        if (getCheckTable().equals(""))
        {
            // Reached when a search help exists but there is no fixed value list and no check
            // table; checkTable must not be null, since equals is called on it.
            return false;
        }

        Structure structure = parent.bof.getStructure(getCheckTable());

        // A check table with delivery class A or L makes help values unsupported; any other class,
        // such as C, returns true.
        return !(structure.getDeliveryClass().equals("A") ||
                 structure.getDeliveryClass().equals("L"));
    }


    boolean isKeyField()
    {
        return isKeyField;
    }


    boolean isMixedCaseSupported()
    {
        return supportsMixedCase;
    }


    boolean isSearchHelpSupported()
    {
        return hasSearchHelpSupport;
    }


    boolean isSignedNumber()
    {
        return isSignedNumber;
    }


    boolean isWritingChangeDocuments()
    {
        return writesChangeDocuments;
    }
}
