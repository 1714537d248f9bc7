package com.sap.mdi;

/**
 * An extension of an IDoc type. Its segments are those of the IDoc type it extends followed by
 * its own, as the system reads the two together.
 */
public final class IDocTypeExtension extends IDocTypeBase {

  IDocTypeExtension(String name, String description) {
    super(name, description);
  }
}
