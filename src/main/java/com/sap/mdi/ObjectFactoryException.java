package com.sap.mdi;

/**
 * Keeps the wrapped exception in its own field rather than as the standard Throwable cause, so
 * getCause returns null.
 */
public class ObjectFactoryException extends Exception {

  // private members
  private Exception mOriginalException = null;

  public ObjectFactoryException() {
    super();
  }

  public ObjectFactoryException(Exception ex) {
    // The message is the cause's toString, so a null ex throws NullPointerException.
    super(ex.toString());
    mOriginalException = ex;
  }

  /**
   * Constructs an exception with an explanation.
   */
  public ObjectFactoryException(String s) {
    super(s);
  }

  /**
   * Construct a new exception with an explanation and remember
   * the original one.
   */
  public ObjectFactoryException(String s, Exception ex) {
    super(s);
    mOriginalException = ex;
  }

  /**
   * Returns the original Exception, maybe <b>null</b>.
   * @return java.lang.Exception
   */
  public Exception getOriginalException() {
    return mOriginalException;
  }
}
