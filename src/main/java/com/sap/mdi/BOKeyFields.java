package com.sap.mdi;

/**
 * The key fields of one BO type.
 */
public final class BOKeyFields extends BOCollection {
  BOType parent;

  BOKeyFields() {}

  /**
   * Returns the key field at the index passed in parameter.
   */
  public BOKeyField getBOKeyField(int index) {
    return (BOKeyField)getItem(index);
  }
}
