package com.sap.mdi;

/**
 * This exception is thrown when the table interface for {@link MetaData}
 * does not exist in SAP data dictionary, i.e. in 'SE 11' transaction in SAP system
 * view {@link GenericNodeBasedCollection#isBasedOnDictionary() GenericNodeBasedCollection.isBasedOnDictionary()}.
 *
 */

public class MetaDataAccessNotBasedOnDictionaryException  extends MetaDataAccessException{

/**
 * Default constructor, constructs <code>MetaDataAccessNotBasedOnDictionaryException</code> without 
 * a detail message 
 */
  public MetaDataAccessNotBasedOnDictionaryException() {
    super();
  }

  /**
   * Wraps the failure for a non-dictionary interface. The cause's toString becomes the message,
   * and the cause is retained.
   */
  public MetaDataAccessNotBasedOnDictionaryException(Exception ex) {
    super(ex);
  }
/**
 * Constructor, constructs <code>MetaDataAccessNotBasedOnDictionaryException</code> with a detail 
 * message.
 * @param s the String that contains a detailed message 
 */
  public MetaDataAccessNotBasedOnDictionaryException(String s) {
    super(s);
  }

  /**
   * The explicit message replaces the cause's text, and the cause is still kept.
   */
  public MetaDataAccessNotBasedOnDictionaryException(String s, Exception ex) {
    super(s,ex);
  }

}
