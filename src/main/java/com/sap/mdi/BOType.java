package com.sap.mdi;

import java.util.Vector;

/**
 * Metadata of one BO type. Name, type and description come from the constructor. Other data is
 * loaded on first access through init(), and documentation is loaded separately.
 */
public final class BOType {
  int index;
  BOTypes parent;

  String objectName;
  String objectType;
  String description;
  String delegationObjectType;
  String parentObjectType;
  boolean isReleased;
  String releaseCreated;
  String releaseChanged;
  String releaseReleased;
  String releaseObsolete;
  String[] documentation;
  BOMethods boMethods;
  BOKeyFields boKeyFields;

  /**
   * Getters call init() whenever this is false. init() does not set it itself.
   */
  boolean initialized = false;
  boolean documentationInitialized = false;

  BOType(String objectName,
         String objectType,
         String description) {
         this.objectName = objectName;
         this.objectType = objectType;
         this.description = description;
         // The lists exist from construction with back-links, so parameters can walk up to this
         // type and to its BOTypes parent.
         this.boKeyFields = new BOKeyFields();
         this.boKeyFields.parent = this;
         this.boMethods = new BOMethods();
         this.boMethods.parent = this;
  }

  /**
   * Returns the list of key fields.
   */
  public BOKeyFields getBOKeyFields()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return boKeyFields;
  }

  /**
   * Returns the list of methods.
   */
  public BOMethods getBOMethods()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return boMethods;
  };

  /**
   * Returns the delegation object type. If the delegation object type is empty,
   * the object is not delegated.
   */
  public String getDelegationObjectType()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return delegationObjectType;
  }

  /**
   * Returns the description.
   */
  public String getDescription() {
    return description;
  }

  /**
   * Returns the documentation.
   */
  public String[] getDocumentation()
    throws MetaDataAccessException {
    if (!documentationInitialized)
        initDocumentation();
    return documentation;
  }

  /**
   * Returns the list of inconsistencies. The array is empty if the BO is
   * consistent.
   * @exception MetaDataAccessException A metadata access failure occurs.
   */
  private String[] getInconsistencies()
    throws MetaDataAccessException {
    // collect the inconsistencies in a vector
    String inconsistency;
    Vector vector = new Vector();
    // initialize the business object type, if not already done
    if (!initialized)
        init();
    // check the release status
    if (isReleased() && getReleaseReleased().equals("")) {
      inconsistency =
        getObjectName() +
        " is released, " +
        "but it is not known since which specific release.";
      vector.addElement(inconsistency);
    }
    // check the methods
    int methodCount = getBOMethods().getSize();
    BOMethod method;
    BOException boException;
    RfmException rfmException;
    RfmParameter rfmParameter;
    BOParameter boParameter;
    BOKeyField boKeyField;
    Rfm rfm;
    for (int i = 0; i < methodCount; i++) {
      method = getBOMethods().getBOMethod(i);
      rfm = method.getRfm();
      // A method whose RFM is missing gets a single message, and its exceptions and parameters are
      // not checked.
      if (rfm != null) {
        // check the exceptions of the method
        int exceptionCount = method.getBOExceptions().getSize();
        for (int j = 0; j < exceptionCount; j++) {
          boException = method.getBOExceptions().getBOException(j);
          if (boException.getRfmException() == null) {
            inconsistency =
              getObjectName() +
              "." +
              method.getName() +
              " BAPI Exception '" +
              boException.getName() +
              "' cannot be found in underlying RFM.";
            vector.addElement(inconsistency);
          }
        }
        // check the exceptions of the underlying RFM
        exceptionCount = rfm.getRfmExceptions().getSize();
        for (int j = 0; j < exceptionCount; j++) {
          rfmException = rfm.getRfmExceptions().getRfmException(j);
          if (method.getBOExceptions().getBOException(rfmException.getName()) == null) {
            inconsistency =
              getObjectName() +
              "." +
              method.getName() +
              " RFM Exception '" +
              rfmException.getName() +
              "' cannot be found in BAPI.";
            vector.addElement(inconsistency);
          }
        }
        // check the parameters
        int parameterCount = method.getBOParameters().getSize();
        for (int j = 0; j < parameterCount; j++) {
          boParameter = method.getBOParameters().getBOParameter(j);
          if (boParameter.getRfmParameter() == null) {
            inconsistency =
              getObjectName() +
              "." +
              method.getName() +
              " BAPI Parameter '" +
              boParameter.getName() +
              "' cannot be found in underlying RFM.";
            vector.addElement(inconsistency);
          }
        }
        // checks on instance methods
        if (method.isInstanceMethod()) {
          int keyFieldCount = getBOKeyFields().getSize();
          for (int j = 0; j < keyFieldCount; j++) {
            boKeyField = getBOKeyFields().getBOKeyField(j);
            rfmParameter = rfm.getRfmParameter(boKeyField.getName());
            if (rfmParameter == null) {
              inconsistency =
                getObjectName() +
                "." +
                method.getName() +
                " is defined as an instance method, " +
                "yet key field parameter '" +
                boKeyField.getName() +
                "' cannot be found in underlying RFM.";
              vector.addElement(inconsistency);
            } else if (!rfmParameter.isScalar() || !rfmParameter.isImport()) {
              inconsistency =
                getObjectName() +
                "." +
                method.getName() +
                " is defined as a instance method, " +
                "yet key field parameter '" +
                boKeyField.getName() +
                "' is not defined as a scalar import parameter in underlying RFM.";
              vector.addElement(inconsistency);
            }
          }
        }
        // checks on factory methods
        if (method.isFactoryMethod()) {
          int keyFieldCount = getBOKeyFields().getSize();
          for (int j = 0; j < keyFieldCount; j++) {
            boKeyField = getBOKeyFields().getBOKeyField(j);
            rfmParameter = rfm.getRfmParameter(boKeyField.getName());
            if (rfmParameter == null) {
              inconsistency =
                getObjectName() +
                "." +
                method.getName() +
                " is defined as a factory method, " +
                "yet key field parameter '" +
                boKeyField.getName() +
                "' cannot be found in underlying RFM.";
              vector.addElement(inconsistency);
            } else if (!rfmParameter.isScalar() || !rfmParameter.isExport()) {
              inconsistency =
                getObjectName() +
                "." +
                method.getName() +
                " is defined as a factory method, " +
                "yet key field parameter '" +
                boKeyField.getName() +
                "' is not defined as a scalar export parameter in underlying RFM.";
              vector.addElement(inconsistency);
            }
          }
        }
      } else {
        inconsistency =
          getObjectName() +
          "." +
          method.getName() +
          ": Underlying RFM '" +
          method.getRfmName() +
          "' cannot be found.";
        vector.addElement(inconsistency);
      }
    }
    // copy the vector to an array
    String returnedArray[] = new String[vector.size()];
    vector.copyInto(returnedArray);
    return returnedArray;
  }

  /**
   * Returns the index.
   */
  public int getIndex() {
    return index;
  }

  /**
   * Returns the object name of this business object type.
   */
  public String getObjectName() {
    return objectName;
  }

  /**
   * Returns the object type of this business object type.
   */
  public String getObjectType() {
    return objectType;
  }

  /**
   * Returns the parent object type.
   */
  public String getParentObjectType()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return parentObjectType;
  }

  /**
   * Returns the release name of this business object type when it was last
   * changed.
   */
  public String getReleaseChanged()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return releaseChanged;
  }

  /**
   * Returns the release name of this business object type when it was created.
   */
  public String getReleaseCreated()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return releaseCreated;
  };

  /**
   * Returns the release name of this business object type when it was
   * declared as obsolete. If the business object type has not been declared
   * as obsolete, returns an empty string.
   */
  public String getReleaseObsolete()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return releaseObsolete;
  }

  /**
   * Returns the release name of this business object type when it was released.
   */
  public String getReleaseReleased()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return releaseReleased;
  };

  void init()
    throws MetaDataAccessException {
    parent.bof.initBOType(this);
  }

  void initDocumentation()
    throws MetaDataAccessException {
    parent.bof.initDocumentationBOType(this);
  }

  /**
   * Checks the internal consistency of the BO type.
   */
  public boolean isConsistent() {
    // Any exception during loading or checking yields false. The first inconsistent method stops
    // the scan.
    try {
      BOMethods boMethods = getBOMethods();
      int size = boMethods.getSize();
      for (int i = 0; i < size; i++)
          if (!boMethods.getBOMethod(i).isConsistent())
              return false;
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  /**
   * Tests whether the BO type is delegated.
   * @exception MetaDataAccessException A metadata access failure occurs.
   */
  public boolean isDelegated()
    throws MetaDataAccessException {
    // The delegation type must be non-null; only an empty string means not delegated.
    return !getDelegationObjectType().equals("");
  }

  /**
   * Indicates whether the BO type is declared as obsolete.
   * @exception MetaDataAccessException A metadata access failure occurs.
   */
  public boolean isObsolete()
    throws MetaDataAccessException {
    // The obsolete release must be non-null; an empty string means not obsolete.
    return !getReleaseObsolete().equals("");
  }

  /**
   * Returns an indication of whether this business object type is released.
   * @exception MetaDataAccessException A metadata access failure occurs.
   */
  public boolean isReleased()
    throws MetaDataAccessException {
    if (!initialized)
        init();
    return isReleased;
  }
}
