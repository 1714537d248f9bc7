package com.sap.mdi;

/**
 * This exception is thrown when the table interface for {@link MetaData}
 * is not IMPORT interface of SAP function
 * ({@link MetaData#isBasedOnImport() isBasedOnImport()} returns false).
 *
 */

public class MetaDataAccessNotImportException extends MetaDataAccessException {

/**
 * Default constructor, constructs <code>MetaDataAccessNotImportException</code> without a detail 
 * message 
 */
  public MetaDataAccessNotImportException() {
    super();
  }

  /**
   * Wraps the underlying failure. Its text becomes the message and the original is kept.
   */
  public MetaDataAccessNotImportException(Exception ex) {
    super(ex);
  }
  
/**
 * Constructor, constructs <code>MetaDataAccessNotImportException</code> with a detail message.
 * @param s the String that contains a detailed message 
 */

  public MetaDataAccessNotImportException(String s) {
    super(s);
  }

  /**
   * Uses the explicit message and keeps the cause for getOriginalException.
   */
  public MetaDataAccessNotImportException(String s, Exception ex) {
    super(s,ex);
  }

}
