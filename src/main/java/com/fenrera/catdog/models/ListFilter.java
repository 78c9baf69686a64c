/*
 * Holds the user's list filter: one status, a difficulty bitmask and optional search text. Each
 * setter reports whether the value changed, so callers can tell when nothing needs reloading.
 */
package com.fenrera.catdog.models;

public class ListFilter {

    public static final int FILTER_STATUS_TODO = 0;
    public static final int FILTER_STATUS_ATTEMPTED = 1;
    public static final int FILTER_STATUS_SOLVED = 2;
    public static final int FILTER_STATUS_NO_QUIZ = 3;
    /**
     * Difficulty values are bit flags (beginner 1, intermediate 2, advanced 4), and the combined
     * ones are their ORs, for example 3 = 1|2; 0 means no difficulty filter.
     */
    public static final int FILTER_DIFFICULTY_NO_FILTERS = 0;
    public static final int FILTER_DIFFICULTY_BEGINNER = 1;
    public static final int FILTER_DIFFICULTY_INTERMEDIATE = 2;
    public static final int FILTER_DIFFICULTY_BEGINNER_INTERMEDIATE = 3;
    public static final int FILTER_DIFFICULTY_ADVANCED = 4;
    public static final int FILTER_DIFFICULTY_INTERMEDIATE_ADVANCED = 6;
    public static final int FILTER_DIFFICULTY_ALL_LEVELS = 7;
        // -- Status (Can be only one) -----
    private int status;
    private int difficulty;
    private String searchText;

    public ListFilter(int status, int difficulty) {
        this.status = status;
        this.difficulty = difficulty;
    }

    /**
     * Starts with the to-do status and no difficulty filter, while the search text stays null.
     */
    public static ListFilter getDefault() {
        return new ListFilter(FILTER_STATUS_TODO, FILTER_DIFFICULTY_NO_FILTERS);
    }

    public int getStatus() {
        return status;
    }

    public boolean setStatus(int newStatus) {
        if (status == newStatus) {
            return false;
        }
        status = newStatus;
        return true;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public boolean setDifficulty(int newDifficulty) {
        if (difficulty == newDifficulty) {
            return false;
        }
        difficulty = newDifficulty;
        return true;
    }

    public String getSearchText() {
        return searchText;
    }

    public boolean setSearchText(String text) {
        // The comparison ignores case, so changing "Cat" to "cat" returns false and keeps the old
        // text. While the stored text is null, any call stores the new value and returns true,
        // even when that value is null.
        if (searchText != null && searchText.equalsIgnoreCase(text)) {
            return false;
        }
        searchText = text;
        return true;
    }
}
