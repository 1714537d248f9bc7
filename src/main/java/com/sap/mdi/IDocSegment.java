package com.sap.mdi;

/**
 * One segment of an IDoc type, with its fields.
 */
public final class IDocSegment {
  String name;
  String description;
  IDocSegmentFields iDocSegmentFields;

  IDocSegment(String name, String description) {
    this.name = name;
    this.description = description;
    this.iDocSegmentFields = new IDocSegmentFields();
    this.iDocSegmentFields.parent = this;
  }

  /**
   * Returns the segment type name, upper case.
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
   * Returns the fields in their order in the segment.
   */
  public IDocSegmentFields getIDocSegmentFields() {
    return iDocSegmentFields;
  }
}
