package com.sap.mdi;

public class IDocType extends IDocTypeBase {
}
