/*
 * Plain data holder for one expense: an id, a text description, an amount kept as text, and a
 * creation date held either as a Date or as a string, depending on which constructor or setter
 * fills it.
 */
package com.valronia.advancenotes.item;

import java.util.Date;

public class Expence {

    /**
     * Stays 0 until setId is called; the expense adapter passes this value to the database helper
     * when deleting.
     */
    private int id;
    private String info;
    /**
     * Stored as a String, so nothing here checks or parses it as a number.
     */
    private String amount;
    private Date cDate;
    private String cDateStr;

    public Expence() {
    }

    public String getcDateStr() {
        return cDateStr;
    }

    public void setcDateStr(String cDateStr) {
        this.cDateStr = cDateStr;
    }

    public Expence(String info, String amount, Date cDate) {
        this.info = info;
        this.amount = amount;
        this.cDate = cDate;
    }

    /**
     * Leaves both date fields null and the id at 0.
     */
    public Expence(String info, String amount) {
        this.info = info;
        this.amount = amount;
    }

    /**
     * Fills only the string form of the date; cDate stays null.
     */
    public Expence(String info, String amount, String cDatestr) {
        this.info = info;
        this.amount = amount;
        this.cDateStr = cDatestr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Date getcDate() {
        return cDate;
    }

    public void setcDate(Date cDate) {
        this.cDate = cDate;
    }

}
