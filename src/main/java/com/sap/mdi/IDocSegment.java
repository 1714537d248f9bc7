package com.sap.mdi;

public class IDocSegment {
}
