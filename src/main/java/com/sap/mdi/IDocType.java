package com.sap.mdi;

/**
 * An IDoc (basic) type of a message type, with the extensions assigned to it for that message
 * type.
 */
public final class IDocType extends IDocTypeBase {
  IDocTypeExtensions iDocTypeExtensions;

  IDocType(String name, String description) {
    super(name, description);
    this.iDocTypeExtensions = new IDocTypeExtensions();
    this.iDocTypeExtensions.parent = this;
  }

  /**
   * Returns the extensions of this IDoc type.
   */
  public IDocTypeExtensions getIDocTypeExtensions() {
    return iDocTypeExtensions;
  }
}
