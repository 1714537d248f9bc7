package com.sap.mdi.ddtypes;

/**
 * One step of a walk through a dictionary tree: the node, whether it is opened or closed, and its
 * depth below the root.
 */
public class DDNode
{
    private DDObject object;
    private boolean  opening;
    private int      depth;

    public DDNode(DDObject object, boolean opening, int depth)
    {
        this.object  = object;
        this.opening = opening;
        this.depth   = depth;
    }

    public DDObject getObject() { return object; }

    public boolean isOpening() { return opening; }

    public int getDepth() { return depth; }
}
