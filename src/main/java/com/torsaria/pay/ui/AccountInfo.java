package com.torsaria.pay.ui;

/**
 * A saved account record as LocalStorage stores it (account, password, session id); the session
 * id is not kept.
 */
public class AccountInfo {
    private String userName;
    private String password;

    public AccountInfo(String userName, String password, String sessionId) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
