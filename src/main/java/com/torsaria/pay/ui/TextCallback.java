/*
 * Callback that receives one result text string.
 */
package com.torsaria.pay.ui;

public interface TextCallback {
    void onResult(String text);
}
