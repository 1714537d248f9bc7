package com.sap.mdi;

public class IDocTypeExtension extends IDocTypeBase {
}
