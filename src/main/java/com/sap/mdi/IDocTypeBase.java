package com.sap.mdi;

public class IDocTypeBase {
}
