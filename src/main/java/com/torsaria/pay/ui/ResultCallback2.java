package com.torsaria.pay.ui;

public interface ResultCallback2 {
    void onResult(String transStatus, String transType, String memo);
}
