package com.torsaria.pay.ui;

/**
 * Holds the account and password; the token has no setter here, so it stays null.
 * LocalStorage builds one from a saved record (account, password, session id); the session id is
 * not kept.
 */
public class AccountInfo
{
    private String token;
    private String account;
    private String password;

    public AccountInfo()
    {
    }

    public AccountInfo( final String userName, final String password, final String sessionId )
    {
        account = userName;
        this.password = password;
    }

    public String getToken()
    {
        return token;
    }

    public void setAccount( final String userName )
    {
        account = userName;
    }

    public String getAccount()
    {
        return account;
    }
    
    public void setPassword( final String password )
    {
    	this.password = password;
    }
    
    public String getPassword()
    {
    	return password;
    }
}
