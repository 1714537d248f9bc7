package com.sap.mdi;

/**
 * This exception is thrown when conversion colection used by {@link GenericCollection#getExternalItem(String)} or 
 * {@link GenericCollection#existsExternalCode(String)}
 * colection supports not two columns (only used codes of these collection can be used for conversion).
 * To verify the number of columns run execute 'SE 16' transaction for Collection table 
 *
 */


public class GenericCollectionNotTwoColumnsException extends GenericCollectionNotSupportedException{

/**
 * Default constructor, constructs <code>GenericCollectionNotTwoColumnsException</code> without a 
 * detail message 
 */
  public GenericCollectionNotTwoColumnsException() {
    super();
  }

  /**
   * This is a GenericCollectionNotSupportedException, so handlers of that type also receive it.
   * The cause's text becomes the message.
   */
  public GenericCollectionNotTwoColumnsException(Exception ex) {
    super(ex);
  }
/**
 * Constructor, constructs <code>GenericCollectionNotTwoColumnsException</code> with a detail 
 * message
 * @param s the String that contains a detailed message 
 */
  public GenericCollectionNotTwoColumnsException(String s) {
    super(s);
  }

  /**
   * Uses the explicit message, and the cause is still available from getOriginalException.
   */
  public GenericCollectionNotTwoColumnsException(String s, Exception ex) {
    super(s,ex);
  }

}
