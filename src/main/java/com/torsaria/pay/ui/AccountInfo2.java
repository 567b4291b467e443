package com.torsaria.pay.ui;

/**
 * Holds the account and password; the token has no setter here, so it stays null.
 */
public class AccountInfo2
{
    private String token;
    private String account;
    private String password;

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
