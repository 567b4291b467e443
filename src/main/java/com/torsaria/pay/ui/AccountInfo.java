package com.torsaria.pay.ui;

/**
 * A saved account record: account, password and the session id, as LocalStorage stores them.
 */
public class AccountInfo {
    private String userName;
    private String password;
    private String sessionId;

    public AccountInfo(String userName, String password, String sessionId) {
        this.userName = userName;
        this.password = password;
        this.sessionId = sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
