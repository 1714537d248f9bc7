package com.sap.mdi;

/**
 * Contains information about fields with fixed values. See topic "Handling fields with fixed values"
 * and concept "Enabling support for other SAP business objects, generic collections and fixed values".
 *
 */
public final class HelpvaluesFields {
	SmartCollection descriptors = new SmartCollection();

	HelpvaluesFields() {
	}
	
	void add(HelpvaluesField newDescriptor) {
		// The key is TABLE-FIELD, for example table T and field F give T-F. It is not upper-cased
		// here, while exists and getHelpvaluesField(String) upper-case the lookup name.
		descriptors.add(newDescriptor, newDescriptor.getTableName() + "-" + newDescriptor.getFieldName());
	}

	void add(String tableName, String fieldName, int codeLength, int descriptionLength, FieldTexts codeTexts) {
		add(new HelpvaluesField(tableName, fieldName, codeLength, descriptionLength, codeTexts));
	}

	boolean exists(String name) {
     return descriptors.exists(name.toUpperCase());
	}

	public HelpvaluesField getHelpvaluesField(int index) {
		return (HelpvaluesField)descriptors.getItem(index);
	}

	HelpvaluesField getHelpvaluesField(String name) {
		return (HelpvaluesField)descriptors.getItem(name.toUpperCase());
	}

/**
 * Returns HelpvaluesFields size. Defined for analogy with regular collections.
 */ 	
	public int getSize() {
		return descriptors.getSize();
	}
	
  /**
	  * Returns the index of the HelpvaluesField with the specified field name within 
	  * HelpvaluesFields, or -1 if descriptor was not found.
	  * @param fieldName name of the field (without table name).
	  * Names are compared with <code>String.equalsIgnoreCase(String)</code> 
	  * method. Therefore, it's always case insensitive.
	  * @return	index of the HelpvaluesField with the specified field name within 
	  * HelpvaluesFields, or -1 if descriptor was not found.
	  *
	  */
	 public int indexOf(String fieldName) {
		int size = descriptors.getSize();
		for (int i = 0; i < size; i++) {
			// This is a linear scan on the field name only, ignoring the table. When several
			// tables share a field name, the lowest index wins.
			if (((HelpvaluesField)descriptors.getItem(i)).fieldName.equalsIgnoreCase(fieldName)) {
				return i;
			}
		}
		return -1;
	 }
}
