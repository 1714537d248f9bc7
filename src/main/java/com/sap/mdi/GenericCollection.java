package com.sap.mdi;

import java.util.Iterator;

/**
 * This class is a base class for GenericCollections that have usually one column for the Code value and 
 * one column for the Description value.
 *
 */

public class GenericCollection {
// vector to store internal values
  SmartCollection internalItems=new SmartCollection();
/**
 * vector to store external values (if exits)
 */
  SmartCollection externalItems=new SmartCollection();
  /**
   * An empty string means there is no conversion exit. isConversionUsed compares against it, so it
   * must never be null.
   */
  String conversionExit = "";                   // saves conversion exit name
  /**
   * Checked before each external lookup, here and in GenericItem, so the conversion runs only
   * while this is false.
   */
  boolean isConversionInitialized = false;      // defines if conversion already initialized

  FieldTexts codeTexts = new FieldTexts();
  FieldTexts descriptionTexts = new FieldTexts();
  int codeLength = 0;
  int descriptionLength = 0;

  ObjectFactory bof;
  /**
   * A collection built this way has no factory. If a conversion exit is set, initializeConversion
   * then throws NullPointerException.
   */
  GenericCollection(){
	this(null);
  }

  GenericCollection(ObjectFactory factory){
	  bof = factory;
  }

/**
 * Adds new item in collection. Should not be used explicitly as future enhancements and SPs can change
 * internal structure and such call may satrt failing.
 * Used by init procedures.
 * @param item item to be added
 */
  void add (GenericItem item) {
  	// Items are keyed by internal code. External-code keys live separately in externalItems.
  	internalItems.add(item,item.getInternalCode());
  }

/**
 *  tests if external code value exists
 *
 * @param codeValue external code value
 * @returns  true if external code exists, else false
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
 * There is no need to explicitly call {@link #initializeConversion initializeConversion()}
 */
  public boolean existsExternalCode(String codeValue) throws ConversionExitException{
  	// Without a conversion exit the external and internal codes coincide, so the internal
  	// collection answers and no conversion is loaded.
  	if(!isConversionUsed()) return internalItems.exists(codeValue);

  	// The conversion is loaded lazily on the first external access and may throw
  	// ConversionExitException.
  	if(!isConversionInitialized) initializeConversion(); // execute code exit function

  	return externalItems.exists(codeValue);

  }

  /**
 *  tests if internal code value exists
 *
 * @param codeValue internal code value
 * @returns  true if internal code  exists, else false
 */

  public boolean existsInternalCode(String codeValue) {
  	return internalItems.exists(codeValue);
  }

/**
 * returns fieldtexts for Code column.
 * Length of field texts is not limited.
 * @see FieldTexts
 * @see #getDescriptionFieldTexts
 */
  public FieldTexts getCodeFieldTexts(){
    return codeTexts;
  }

/**
 * returns the length of the internal code value.
 */
  public int getCodeLength(){
    return codeLength;
  }

/**
 * returns fieldtexts for Description column.
 * Length of field texts is not limited.
 * @see FieldTexts
 * @see #getCodeFieldTexts
 */
  public FieldTexts getDescriptionFieldTexts(){
    return descriptionTexts;}

  /**
 * returns the length of the Description value.
 */
  public int getDescriptionLength(){
    return descriptionLength;
  }

	/**
 * returns generic item defined by external code
 * @param externalCode item's external Code value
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
 * There is no need to explicitly call {@link #initializeConversion initializeConversion()}
 */
  public GenericItem getExternalItem(String externalCode) throws ConversionExitException {
  	// Without conversion the external code equals the internal code, so the lookup goes to the
  	// internal items.
  	if(!isConversionUsed()) return (GenericItem)internalItems.getItem(externalCode);

  	if(!isConversionInitialized) initializeConversion(); // execute conversion exit function

   	return (GenericItem)externalItems.getItem(externalCode);
  }

/**
 * returns link enumerator for external codes
 *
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
 * There is no need to explicitly call {@link #initializeConversion initializeConversion()}
 */

 public Iterator getExternalIterator() throws ConversionExitException {
  	// The same fallback applies: without conversion, iterating external codes walks the internal
  	// items.
  	if(!isConversionUsed()) return new SmartCollectionSortedIterator(internalItems);

    if(!isConversionInitialized) initializeConversion(); // execute conversion exit function

	return new SmartCollectionSortedIterator(externalItems);
  }

/**
 *  returns generic item defined by it's internal Code
 *
 * @param internalCode item's internal Code value
 */
  public GenericItem getInternalItem(String internalCode) {
    return (GenericItem)internalItems.getItem(internalCode);
  }

  /**
 *  returns link enumerator for internal codes
 *
 * @returns Link enumerator to iterate through internal codes
 */
  public Iterator getInternalIterator() {
    return new SmartCollectionSortedIterator(internalItems);
  }

  /**
 *  returns generic item defined by it's Index in internal collection
 *
 * @param index internal index value
 */
  public GenericItem getItem(int index) {
	return (GenericItem)internalItems.getItem(index);
  }

  /**
 *  returns collection's size (i.e. number of generic items)
 */
  public int getSize() {
    return internalItems.getSize();
  }

  /**
   * Delegates to the factory given at construction. If no factory was given, this throws
   * NullPointerException.
   */
  void initializeConversion() throws ConversionExitException{
  	bof.initConversionGenericCollection(this);
  }

/**
 * checks UseConversion
 *
 * @return  true if conversion is used else false
 */
  public boolean isConversionUsed() {
    // Any non-empty exit name turns conversion on.
    return !conversionExit.equals("");

  }

	/*
	 Returns the string containing code, description and externalCode values of all items.
	 */
	public String toString() {
		// Builds one line per item in internal index order, each ending with a newline. An empty
		// collection yields an empty string.
		StringBuffer genCollectionToString = new StringBuffer();
		int size = getSize();
		for (int i=0; i<size; i++) {
			// GenericItem.toString catches conversion failures, so they do not make printing the
			// collection throw.
			genCollectionToString.append(getItem(i).toString());
			genCollectionToString.append("\n"); // next line for next item information
		}
		return genCollectionToString.toString();
	}
}
