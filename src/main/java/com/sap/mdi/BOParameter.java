package com.sap.mdi;

import com.sap.mdi.ddtypes.DDFactory;
import com.sap.mdi.ddtypes.DDObject;

import java.util.StringTokenizer;

/**
 * One parameter of a BO method. Getters return stored fields directly; dictionary and RFM lookups
 * walk up the parent chain: BOParameters, method, the owning BO type (four parents up), then its
 * BOTypes holding bof.
 */
public final class BOParameter {
  int index;
  BOParameters parent;

  String name;
  String description;
  String rfmParameterName;
  boolean isOptional;
  boolean isStructure; // Alternative isScalar() or isTable()
  boolean isTable; // Alternative isScalar() or isStructure()
  boolean isImport;
  boolean isExport;
  String referenceTable;
  String referenceField;
  String dataTypeABAP;
  int internalLength;
  int outputLength;
  int decimals;
  boolean supportsMixedCase;
  String conversionExit;
  String releaseCreated;
  String[] documentation;

  /**
   * Builds a structure or table parameter. isStructure is always the negation of isTable, so a
   * parameter built here is never scalar. referenceField, dataTypeABAP and the other scalar fields
   * stay null.
   */
  BOParameter(String name, String description,
    boolean isOptional, String parameterType,
    String rfmParameterName, String referenceTable,
    int internalLength, boolean isTable,
    String releaseCreated) {
    this.name = name;
    this.description = description;
    this.isStructure = !isTable;
    this.isTable = isTable;
    // parameterType must be non-null. It is "I", "E" or "A"; any other value leaves isImport,
    // isExport and isOptional all false.
    if (parameterType.equals("I")) {
      isImport = true;
      isExport = false;
      this.isOptional = isOptional;
    } else if  (parameterType.equals("E")) {
      isImport = false;
      isExport = true;
      // Export-only parameters are always optional, whatever was passed in.
      this.isOptional = true;
    } else if  (parameterType.equals("A")) {
      isImport = true;
      isExport = true;
      this.isOptional = isOptional;
    }
    this.rfmParameterName = rfmParameterName;
    this.referenceTable = referenceTable;
    this.internalLength = internalLength;
    this.releaseCreated = releaseCreated;
  }

  /**
   * Builds a scalar parameter. Both shape flags are false, so isScalar() returns true.
   */
  BOParameter(String name, String description,
    boolean isOptional, String parameterType,
    String rfmParameterName, String referenceTable, String referenceField,
    String dataTypeABAP, int internalLength, int outputLength, int decimals,
    boolean supportsMixedCase, String conversionExit,
    String releaseCreated) {
    this.name = name;
    this.description = description;
    this.isStructure = false;
    this.isTable = false;
    if (parameterType.equals("I")) {
      isImport = true;
      isExport = false;
      this.isOptional = isOptional;
    } else if (parameterType.equals("E")) {
      isImport = false;
      isExport = true;
      this.isOptional = true;
    } else if (parameterType.equals("A")) {
      isImport = true;
      isExport = true;
      this.isOptional = isOptional;
    }
    this.rfmParameterName = rfmParameterName;
    this.referenceTable = referenceTable;
    this.referenceField = referenceField;
    this.dataTypeABAP = dataTypeABAP;
    this.internalLength = internalLength;
    this.outputLength = outputLength;
    this.decimals = decimals;
    this.supportsMixedCase = supportsMixedCase;
    this.conversionExit = conversionExit;
    this.releaseCreated = releaseCreated;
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
  public String[] getDocumentation() throws MetaDataAccessException {
    // Documentation is loaded lazily for the whole owning BO type, not per parameter. This getter
    // only triggers that load and then returns whatever documentation holds.
    if (!parent.parent.parent.parent.documentationInitialized) {
      parent.parent.parent.parent.initDocumentation();
    }
    return documentation;
  }

  /**
   * Returns the index.
   */
  public int getIndex() {
    return index;
  }

  /**
   * Returns the internal length.
   */
  public int getInternalLength() {
    return internalLength;
  }

  /**
   * Returns the name.
   */
  public String getName() {
    return name;
  }

  /**
   * Returns the release name when this parameter was created.
   */
  public String getReleaseCreated() {
    return releaseCreated;
  }

  /**
   * Returns the underlying RFM parameter.
   */
  public RfmParameter getRfmParameter() throws MetaDataAccessException {
    // The RFM is found by the owning method's RFM name, then the parameter by rfmParameterName.
    // The getRfm result is dereferenced without a null check.
    return parent.parent.parent.parent.parent.bof.
      getRfm(parent.parent.getRfmName()).
      getRfmParameter(getRfmParameterName());
  }

  /**
   * Returns the name of the underlying RFM parameter.
   */
  public String getRfmParameterName() {
    return rfmParameterName;
  }

  /**
   * Returns the name of the check table linked to the field.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   * @exception MetaDataAccessNotBasedOnDictionaryException Raised if this
   * parameter is not based on the data dictionary.
   */
  String getScalarCheckTable() throws MetaDataAccessException {
    // The scalar check comes before the dictionary check. referenceField and referenceTable must
    // be non-null here; an empty string in either means the parameter is not dictionary-based.
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (referenceField.equals("") || referenceTable.equals(""))
      throw new MetaDataAccessNotBasedOnDictionaryException();
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable).getField(referenceField).getCheckTable();
  }

  /**
   * Returns the conversion exit name linked to this parameter.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   */
  String getScalarConversionExit() throws MetaDataAccessNotScalarException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    return conversionExit;
  }

  /**
   * Returns the ABAP data type.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   */
  String getScalarDataTypeABAP() throws MetaDataAccessNotScalarException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    return dataTypeABAP;
  }

  /**
   * Returns the data dictionary data type linked to this parameter.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   * @exception MetaDataAccessNotBasedOnDictionaryException Raised if this
   * parameter is not based on the data dictionary.
   */
  String getScalarDataTypeDD() throws MetaDataAccessException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (referenceField.equals("") || referenceTable.equals(""))
      throw new MetaDataAccessNotBasedOnDictionaryException();
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable).getField(referenceField).getDataTypeDD();
  }

  /**
   * Returns the number of decimals for this parameter.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   */
  int getScalarDecimals() throws MetaDataAccessNotScalarException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    return decimals;
  }

  /**
   * Returns the underlying default import parameter definition.
   * @exception MetaDataAccessNotScalarException Raised if the parameter is not
   * scalar.
   * @exception MetaDataAccessNotImportException Raised if the parameter is not
   * an import one.
   */
  public String getScalarDefaultDefinition()
    throws MetaDataAccessException {
    // Checks run in this order, so a non-scalar export parameter raises NotScalar rather than
    // NotImport.
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (!isImport()) throw new MetaDataAccessNotImportException();
    return parent.
           parent.parent.parent.parent.bof.
           getRfm(parent.parent.getRfmName()).
           getRfmParameter(getRfmParameterName()).getScalarDefaultDefinition();
  }

  /**
   * Gets the data dictionary field corresponding to this parameter.
   * @exception MetaDataAccessNotScalarException Raised if the parameter is not
   * scalar.
   * @exception MetaDataAccessNotBasedOnDictionaryException Raised if this
   * parameter is not based on the data dictionary.
   */
  Field getScalarField() throws MetaDataAccessException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (referenceField.equals("") || referenceTable.equals(""))
      throw new MetaDataAccessNotBasedOnDictionaryException();
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable).getField(referenceField);
  }

  /**
   * Returns the name of the reference field.
   */
  public String getScalarFieldName() {
    // Unlike the getScalar* methods, this has no scalar check. It returns null for parameters
    // built by the structure/table constructor.
    return referenceField;
  }

  /**
   * Returns the length of the underlying data dictionary field.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   * @exception MetaDataAccessNotBasedOnDictionaryException Raised if this
   * parameter is not based on the data dictionary.
   */
  int getScalarLength() throws MetaDataAccessException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (referenceField.equals("") || referenceTable.equals(""))
      throw new MetaDataAccessNotBasedOnDictionaryException();
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable).getField(referenceField).getLength();
  }

  /**
   * Returns the output length.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   */
  int getScalarOutputLength() throws MetaDataAccessNotScalarException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    return outputLength;
  }

  /**
   * Returns the underlying structure.
   */
  Structure getStructure() throws MetaDataAccessException {
    // No shape check. For a scalar parameter this returns the structure holding its reference
    // field.
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable);
  }

  /**
   * Returns the name of the reference structure.
   */
  public String getStructureName() {
    return referenceTable;
  }

  /**
   * Checks whether this parameter is consistent with the underlying
   * RFM parameter.
   */
  boolean isConsistent() {
    // Any exception, including a metadata failure or a missing RFM parameter, yields false rather
    // than propagating.
    try {
      RfmParameter rfmParameter = getRfmParameter();
      if (isScalar()) {
        if (getScalarField() == null) return false;
        BOCollection boKeyFields =
          parent.
          parent.parent.parent.getBOKeyFields();
        // A scalar whose import/export direction differs from the RFM is still accepted when its
        // name is a key field of the owning BO type.
        if ((isExport() != rfmParameter.isExport() ||
            isImport() != rfmParameter.isImport()) &&
            !boKeyFields.exists(getName())) return false;
            if (!getScalarFieldName().equals(rfmParameter.getScalarFieldName()))
              return false;
              if (!getStructureName()
                  .equals(rfmParameter.getStructureName())) return false;
                  if (isScalar() != rfmParameter.isScalar()) return false;
                  if (isStructure()  != rfmParameter.isStructure()) return false;
                  if (isTable()  != rfmParameter.isTable()) return false;
      } else if (isStructure()) {
        if (getStructure() == null) return false;
        // Structure parameters must match the RFM direction exactly, with no key-field exception.
        if (isExport() != rfmParameter.isExport() ||
            isImport() != rfmParameter.isImport()) return false;
            if (!getStructureName().equals(rfmParameter.getStructureName()))
              return false;
              if (isScalar() != rfmParameter.isScalar()) return false;
              if (isStructure()  != rfmParameter.isStructure()) return false;
              if (isTable()  != rfmParameter.isTable()) return false;
      } else if (isTable()) {
        // Table parameters are not compared for direction, only for structure name and shape.
        if (getStructure() == null) return false;
        if (!getStructureName().equals(rfmParameter.getStructureName()))
          return false;
          if (isScalar() != rfmParameter.isScalar()) return false;
          if (isStructure()  != rfmParameter.isStructure()) return false;
          if (isTable()  != rfmParameter.isTable()) return false;
      } else
        return false;
      return true;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Returns an indication of whether this is an export parameter.
   */
  public boolean isExport() {
    return isExport;
  }

  /**
   * Returns an indication of whether this is an import parameter.
   */
  public boolean isImport() {
    return isImport;
  }

  /**
   * Returns an indication of whether a valid value must be passed (eventually
   * NULL or 0) to this parameter.
   */
  public boolean isMandatory() {
    // Because export-only parameters are always optional, they are never mandatory.
    return !isOptional();
  }

  /**
   * Returns an indication of whether a value may be omitted for this
   * parameter.
   */
  public boolean isOptional() {
    return isOptional;
  }

  /**
   * Returns an indication of whether this parameter is neither a structure
   * nor a table.
   */
  public boolean isScalar() {
    return !isStructure() && !isTable();
  }

  /**
   * Returns an indication of whether a list of fixed values has been defined
   * for this parameter.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   * @exception MetaDataAccessNotBasedOnDictionaryException Raised if this
   * parameter is not based on the data dictionary.
   */
  boolean isScalarFixedValuesListDefined()
    throws MetaDataAccessException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (referenceField.equals("") || referenceTable.equals(""))
      throw new MetaDataAccessNotBasedOnDictionaryException();
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable).getField(referenceField).
           isFixedValuesListDefined();
  }

  /**
   * Returns an indication of whether helpvalues are allowed for this parameter.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   * @exception MetaDataAccessNotBasedOnDictionaryException Raised if this
   * parameter is not based on the data dictionary.
   */
  boolean isScalarHelpvaluesSupported() throws MetaDataAccessException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (referenceField.equals("") || referenceTable.equals(""))
      throw new MetaDataAccessNotBasedOnDictionaryException();
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable).getField(referenceField).
           isHelpvaluesSupported();
  }

  /**
   * Returns an indication of whether lower case may be entered for this
   * parameter.
   * @exception MetaDataAccessNotScalarException Raised if this parameter is not
   * scalar.
   * @exception MetaDataAccessNotBasedOnDictionaryException Raised if this
   * parameter is not based on the data dictionary.
   */
  boolean isScalarMixedCaseSupported() throws MetaDataAccessException {
    if (!isScalar()) throw new MetaDataAccessNotScalarException();
    if (referenceField.equals("") || referenceTable.equals(""))
      throw new MetaDataAccessNotBasedOnDictionaryException();
    return parent.
           parent.parent.parent.parent.bof.
           getStructure(referenceTable).getField(referenceField).
           isMixedCaseSupported();
  }

  /**
   * Returns an indication of whether a structure name is linked to this
   * parameter.
   */
  public boolean isStructure() {
    return isStructure;
  }

  /**
   * Returns an indication of whether a table name is linked to this parameter.
   */
  public boolean isTable() {
    return isTable;
  }

	/**
	 * Returns the data dictionary object for this parameter. A reference field
	 * may be a dash-separated path, which is followed through the child types.
	 */
	public DDObject getDDObject() {
		// Example: referenceField "A-B" looks up (referenceTable, "A"), takes that result's child
		// name as the new type, then looks up (childName, "B"). A null or blank field returns the
		// whole referenceTable object.
		String type;
		DDFactory dictionary;
		String fieldName;
		DDObject ddObject;

		type = referenceTable;
		ddObject = null;
		dictionary = this.parent.parent.parent.parent.parent.bof.getDDFactory();

		if (referenceField == null
				|| referenceField.trim().equalsIgnoreCase(""))
		{
			ddObject = dictionary.getDDObjectWithSubtree(referenceTable);
			return ddObject;
		}
		
		// A field made only of dashes yields no tokens, so null is returned.
		StringTokenizer tokenizer = new StringTokenizer(referenceField, "-");

		while (tokenizer.hasMoreTokens())
		{
			fieldName = tokenizer.nextToken();
			ddObject = dictionary.getDDObjectWithSubtree(type,fieldName);

			// Only intermediate results are descended. Each must have a child, while the last
			// token's result is returned as is.
			if (tokenizer.hasMoreTokens())
				type = ddObject.getChild().getName();

		}
		return ddObject;
	}

	/**
	 * Unlike getDDObject, this passes referenceField unsplit and returns null when it is blank.
	 */
	private DDObject getDDField() {
		DDObject dDField = null;
		DDFactory dictionary = this.parent.parent.parent.parent.parent.bof
				.getDDFactory();

		if (referenceField != null
				&& !referenceField.trim().equalsIgnoreCase("")) {
			dDField = dictionary.getDDObjectWithSubtree(referenceTable,
					referenceField);
		}
		return dDField;
	}

}
