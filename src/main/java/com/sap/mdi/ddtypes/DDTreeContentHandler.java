package com.sap.mdi.ddtypes;

/**
 * Handler that a caller of DDTreeIterator.navigate() implements to do its work on the nodes of a
 * dictionary tree.
 */
public interface DDTreeContentHandler
{
    void startTree();

    void endTree();

    void startNode(DDObject node, int depth);

    void endNode(DDObject node, int depth);
}
