package com.ralvivan;

/** Stand-in for the tester's J barcode scanner module; it behaves as the H/M stand-in. */
public class BarcodeScannerJ extends BarcodeScannerH {
}
