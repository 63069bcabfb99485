/*
 * Stores a mail account's user name and password, set once by the constructor and held in private
 * fields.
 */
package com.valronia.advancenotes.adapter;

/**
 * The mail account that ForgotActivity would send from; nothing is sent through it yet.
 */
public class GMailSender {
    private String user;
    private String password;

    public GMailSender(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
