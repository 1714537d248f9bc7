package com.sap.mdi;

/**
 * An indexed collection of tree nodes.
 */
public final class BOTreeNodes extends BOCollection {
  BOTreeNodes() {}

  /**
   * Returns the tree node at the index passed in parameter.
   */
  public BOTreeNode getBOTreeNode(int index) {
    return (BOTreeNode)getItem(index);
  }
}
