/*
 * Common base of the BO collections; adds nothing to SmartCollection.
 */
package com.sap.mdi;

public class BOCollection extends SmartCollection {
}
