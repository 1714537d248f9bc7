package com.sap.mdi;

/**
 * The list of BO types. bof is the factory that every descendant reaches through its parent chain.
 */
public final class BOTypes extends BOCollection {
  ObjectFactory bof;

  BOTypes() {}

  /**
   * Determines whether a business object type with the specified object name
   * exists in the list of business object types.
   * @param objectName The object name where to search for.
   */
  public boolean existsByObjectName(String objectName) {
    // Linear scan with a case-insensitive match. Each item's object name must be non-null.
    BOType item;
    int size = getSize();
    for (int i = 0; i < size; i++) {
      item = (BOType)getItem(i);
      if (item.getObjectName().equalsIgnoreCase(objectName))
          return true;
    }
    return false;
  }

  /**
   * Determines whether a business object type with the specified object type
   * exists in the list of business object types.
   * @param objectType The object type where to search for.
   */
  public boolean existsByObjectType(String objectType) {
    BOType item;
    int size = getSize();
    for (int i = 0; i < size; i++) {
      item = (BOType)getItem(i);
      if (item.getObjectType().equalsIgnoreCase(objectType))
          return true;
    }
    return false;
  }

  /**
   * Gets the business object type at an index.
   * @param index The index where to look for.
   */
  public BOType getBOType(int index) {
    return (BOType)getItem(index);
  }

  /**
   * Gets the business object type with the specified object name.
   * @param objectName The object name where to search for.
   */
  public BOType getBOTypeByObjectName(String objectName) {
    BOType item;
    int size = getSize();
    for (int i = 0; i < size; i++) {
      item = (BOType)getItem(i);
      // The first case-insensitive match wins; null is returned when nothing matches.
      if (item.getObjectName().equalsIgnoreCase(objectName))
          return item;
    }
    return null;
  }

  /**
   * Gets the business object type with the specified object type.
   * @param objectType The object type where to search for.
   */
  public BOType getBOTypeByObjectType(String objectType) {
    BOType item;
    int size = getSize();
    for (int i = 0; i < size; i++) {
      item = (BOType)getItem(i);
      if (item.getObjectType().equalsIgnoreCase(objectType))
          return item;
    }
    return null;
  }

  void init(ObjectFactory bof)
    throws MetaDataAccessException {
    bof.initBOTypes(this);
  }

  /**
   * Same as init(bof), but also passes on whether documentation is loaded along with the types.
   */
  void init(ObjectFactory bof, boolean initDocumentation)
    throws MetaDataAccessException {
    bof.initBOTypes(this, initDocumentation);
  }
}
