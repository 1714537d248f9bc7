package com.sap.mdi;

/**
 * The exceptions of one BO method.
 */
public final class BOExceptions extends BOCollection {
  BOMethod parent;

  BOExceptions() {}

  /**
   * Returns the exception at the index passed in parameter.
   */
  public BOException getBOException(int index) {
    return (BOException)getItem(index);
  }

  /**
   * Returns the exception with the name passed in parameter, in any case; null if there is none.
   */
  public BOException getBOException(String name) {
    return (BOException)getItem(name.toUpperCase());
  }
}
