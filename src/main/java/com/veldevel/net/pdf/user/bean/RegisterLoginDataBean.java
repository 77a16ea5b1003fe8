package com.veldevel.net.pdf.user.bean;

/**
 * "data" of the register and login replies (mail, phone, SMS code and one-click sign-in). The
 * token is the session kept in AppBean.userAuthorization.
 */
public class RegisterLoginDataBean {
    /**
     * Stays null until it is set or filled from a reply that carries a token.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
