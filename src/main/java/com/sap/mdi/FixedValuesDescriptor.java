package com.sap.mdi;

/**
 * Represents fixed values of elements in data dictionary.
 * Contains methodName, scalar parameterName and fieldName that belong to table or structure name for this domain.
 * See topic concept and "Enabling support for other SAP business objects, generic collections and fixed values".
 *
 */
public final class FixedValuesDescriptor {
	String name;
	String objectType;
	String methodName;
	String parameterName;
	String fieldName;
	String release;

	/**
	 * Private so that every descriptor is built through the full constructor, which sets the
	 * upper-cased name.
	 */
	private FixedValuesDescriptor () {
	}
	
	FixedValuesDescriptor (
		String domainName,
		String bapiObjectType,
		String bapiMethodName,
		String bapiParameterName,
		String bapiFieldName,
		String minimumSupportedRelease)
	{
		// Upper-cased because FixedValuesDescriptors upper-cases lookup names. A null domainName
		// throws NullPointerException here.
		name=domainName.toUpperCase();
		objectType=bapiObjectType;
		methodName = bapiMethodName;
		parameterName = bapiParameterName;
		fieldName = bapiFieldName;
		release = minimumSupportedRelease;
	}

/**
 * Use this to get minimum SAP & Release supporting this collection
 */
	public String getMinimumSupportedRelease() {
		return release;
	}
/**
 * returns domain name
 */
	public String getName() {
		return name;
	}
}
