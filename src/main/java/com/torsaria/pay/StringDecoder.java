package com.torsaria.pay;

/**
 * Hands back the EncodedStrings constant it is given; nothing is decoded.
 */
public class StringDecoder {

    public static String decode(String value) {
        return value;
    }
}
