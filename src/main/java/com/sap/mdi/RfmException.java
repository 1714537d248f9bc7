package com.sap.mdi;

/**
 * One exception of a function module.
 */
public final class RfmException {
  RfmExceptions parent;
  String name;

  RfmException(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
