package com.sap.mdi;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Implementation of the <code>DocuLinks</code> class.
 */

public final class DocuLinks extends LinkedList
{
    /**
     * Cursor shared by getFirstLink and getNextLink, so an instance supports only one walk at a
     * time.
     */
    Iterator linkIterator;


    /**
     * Returns the number of links for this documentation object.
     *
     * @return The number of links for this documentation object.
     */

    public int getSize()
    {
        return size();
    }


    /**
     * Returns the documentation link for the specified position.
     *
     * <p><b>Important:</b><br>
     * The index is zero-based.
     * </p>
     *
     * @param index  The index of the link to return.
     *
     * @return The <code>DocuLink</code> object at the specified position.
     */

    public DocuLink getLink(int index)
    {
        return (DocuLink) get(index);
    }


    /**
     * Returns the first link in the collection.
     *
     * @return The first link in the collection.
     */

    public DocuLink getFirstLink()
    {
        // Restarts the walk. getNextLink called before this finds linkIterator null and throws
        // NullPointerException. Changing the list during a walk makes next throw
        // ConcurrentModificationException.
        linkIterator = listIterator();

        if (linkIterator.hasNext())
        {
            return (DocuLink) linkIterator.next();
        }

        return null;
    }


    /**
     * Returns the next link in the collection.
     *
     * @return The next link in the collection.
     */

    public DocuLink getNextLink()
    {
        // Returns null once the end is reached.
        if (linkIterator.hasNext())
        {
            return (DocuLink) linkIterator.next();
        }

        return null;
    }
}
