package com.sap.mdi;

/**
 * Implementation of the <code>Features</code> class.
 *
 */

public final class Features
{
    // parent
    ObjectFactory bof;

    // internal collections
    SmartCollection features = new SmartCollection();


    Features()
    {
    }


    void add(String name, String description, boolean initialized, boolean supported)
    {
        Feature feature = new Feature(name,
                                      description,
                                      initialized,
                                      supported);

        // Keyed by the name as given, with no case folding, unlike the descriptor collections.
        features.add(feature, name);
    }


    /**
     * Delegates to the factory instead of reading the flags stored in this collection.
     */
    boolean isSupported(String name) throws MetaDataAccessException
    {
        return bof.isSupported(name);
    }


    /**
     * Returns the number of feature objects associated
     * with this <code>Features</code> object.
     *
     * @return The number of feature objects associated.
     */

    public int getSize()
    {
        return features.getSize();
    }


    /**
     * Returns the feature object for the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of an element whose feature object is to be returned.
     *
     * @return The <code>Feature</code> object at the specified position.
     */

    public Feature getFeature(int index)
    {
        return (Feature) features.getItem(index);
    }


    /**
     * Returns the feature object for the named feature.
     *
     * @param name  The name of the feature to return.
     *
     * @return The <code>Feature</code> object for the named feature.
     */

    public Feature getFeature(String name)
    {
        // The name is not upper-cased, so it must match the case used in add.
        return (Feature) features.getItem(name);
    }
}
