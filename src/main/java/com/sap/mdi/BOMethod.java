package com.sap.mdi;

/**
 * One method of a BO type, with the function module (RFM) that implements it.
 */
public final class BOMethod {
  BOMethods parent;
  String name;
  String rfmName;
  boolean isInstanceMethod;
  boolean isFactoryMethod;
  BOParameters boParameters = new BOParameters();
  BOExceptions boExceptions = new BOExceptions();

  BOMethod(String name, String rfmName) {
    this.name = name;
    this.rfmName = rfmName;
    boParameters.parent = this;
    boExceptions.parent = this;
  }

  public String getName() {
    return name;
  }

  /**
   * Returns the name of the function module that implements this method.
   */
  public String getRfmName() {
    return rfmName;
  }

  /**
   * Returns the function module that implements this method, null if the system lacks it.
   */
  public Rfm getRfm() throws MetaDataAccessException {
    return parent.parent.parent.bof.getRfm(rfmName);
  }

  public BOParameters getBOParameters() {
    return boParameters;
  }

  public BOExceptions getBOExceptions() {
    return boExceptions;
  }

  public boolean isInstanceMethod() {
    return isInstanceMethod;
  }

  public boolean isFactoryMethod() {
    return isFactoryMethod;
  }

  /**
   * A method is consistent when its function module exists and each of its parameters is
   * consistent with it. A metadata failure gives false.
   */
  public boolean isConsistent() {
    try {
      if (getRfm() == null)
        return false;
    } catch (MetaDataAccessException e) {
      return false;
    }
    for (int i = 0; i < boParameters.getSize(); i++)
      if (!boParameters.getBOParameter(i).isConsistent())
        return false;
    return true;
  }
}
