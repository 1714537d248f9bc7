/*
 * Holds the factory reference and the fields in a SmartCollection sized up front, and reaches them
 * by index, by upper-cased name or through a sorted iterator.
 */
package com.sap.mdi;

import java.util.Iterator;

final class Fields {
  SmartCollection fields;
  ObjectFactory bof;

  Fields(int iNumFields, ObjectFactory factory) {
    bof = factory;
    fields = new SmartCollection(iNumFields);
  }

  void add(Field field) {
    fields.add(field, field.getName());
  }

  boolean exists (String fName) {
    return fields.exists(fName.toUpperCase());
  }

  Field getField(int i) {
    return (Field) fields.getItem(i);
  }

  Field getField(String fieldName) {
    // Only the argument is upper-cased, so this finds fields whose getName() key was already upper
    // case.
    return (Field) fields.getItem(fieldName.toUpperCase());
  }

  Iterator getIterator() {
    return new SmartCollectionSortedIterator(fields);
  }

  int getSize() {
    return fields.getSize();
  }

}
