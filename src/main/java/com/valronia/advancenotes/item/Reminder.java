/*
 * Carries one reminder between ReminderActivity, DatabaseHelper and the reminder list. An id of 0
 * marks a reminder not yet stored, and ReminderActivity then calls addReminder rather than
 * updateReminder. Date and time stay plain strings, so any ordering or alarm use has to parse them
 * with the user patterns.
 */
package com.valronia.advancenotes.item;

/**
 * r_date is "dd-MM-yyyy" and r_time "hh:mm aa", as the user sees them.
 */
public class Reminder {

    /**
     * 0 for a reminder that is not stored yet.
     */
    private int id;
    private String r_title;
    private String r_desc;
    private String r_date;
    private String r_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getR_title() {
        return r_title;
    }

    public void setR_title(String r_title) {
        this.r_title = r_title;
    }

    public String getR_desc() {
        return r_desc;
    }

    public void setR_desc(String r_desc) {
        this.r_desc = r_desc;
    }

    public String getR_date() {
        return r_date;
    }

    public void setR_date(String r_date) {
        this.r_date = r_date;
    }

    public String getR_time() {
        return r_time;
    }

    public void setR_time(String r_time) {
        this.r_time = r_time;
    }
}
