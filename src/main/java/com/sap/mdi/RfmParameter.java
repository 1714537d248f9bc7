/*
 * Holds the metadata of one function-module parameter: its direction, whether it is optional, its
 * kind (scalar, structure, table, table type or data element) and its dictionary reference, held
 * as a table name plus a field name. Each of the three constructors sets up one kind: structure,
 * table or scalar. The dictionary accessors first check the kind, throwing the matching metadata
 * exception. They then resolve details through parent.parent.parent.bof, so parent must be set
 * before any of them is called. getDDObject walks a hyphen-separated field path through the
 * dictionary factory to reach the object it describes.
 */
package com.sap.mdi;

import com.sap.mdi.ddtypes.DDFactory;
import com.sap.mdi.ddtypes.DDField;
import com.sap.mdi.ddtypes.DDObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

public final class RfmParameter {
	String name, description;
	String tableName, ddFieldName, fieldName, abapDataType, defaultDefinition;
	/**
	 * Tables and changing parameters have both isImport and isExport set; the other kinds set
	 * exactly one of the two.
	 */
	boolean isOptional, isImport, isExport, isStructure, isTable, isChanging, isTabletype, isDataelement, referencesDD;
	/**
	 * decimals stays -1 for structure and table parameters.
	 */
	int decimals, internalLength;
	/**
	 * The owning collection, whose parent chain leads to the object factory used by every
	 * dictionary lookup.
	 */
	RfmParameters parent;
	
	/**
	 * Builds a structure parameter. Export parameters are always optional, so the isOptional
	 * argument only counts for imports.
	 */
	RfmParameter(String name, String description, boolean isImport, String tableName, int internalLength, boolean isOptional) {
		this.name = name;
		this.description = description;
		this.tableName = tableName;
		if (isImport)
			this.isOptional = isOptional;
		else
			this.isOptional = true;
		this.isImport = isImport;
		this.isExport = !isImport;
		this.isStructure = true;
		this.isTable = false;
		this.referencesDD = true;
		this.fieldName = null;
		this.abapDataType = null;
		this.internalLength = internalLength;
		this.decimals = -1;
		this.defaultDefinition = null;
	}
	
	/**
	 * Builds a table parameter, which counts as both import and export.
	 */
	RfmParameter(String name, String description, String tableName, int internalLength, boolean isOptional) {
		this.name = name;
		this.description = description;
		this.tableName = tableName;
		this.isOptional = isOptional;
		this.isStructure = false;
		this.isTable = true;
		this.isImport = true;
		this.isExport = true;
		this.referencesDD = true;
		this.fieldName = null;
		this.abapDataType = null;
		this.internalLength = internalLength;
		this.decimals = -1;
		this.defaultDefinition = null;
	}
	
	/**
	 * Builds a scalar parameter. fieldName must not be null, and an empty field name is stored as
	 * null.
	 */
	RfmParameter(String name, String description, boolean isImport, boolean referencesDD, String tableName, String fieldName, boolean isOptional, String abapDataType, int internalLength, int decimals, String defaultDefinition) {
		this.name = name;
		this.description = description;
		this.referencesDD = referencesDD;
		this.isImport = isImport;
		this.isExport = !isImport;
		this.tableName = tableName;
		if (fieldName.equals("")) this.fieldName = null; else this.fieldName = fieldName;
		if (isImport)
			this.isOptional = isOptional;
		else
			this.isOptional = true;
		this.abapDataType = abapDataType;
		this.internalLength = internalLength;
		this.decimals = decimals;
		this.defaultDefinition = defaultDefinition;
		this.isStructure = false;
		this.isTable = false;
	}
	
	public String getDescription() {
		return description;
	}
	
	public int getInternalLength() {
		return internalLength;
	}
	
	/**
	 * Returns 0 without an ABAP type. Types whose code is found inside "CDNT" are rescaled from
	 * the connected system's unit width to ucLength: length 20, unit 2, ucLength 1 gives 20/2*1 =
	 * 10, and unit 1, ucLength 2 gives 40. It returns -1 when the connected unit is unknown.
	 */
	public int getInternalLengthUc(int ucLength) {
		if (abapDataType == null) return 0;
		
		if ("CDNT".indexOf(abapDataType) == -1) return internalLength;
		else {
			int il = internalLength;
			int connectedSystemUcLength = parent.parent.parent.bof.getDDFactory().getUcLengthOfConnectedSystem();
			if (connectedSystemUcLength != -1) {
				if (connectedSystemUcLength != ucLength) {
					if (connectedSystemUcLength != 1) 
						il = il / connectedSystemUcLength;
					il = il * ucLength;
				}
			} else 
				il = -1;
			return il;			
		}
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * In each dictionary-backed scalar accessor, the scalar check comes before the dictionary
	 * check, so a non-scalar parameter always raises the not-scalar exception.
	 */
	String getScalarCheckTable() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).getCheckTable();
	}
	
	String getScalarConversionExit() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).getConversionExit();
	}
	
	public String getScalarDataTypeABAP() throws MetaDataAccessNotScalarException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		
		return abapDataType;
	}
	
	String getScalarDataTypeDD() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		
		// A scalar without a dictionary reference keeps its dictionary type directly in tableName.
		if (!isBasedOnDictionaryReference()) return tableName;
		else		
			return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).getDataTypeDD();
	}
	
	int getScalarDecimals() throws MetaDataAccessNotScalarException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		
		return decimals;
	}
	
	public String getScalarDefaultDefinition() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isImport()) throw new MetaDataAccessNotImportException();
		
		return defaultDefinition;
	}
	
	/**
	 * An empty definition gives null, and SPACE or '' gives an empty string. SY-LANGU and SY-UNAME
	 * come from the logon, and a quoted literal loses its quotes, so 'X' becomes X. Any other text
	 * is returned unchanged.
	 */
	public String getScalarDefaultValue() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isImport()) throw new MetaDataAccessNotImportException();
		
		if (defaultDefinition.equals("")) return null;
		else if (defaultDefinition.equals("SPACE") || defaultDefinition.equals("''")) return "";
		else if (defaultDefinition.equals("SY-LANGU")) 
			return parent.parent.parent.bof.getUserLogonLanguage();			
		else if (defaultDefinition.equals("SY-UNAME"))
			return parent.parent.parent.bof.getUserName();
		else if (defaultDefinition.equals("SY-DATUM") || defaultDefinition.equals("SY-DATLO")) {
			Date today = new Date();
			// Today's date is formatted as eight digits (year, month, day) in the JVM's default
			// time zone.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
			return formatter.format(today);
		} else if (defaultDefinition.startsWith("'") && defaultDefinition.endsWith("'")) 
			return defaultDefinition.substring(1, defaultDefinition.length()-1);
		else 
			return defaultDefinition;
	}


	/**
	 * Shares defaultDefinition with the scalar default, so both getters see the same value.
	 */
	void setDataelementDefaultValue(String value) {
		this.defaultDefinition = value;
	}


	public String getDataelementDefaultValue() {
		return defaultDefinition;
	}


	Field getScalarField() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName);
	}
	
	public String getScalarFieldName() {
		return fieldName;
	}
	
	int getScalarLength() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).getLength();
	}
	
	int getScalarOutputLength() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).getOutputLength();
	}

	/**
	 * Unlike the scalar accessors, getStructure does not check the kind; any parameter with a
	 * dictionary reference resolves tableName.
	 */
	Structure getStructure() throws MetaDataAccessException {
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName);
	}

	/**
	 * Returns null when there is no dictionary reference, rather than the dictionary type stored
	 * in tableName.
	 */
	public String getStructureName() {
		if (isBasedOnDictionaryReference())
			return tableName;
		else 
			return null;
	}


	public boolean isBasedOnDictionaryReference() {
		return referencesDD;
	}

	
	/**
	 * A parameter that is neither scalar, structure nor table counts as inconsistent. Any
	 * exception thrown during a lookup also yields false.
	 */
	boolean isConsistent() {
		try {		
			if (isScalar()) {
				if (isBasedOnDictionaryReference()) {
					if (getScalarField() == null) return false;
				} else if (getScalarDataTypeDD().equals("")) 
					return false;
			} else if (isStructure()) {
				if (getStructure() == null) 
					return false;
			} else if (isTable()) { 
				if (getStructure() == null) 
					return false;
			} else
				return false;
			
			return true;
		} catch (Exception e) {
			return false;
		}
	}
	
	public boolean isExport() {
		return isExport;
	}
	
	public boolean isImport() {
		return isImport;
	}
	
	public boolean isChanging() {
		return isChanging;
	}
	
	/**
	 * Only "C" changes anything. It makes the parameter both import and export, so the import and
	 * export filters in RfmParameters both include it.
	 */
	public void setIsChanging(String vtype) {
		if(vtype.equals("C")) {
			isImport = true;
			isExport = true;
			isChanging = true;
		}
	}

	/**
	 * "h" (any case) marks a table type and "E" (any case) a data element. isStructure is always
	 * cleared, so a structure parameter given any other code becomes scalar, because all four kind
	 * flags are then false.
	 */
	public void setRealType(String strType) {
		if(strType.equalsIgnoreCase("h"))
			isTabletype = true;
		else if(strType.equalsIgnoreCase("E"))
			isDataelement = true;
		isStructure = false;
	}
	
	public boolean isTabletype() {
		return isTabletype;
	}
	public boolean isDataelement() {
		return isDataelement;
	}


	public boolean isMandatory() {
		return !isOptional();
	}

	public boolean isOptional() {
		return isOptional;
	}
	
	/**
	 * A parameter counts as scalar only if none of the four kind flags is set.
	 */
	public boolean isScalar() {
		return (!isStructure() && !isTable() && !isTabletype() && !isDataelement());
	}
	
	boolean isScalarFixedValuesListDefined() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).isFixedValuesListDefined();
	}

	boolean isScalarHelpvaluesSupported() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).isHelpvaluesSupported();
	}
	
	boolean isScalarMixedCaseSupported() throws MetaDataAccessException {
		if (!isScalar()) throw new MetaDataAccessNotScalarException();
		if (!isBasedOnDictionaryReference()) throw new MetaDataAccessNotBasedOnDictionaryException();
		
		return parent.parent.parent.bof.getStructure(tableName).getField(fieldName).isMixedCaseSupported();
	}

	public boolean isStructure() {
		return isStructure;
	}
	
	public boolean isTable() {
		return isTable;
	}
	
	public DDObject getDDObject() {
		// The path set by setDdFieldName takes precedence over fieldName.
		String ddLine = (ddFieldName==null) ? fieldName : ddFieldName;
		
		String tableName = this.tableName;
		DDObject ddo = null;
		DDFactory ddf = parent.parent.parent.bof.getDDFactory();
		// With no path, the whole subtree of tableName is returned.
		if (ddLine == null || ddLine.trim().equalsIgnoreCase("")) {
			ddo = ddf.getDDObjectWithSubtree(this.tableName);
		} else {
			// the path is split at '-', each part resolved within the previous part's child
			StringTokenizer details = new StringTokenizer(ddLine, "-");
			// For the path "A-B", A is looked up in tableName. The name of that object's child
			// then becomes the table in which B is looked up, and the object found for the last
			// part is returned.
			while(details.hasMoreTokens()) {
				
				String fieldName = details.nextToken();
				ddo = ddf.getDDObjectWithSubtree(tableName, fieldName);
				if(details.hasMoreTokens()) {
					tableName = ddo.getChild().getName();
				}
			}
		}
		return ddo;
		
	}
	/**
	 * Returns null when the resolved object is not a field.
	 */
	private DDField getDDField() {
		DDObject ddo = getDDObject();
		if(ddo instanceof DDField) {
			return (DDField)ddo;
		} else {
			return null;
		}
	}

	/**
	 * Sets the hyphen-separated path that getDDObject resolves in place of fieldName.
	 */
	protected void setDdFieldName(String ddField) {
		this.ddFieldName = ddField;
	}
}
