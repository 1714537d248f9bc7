package com.sap.mdi;

/**
 * The dictionary data of one field whose help values a generic collection was filled from: the
 * lengths of its code and description columns and the texts of its code field.
 */
public final class HelpvaluesField {
	String tableName;
	String fieldName;
	int codeLength;
	int descriptionLength;
	FieldTexts codeTexts;

	HelpvaluesField(String tableName, String fieldName, int codeLength, int descriptionLength, FieldTexts codeTexts) {
		this.tableName = tableName;
		this.fieldName = fieldName;
		this.codeLength = codeLength;
		this.descriptionLength = descriptionLength;
		this.codeTexts = codeTexts;
	}

	public String getTableName() {
		return tableName;
	}

	public String getFieldName() {
		return fieldName;
	}

	public int getCodeLength() {
		return codeLength;
	}

	public int getDescriptionLength() {
		return descriptionLength;
	}

	public FieldTexts getCodeFieldTexts() {
		return codeTexts;
	}
}
