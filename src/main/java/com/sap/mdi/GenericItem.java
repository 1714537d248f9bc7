package com.sap.mdi;

/**
 * Objects of this class represent generic items extracted from SAP.
 * @see GenericCollection
 *
 */
public class GenericItem {

	String internalCode;
	String externalCode;
	String description;
	GenericCollection parent;

	/**
	 * Leaves parent null. getExternalCode then throws NullPointerException until setParent is
	 * called.
	 */
	GenericItem () {
	}
  /**
 * Constructor of base class
 *
 * @param codeValue internal code value
 * @param descriptionValue description
 * @param parentGenCollection object that handles collection to
 *                         what this item belongs
 */
	GenericItem(String codeValue, String descriptionValue, GenericCollection parentGenCollection ) {
		internalCode = codeValue;
		description = descriptionValue;
		parent=parentGenCollection;
    }
    /**
 * returns item's description
 */
	public String getDescription() {
		return description;
	}

 /**
 * returns item's external code
 * @exc GenericCollectionFunctionNotFoundException thrown if link to conversion colection was 
 *                 not found and occurs only for collections 
 *                 with predefined conversion routines ([@link #isConversionUsed isConverdionUsed()] is true)
 * @exc GenericCollectionBadRfcReturnCodeException RFC return code is not empty
 * @exc GenericCollectionNotTwoColumnsException thrown if link to conversion colection supports 
 *                 not two columns 
 *                 (only used codes of these collection can be used for conversion).
 * @exc GenericCollectionBadBapiReturnCodeException BAPI_RETURN structure contains error message
 * @exc GenericCollectionFunctionNotFoundException ABAP function not found
 * @exc GenericCollectionConnectionException no connection to ABAP system 
 *                  no RFC exceptions as getFirstData or getNextData
 *
 * There is no need to explicitly call {@link GenericCollection#initializeConversion initializeConversion()}
 */
public String getExternalCode() throws ConversionExitException {
  // Without conversion the internal code doubles as the external code.
  if (parent.isConversionUsed()) {
    // Loads the parent's conversion on first use. Its ConversionExitException propagates to the
    // caller.
    if (!parent.isConversionInitialized) parent.initializeConversion();
    // An item given no external value falls back to its internal code, so this returns null only
    // if the internal code is null.
    if(externalCode==null) return internalCode;
  	return externalCode;
  }
  else return internalCode;
}

/** 
  * Returns item's internal code
  *
  */
public String getInternalCode() {
  	return internalCode;
 }

 GenericCollection getParent() {
 	return parent;
 }

  /**
 * sets description
 *
 * @param value description
 */
void setDescription(String value){
  	description=value;
  }

/**
 * sets external value for an item
 *
 * @param value external value
 */
void setExternalCode(String value){
  	externalCode=value;
}

  /**
 * sets internal code
 *
 * @param codeValue  internal code value
 */
void setInternalCode(String codeValue){
	internalCode=codeValue;
}

   /**
 * sets Parent
 *
 * @param value  object that handles collection to
 *                     what this item belongs
 */
void setParent(GenericCollection value){
	parent=value;
}

	/*
	 Returns the string containing code, description and externalCode values of this item.
	 */
  public String toString() {
		StringBuffer genItemToString = new StringBuffer();
		genItemToString.append("Internal code: ");
		genItemToString.append(this.getInternalCode());
		genItemToString.append(", External code: ");
		String externalCodeText;
		// Conversion errors are caught so that toString does not throw for them. The external code
		// then prints as <Error>.
		try {
			externalCodeText = this.getExternalCode();
		}
		catch (Exception e) {
			externalCodeText = "<Error>";
		}
		genItemToString.append(externalCodeText);
		genItemToString.append(", Description: ");
		genItemToString.append(this.getDescription());
		return genItemToString.toString();
	}
}
