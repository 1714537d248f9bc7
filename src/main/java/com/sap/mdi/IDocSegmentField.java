package com.sap.mdi;

public class IDocSegmentField {
}
