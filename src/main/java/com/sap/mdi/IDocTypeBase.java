package com.sap.mdi;

/**
 * What IDoc types and their extensions share: name, description and segments.
 */
public class IDocTypeBase {
  String name;
  String description;
  IDocSegments iDocSegments;

  IDocTypeBase(String name, String description) {
    this.name = name;
    this.description = description;
    this.iDocSegments = new IDocSegments();
    this.iDocSegments.parent = this;
  }

  /**
   * Returns the name, upper case.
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
   * Returns the segments in their order in the IDoc type.
   */
  public IDocSegments getIDocSegments() {
    return iDocSegments;
  }
}
