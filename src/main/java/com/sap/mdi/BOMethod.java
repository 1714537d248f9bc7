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
   * A method is consistent when each of its parameters is.
   */
  public boolean isConsistent() {
    for (int i = 0; i < boParameters.getSize(); i++)
      if (!boParameters.getBOParameter(i).isConsistent())
        return false;
    return true;
  }
}
