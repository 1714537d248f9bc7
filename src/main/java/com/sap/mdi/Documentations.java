package com.sap.mdi;

/**
 * Implementation of the <code>Documentations</code> class.
 */

public final class Documentations
{
    // parent
    ObjectFactory bof;

    // internal collections
    SmartCollection internalCollection = new SmartCollection();


    Documentations(ObjectFactory bof)
    {
        this.bof = bof;
    }


    /**
     * The key is expected to be objectType + objectName + language, upper-cased, matching the
     * lookup in getDocumentation.
     */
    void add(Documentation documentation, String key)
    {
        internalCollection.add(documentation, key);
    }


    /**
     * Delegates to the factory and passes this collection along. getDocumentation reads the
     * collection only after this returns true.
     */
    boolean exists(String objectType, String objectName, String language) throws MetaDataAccessException
    {
        return bof.existsDocumentation(this,
                                       objectType,
                                       objectName,
                                       language);
    }


    /**
     * Returns documentation for the specified object type and object name
     * in the user's logon language; <code>null</code> if the requested Documentation is not available.
     *
     * @param objectType  The object type on which to retrieve the documentation.
     * @param objectName  The object name on which to retrieve the documentation.
     * @return The requested Documentation; <code>null</code> if it was not found.
     *
     * @exception MetaDataAccessException  may be raised.
     *
     * @see Documentation
     */

    Documentation getDocumentation(String objectType, String objectName) throws MetaDataAccessException
    {
        // A two-character logon language is converted to its ISO form through getISOLA; a language
        // of any other length is used as is.
        String language = bof.getUserLogonLanguage();

        if (language.length() == 2)
        {
            language = bof.getDDFactory().getISOLA(language);
        }

        if (exists(objectType, objectName, language) == true)
        {
            // The key is concatenated without separators and upper-cased. For example, type "ab",
            // name "cd" and language "EN" give "ABCDEN".
            return (Documentation) internalCollection.getItem((objectType + objectName + language).toUpperCase());
        }

        return null;
    }


    /**
     * Returns documentation for the specified object type, object name
     * and language; <code>null</code> if the requested Documentation is not available.
     *
     * @param objectType  The object type on which to retrieve the documentation.
     * @param objectName  The object name on which to retrieve the documentation.
     * @param language    The language on which to retrieve the documentation.
     * @return The requested Documentation; <code>null</code> if it was not found.
     *
     * @exception MetaDataAccessException  may be raised.
     *
     * @see Documentation
     */

    Documentation getDocumentation(String objectType, String objectName, String language) throws MetaDataAccessException
    {
        // The language is used exactly as given, with no ISO conversion.
        if (exists(objectType, objectName, language) == true)
        {
            return (Documentation) internalCollection.getItem((objectType + objectName + language).toUpperCase());
        }

        return null;
    }
}
