package com.sap.mdi;

/**
 * One IDoc message type with the IDoc types assigned to it. Name and description come from the
 * constructor; the factory fills the IDoc types.
 */
public final class IDocMessageType {
  String name;
  String description;
  IDocTypes iDocTypes;

  IDocMessageType(String name, String description) {
    this.name = name;
    this.description = description;
    this.iDocTypes = new IDocTypes();
    this.iDocTypes.parent = this;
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
   * Returns the IDoc types assigned to this message type.
   */
  public IDocTypes getIDocTypes() {
    return iDocTypes;
  }
}
