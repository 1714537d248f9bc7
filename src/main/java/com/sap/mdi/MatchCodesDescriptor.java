package com.sap.mdi;

/**
 * Contains information about data element match codes.
 * Contains methodName, scalar parameterName and fieldName that belong to table or
 *  structure name for this dataElement.<br>
 * See topic concept and "Enabling support for other SAP business objects, generic collections 
 * and fixed values".
 *
 */
public final class MatchCodesDescriptor {
	String dataElement;
	String objectType;
	String methodName;
	String parameterName;
	String fieldName;
	String release;

	/**
	 * Leaves dataElement null, so such a descriptor cannot be keyed in MatchCodesDescriptors.
	 */
	MatchCodesDescriptor () {
	}
	MatchCodesDescriptor (
	String elementName,
	String bapiObjectType,
	String bapiMethodName,
	String bapiParameterName,
	String bapiFieldName,
	String minimumSupportedRelease)
	{
	// Upper-cased to match the upper-cased lookups in MatchCodesDescriptors. A null elementName
	// throws NullPointerException here.
	dataElement=elementName.toUpperCase();
	objectType=bapiObjectType;
	methodName = bapiMethodName;
	parameterName = bapiParameterName;
	fieldName = bapiFieldName;
	release = minimumSupportedRelease;
	}
/**
 * returns minimum release with this match code support 
 */
	public String getMinimumSupportedRelease() {
		return release;
	}
/**
 * returns data element name 
 */
	public String getName() {
		return dataElement;
	}
}
