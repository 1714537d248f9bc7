package com.sap.mdi;

/**
 * One key field of a BO type.
 */
public final class BOKeyField {
  BOKeyFields parent;
  String name;

  BOKeyField(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
