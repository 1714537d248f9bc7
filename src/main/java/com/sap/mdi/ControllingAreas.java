package com.sap.mdi;

/**
 * Implementation of the <code>ControllingAreas</code> class.
 */

public final class ControllingAreas extends SpecificCollection
{
    ControllingAreas()
    {
    }


    /**
     * Returns the controlling area for the element at
     * the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of the controlling area to return.
     *
     * @return The controlling area at the specified position.
     */

    public ControllingArea getControllingArea(int index)
    {
        return (ControllingArea) getItem(index);
    }


    /**
     * Returns the controlling area for the given controlling area code.
     *
     * @param name  The controlling area code to return.
     *
     * @return The controlling area specified.
     */

    public ControllingArea getControllingArea(String name)
    {
        // Looks up by controlling area code, not by position.
        return (ControllingArea) getInternalItem(name);
    }


    /**
     * Stores bof before initControllingAreas fills the collection. There is no initialized guard,
     * so repeated calls run it again.
     */
    void init(ObjectFactory bof) throws GenericCollectionException
    {
        this.bof = bof;

        bof.initControllingAreas(this);
    }
}
