package com.sap.mdi;

public class IDocMessageType {
}
