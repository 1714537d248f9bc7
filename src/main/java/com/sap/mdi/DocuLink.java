package com.sap.mdi;

public class DocuLink {
}
