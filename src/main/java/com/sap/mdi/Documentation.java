package com.sap.mdi;

public class Documentation {
}
