package com.sap.mdi;

/**
 * One value of an IDoc segment field.
 */
public final class IDocSegmentFieldValue {
	int index;
	IDocSegmentFieldValues parent;
}
