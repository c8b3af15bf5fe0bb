/*
 * Holds fixed-size char arrays whose lengths come from private constants. Both symbol tables get
 * 38 slots (32 + 6); encodeBuffer gets 262 (261 + 1), and decodeBuffer also gets 262, sized from
 * secondEncodeBufferSize.
 */
package com.wellebex.hst2sdk.item;

public class RouteInfo {
    private final int alphabetLength = 32;
    private final int segmentCount = 4;
    private final int maxSymbolCount = 37;
    private final int decodeBufferSize = 256;
    private  final int encodeBufferSize = 261;
    private final int secondDecodeBufferSize = 256;
    private final int secondEncodeBufferSize = 261;

    char symbolTable[] = new char[alphabetLength + 6];
    char reverseSymbolTable[] = new char[alphabetLength + 6];
    char encodeBuffer[] = new char[encodeBufferSize + 1];
    char decodeBuffer[] = new char[secondEncodeBufferSize + 1];
}
