package com.sap.mdi;

/**
 * Implementation of the <code>DocuLink</code> class: a link in a documentation text to the
 * documentation of another object.
 */

public final class DocuLink
{
    String type;
    String name;
    String text;


    DocuLink(String type, String name, String text)
    {
        this.type = type;
        this.name = name;
        this.text = text;
    }


    /**
     * Returns the documentation type of the linked object, e.g. <code>DE</code> for a data
     * element or <code>FU</code> for a function module.
     */

    public String getType()
    {
        return type;
    }


    /**
     * Returns the name of the linked object.
     */

    public String getName()
    {
        return name;
    }


    /**
     * Returns the text that the link shows.
     */

    public String getText()
    {
        return text;
    }
}
