/*
 * Pairs an int icon value with a name; the constructor sets both, and each one can be read back or
 * replaced later through its own getter and setter.
 */
package com.obsator.apkpark;

public class Entry {
    private int entryIcon;

    public int getEntryIcon() {
        return entryIcon;
    }

    public void setEntryIcon(int entryIcon) {
        this.entryIcon = entryIcon;
    }

    public String getEntryName() {
        return entryName;
    }

    public void setEntryName(String entryName) {
        this.entryName = entryName;
    }

    private String entryName;

    public Entry(int entryIcon, String entryName) {
        this.entryIcon = entryIcon;
        this.entryName = entryName;
    }
}
