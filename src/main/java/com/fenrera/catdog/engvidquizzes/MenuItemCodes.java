package com.fenrera.catdog.engvidquizzes;

// Codes identifying menu items in the main activity
public class MenuItemCodes {
    /**
     * These ids are passed to Menu.add and compared in onOptionsItemSelected, so they must stay
     * distinct.
     */
    public static final int MENU_REFRESH_LESSONS_LIST = 3;
    public static final int MENU_SHOW_STATS = 4;
}
