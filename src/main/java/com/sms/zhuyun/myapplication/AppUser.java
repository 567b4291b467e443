package com.sms.zhuyun.myapplication;

import android.content.Context;

public class AppUser extends JsonModel {
    private static AppUser instance;

    private boolean loaded = false;
    private AppApiClient api;

    private String accountId = "";
    private String sessionKey = "";
    private String userName = "";
    private UserPreferences preferences;

    public static AppUser getInstance() {
        if (instance == null) {
            instance = new AppUser();
            /* 通过队列访问网络 */
            TaskQueue.getInstance().start();
        }

        return instance;
    }

    public AppUser() {
        preferences = UserPreferences.getInstance(MyApplication.getInstance()
                .getSharedPreferences("userinfo",
                        Context.MODE_PRIVATE));
    }

    @Override
    public void execute() {
        try {
            AppUser.getInstance().getApi().refresh();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public UserPreferences getPreferences() {
        return preferences;
    }

    public AppApiClient getApi() {
        if (api == null) {
            String host = System.getProperty("sms.server", "http://203.0.113.10") + "/cms4/api.php";
            api = new AppApiClient(host);
        }

        return api;
    }
}
