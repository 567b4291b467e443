/*
 * Callback that receives an account, a token and a result tag after registration fails.
 */
package com.torsaria.pay.ui;

public interface RegisterFailureCallback {
    void onResult(String account, String token, String resultTag);
}
