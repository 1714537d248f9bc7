package com.sap.mdi;

/**
 * The methods of one BO type.
 */
public final class BOMethods extends BOCollection {
  BOType parent;

  BOMethods() {}

  /**
   * Returns the method at the index passed in parameter.
   */
  public BOMethod getBOMethod(int index) {
    return (BOMethod)getItem(index);
  }
}
