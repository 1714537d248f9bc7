package com.sap.mdi;

/**
 * The parameters of one BO method. The filter methods return new lists that share the same
 * parameter objects and copy this list's parent.
 */
public final class BOParameters extends BOCollection {
  BOMethod parent;

  BOParameters() {}

  /**
   * Returns a new list containing all export parameters of this list.
   */
  public BOParameters getBOExportParameters() {
    BOParameters parameters = new BOParameters();
    // Copying parent lets getRfmParameters on the filtered list resolve the same RFM.
    parameters.parent = parent;
    BOParameter parameter;
    for (int i = 0; i < getSize(); i++) {
      parameter = getBOParameter(i);
      if (parameter.isExport())
          parameters.add(parameter, parameter.getName());
    }
    return parameters;
  }

  /**
   * Returns a new list containing all import parameters of this list.
   */
  public BOParameters getBOImportParameters() {
    BOParameters parameters = new BOParameters();
    parameters.parent = parent;
    BOParameter parameter;
    for (int i = 0; i < getSize(); i++) {
      parameter = getBOParameter(i);
      if (parameter.isImport())
          parameters.add(parameter, parameter.getName());
    }
    return parameters;
  }

  /**
   * Returns a new list containing all mandatory parameters of this list.
   */
  public BOParameters getBOMandatoryParameters() {
    BOParameters parameters = new BOParameters();
    parameters.parent = parent;
    BOParameter parameter;
    for (int i = 0; i < getSize(); i++) {
      parameter = getBOParameter(i);
      // Export-only parameters are always optional, so they never appear in this list.
      if (parameter.isMandatory())
          parameters.add(parameter, parameter.getName());
    }
    return parameters;
  }

  /**
   * Returns a new list containing all optional parameters of this list.
   */
  public BOParameters getBOOptionalParameters() {
    BOParameters parameters = new BOParameters();
    parameters.parent = parent;
    BOParameter parameter;
    for (int i = 0; i < getSize(); i++) {
      parameter = getBOParameter(i);
      if (parameter.isOptional())
          parameters.add(parameter, parameter.getName());
    }
    return parameters;
  }

  /**
   * Returns the specific parameter with the index passed in parameter.
   */
  public BOParameter getBOParameter(int index) {
    return (BOParameter)getItem(index);
  }

  /**
   * Returns the specific parameter with the name passed in parameter.
   */
  public BOParameter getBOParameter(String name) {
    // The key is upper-cased before lookup, so a match depends on names being stored in upper
    // case. A null name throws NullPointerException.
    return (BOParameter)getItem(name.toUpperCase());
  }

  /**
   * Returns a new list containing all scalar parameters of this list.
   */
  public BOParameters getBOScalarParameters() {
    BOParameters parameters = new BOParameters();
    parameters.parent = parent;
    BOParameter parameter;
    for (int i = 0; i < getSize(); i++) {
      parameter = getBOParameter(i);
      if (parameter.isScalar())
          parameters.add(parameter, parameter.getName());
    }
    return parameters;
  }

  /**
   * Returns a new list containing all structure parameters of this list.
   */
  public BOParameters getBOStructureParameters() {
    BOParameters parameters = new BOParameters();
    parameters.parent = parent;
    BOParameter parameter;
    for (int i = 0; i < getSize(); i++) {
      parameter = getBOParameter(i);
      if (parameter.isStructure())
          parameters.add(parameter, parameter.getName());
    }
    return parameters;
  }

  /**
   * Returns a new list containing all table parameters of this list.
   */
  public BOParameters getBOTableParameters() {
    BOParameters parameters = new BOParameters();
    parameters.parent = parent;
    BOParameter parameter;
    for (int i = 0; i < getSize(); i++) {
      parameter = getBOParameter(i);
      if (parameter.isTable())
          parameters.add(parameter, parameter.getName());
    }
    return parameters;
  }

  /**
   * Returns the list of underlying RFM parameters.
   *
   * @exception MetaDataAccessException A meta data access failure occurs.
   */
  public RfmParameters getRfmParameters() throws MetaDataAccessException {
    // The RFM is located by the owning method's RFM name through the factory held by the BOTypes
    // ancestor.
    return parent.
           parent.parent.parent.bof.
           getRfm(parent.getRfmName()).getRfmParameters();
  }
}
