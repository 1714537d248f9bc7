package com.sap.mdi.ddtypes;

/**
 * Node of a dictionary tree. A node knows its parent, its first child and its next sibling; a child
 * that is not loaded yet is known by its name only.
 */
public abstract class DDObject
{
    private DDFactory factory   = null;
    private String    name      = " ";
    private DDObject  parent    = null;
    private DDObject  child     = null;
    private DDObject  next      = null;
    private String    childName = "";
    private boolean   completeSubtree = false;

    //---------------------------------------------------------------
    /**
     * @param factory DD factory that built this object, null for built-in types
     */
    public DDObject(DDFactory factory)
    {
        this.factory = factory;
    }

    //---------------------------------------------------------------
    public DDFactory getFactory() { return factory; }

    //---------------------------------------------------------------
    public String getName() { return name; }

    //---------------------------------------------------------------
    public void setName(String name) { this.name = name; }

    //---------------------------------------------------------------
    public DDObject getParent() { return parent; }

    //---------------------------------------------------------------
    public void setParent(DDObject parent) { this.parent = parent; }

    //---------------------------------------------------------------
    public DDObject getChild() { return child; }

    //---------------------------------------------------------------
    public void setChild(DDObject child) { this.child = child; }

    //---------------------------------------------------------------
    public DDObject getNext() { return next; }

    //---------------------------------------------------------------
    public void setNext(DDObject next) { this.next = next; }

    //---------------------------------------------------------------
    public String getChildName() { return childName; }

    //---------------------------------------------------------------
    public void setChildName(String childName) { this.childName = childName; }

    //---------------------------------------------------------------
    /**
     * Marks every node below this one as loaded, so that loading the subtree stops here.
     */
    public void markAsCompleteSubtree() { completeSubtree = true; }

    //---------------------------------------------------------------
    public boolean isCompleteSubtree() { return completeSubtree; }

    //---------------------------------------------------------------
    public String toString()
    {
        return getClass().getName() + " " + name;
    }
}
