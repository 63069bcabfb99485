/*
 * Holds one note: key is the title shown in MainActivity's list and dialog, value is the note
 * text. id stays 0 unless setId is called; MainActivity uses it to read and delete the note.
 */
package com.valronia.advancenotes.item;

public class NotesData {

    private int id;
    private String key;
    private String value;

    public NotesData() {
    }

    public NotesData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
