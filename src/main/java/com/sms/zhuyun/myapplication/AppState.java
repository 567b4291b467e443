package com.sms.zhuyun.myapplication;

public class AppState {
    public static boolean updateFlag = false;
    public static String updateUrl = "";
    public static String sessionId = "";
    public static String downloadUrl = "";
}
