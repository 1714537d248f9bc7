package com.sap.mdi;

/**
 * A node in a tree of BO types. BO-type nodes are leaves; other nodes group children.
 */
public final class BOTreeNode {
  BOTreeNode parent;
  BOTreeNodes children = new BOTreeNodes();
  boolean isBOType;
  BOType boType;
  String name;
  String description;

  BOTreeNode() {}

  /**
   * Returns the children of the receiver.
   */
  public BOTreeNodes children() {
    return children;
  }

  /**
   * Returns true if the receiver is not a BO type.
   */
  public boolean getAllowsChildren() {
    // Only non-BO-type nodes may have children; this is always the inverse of isLeaf().
    return !isBOType;
  }

  /**
   * Returns the BO type. Can be null if this tree node is not a BO type.
   */
  public BOType getBOType() {
    // Returns null for grouping nodes even if boType was set.
    if (!isBOType)
        return null;
    return boType;
  }

  /**
   * Returns the child at index the argument specifies in the children of the
   * receiver.
   */
  public BOTreeNode getChildAt(int childIndex) {
    return children.getBOTreeNode(childIndex);
  }

  /**
   * Returns the number of children in the receiver.
   */
  public int getChildCount() {
    return children.getSize();
  }

  /**
   * Returns the description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the position of the node in the children of the receiver. -1 is
   * returned if parameter not a child of the receiver.
   */
  public int getIndex(BOTreeNode child) {
    // Compares by identity, not equals, so an equal but distinct node gives -1.
    int size = children.getSize();
    for (int i = 0; i < size; i++) {
      if (children.getBOTreeNode(i) == child)
          return i;
    }
    return -1;
  }

  /**
   * Returns the name.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the parent.
   */
  public BOTreeNode getParent() {
    return parent;
  }

  void init(ObjectFactory bof)
    throws MetaDataAccessException {
    bof.initBOTreeNode(this);
  }

  /**
   * Tests whether the receiver is a BO type.
   */
  public boolean isBOType() {
    return isBOType;
  }

  /**
   * Returns true if the receiver is a BO type.
   */
  public boolean isLeaf() {
    return isBOType;
  }
}
