package com.sap.mdi;

/**
 * One exception of a BO method.
 */
public final class BOException {
  BOExceptions parent;
  String name;

  BOException(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns the exception of the same name in the method's function module, null if there is none.
   */
  public RfmException getRfmException() throws MetaDataAccessException {
    Rfm rfm = parent.parent.getRfm();
    return rfm == null ? null : rfm.getRfmException(name);
  }
}
