/*
 * Callback that receives one result message string.
 */
package com.torsaria.pay.ui;

public interface MessageCallback {
    void onResult(String message);
}
