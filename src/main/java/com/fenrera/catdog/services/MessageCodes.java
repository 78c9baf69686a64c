/*
 * Integer codes sent through Android Handler messages to tell callers what a background step did.
 */
package com.fenrera.catdog.services;

public final class MessageCodes{
    /**
     * The only negative code, sent by the loader services when a Volley request fails.
     */
    public static final int NETWORK_FAILURE = -1;
    public static final int LIST_WAS_DOWNLOADED = 1001;
    public static final int LIST_WAS_NOT_DOWNLOADED = 1002;
    public static final int LIST_LIST_FIRST_PART_SAVED = 1003;
    public static final int LIST_LIST_ALL_SAVED = 1004;
    public static final int ALL_QUIZZES_ARE_SOLVED = 1005;
    public static final int NO_QUIZZES_IN_DB = 1006;
    public static final int ATTEMPT_SAVED_TO_DB = 1007;
    public static final int QUIZ_MARKED_AS_SOLVED = 1008;
    public static final int CORRECT_ANSWERS_SAVED = 1009;
    public static final int LIST_LOADING_PROGRESS_CHANGED = 1010;
    public static final int QUIZ_SAVED_TO_DB = 1011;
    public static final int AVATAR_DOWNLOADED = 1012;

    /**
     * The private constructor prevents instances, leaving only the constants for use.
     */
    private MessageCodes(){}
}
