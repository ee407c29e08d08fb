package com.garrilor.batterysaver.util;

/**
 * One battery saving mode: its number, as stored in "SAVE_MODE_WILL_RUN", and its name.
 */
public class SaveModeItem {

    private final int mode;
    private final String name;

    public SaveModeItem(int mode, String name) {
        this.mode = mode;
        this.name = name;
    }

    public int getMode() {
        return mode;
    }

    public String getName() {
        return name;
    }
}
