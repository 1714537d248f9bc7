package com.sap.mdi;

/**
 * One field of an IDoc segment, with its fixed values (none where the field has no fixed values).
 */
public final class IDocSegmentField {
  String name;
  String description;
  IDocSegmentFieldValues iDocSegmentFieldValues;

  IDocSegmentField(String name, String description) {
    this.name = name;
    this.description = description;
    this.iDocSegmentFieldValues = new IDocSegmentFieldValues();
    this.iDocSegmentFieldValues.parent = this;
  }

  /**
   * Returns the field name, upper case.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the fixed values of the field.
   */
  public IDocSegmentFieldValues getIDocSegmentFieldValues() {
    return iDocSegmentFieldValues;
  }
}
