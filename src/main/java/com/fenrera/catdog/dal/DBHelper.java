/*
 * Creates and versions the SQLite file named in DBConstants. SQLiteOpenHelper calls onCreate when
 * the database is first created, to run the seven create statements, and calls onUpgrade when
 * DB_VERSION is raised above the stored version. The table and column names come from DBConstants,
 * so the queries there depend on this schema.
 */
package com.fenrera.catdog.dal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import javax.inject.Inject;

import static com.fenrera.catdog.dal.DBConstants.*;

public class DBHelper extends SQLiteOpenHelper {
    private static final String DB_CREATE_LIST_TABLE = "create table "
            + LIST_TABLE_NAME + "("
            + "id integer primary key autoincrement, "
            + LIST_TABLE_QUIZ_ID_COL + " integer, "
            + LIST_TABLE_LINK_COL + " text, "
            + LIST_TABLE_YOUTUBE_COL + " text, "
            + LIST_TABLE_TITLE_COL + " text, "
            + LIST_TABLE_TEACHERID_COL + " integer, "
            + LIST_TABLE_DIFFICULTY_COL + " integer, "
            + LIST_TABLE_SOLVED_FLAG_COL + " bool, "
            + LIST_TABLE_DESCRIPTION_COL + " text, "
            + LIST_TABLE_QUESTIONS_COUNT_COL + " integer);";
    private static final String DB_CREATE_QUESTIONS_TABLE = "create table "
            + QUESTIONS_TABLE_NAME + "("
            + QUESTIONS_TABLE_QUESTION_ID_COL + " integer primary key, "
            + QUESTIONS_TABLE_QUIZ_ID_COL + " integer, "
            + QUESTIONS_TABLE_QUESTION_COL + " text, "
            + QUESTIONS_TABLE_CORRECT_ANSWER_COL + " integer, "
            + QUESTIONS_TABLE_EXPLANATION_COL + " text);";
    private static final String DB_CREATE_ANSWERS_TABLE = "create table "
            + ANSWERS_TABLE_NAME + "("
            + ANSWERS_TABLE_ANSWER_ID_COL + " integer primary key, "
            + ANSWERS_TABLE_QUESTION_ID_COL + " integer, "
            + ANSWERS_TABLE_ANSWER_COL + " text);";
    private static final String DB_CREATE_TOPIC_NAMES_TABLE = "create table "
            + TOPIC_NAMES_TABLE_NAME + "("
            + TOPIC_NAMES_TABLE_TOPIC_ID_COL + " integer primary key, "
            + TOPIC_NAMES_TABLE_TOPIC_NAME_COL + " text);";
    private static final String DB_CREATE_TOPICS_TABLE = "create table "
            + TOPICS_TABLE_NAME + "("
            + TOPICS_TABLE_ID_COL + " integer primary key, "
            + TOPICS_TABLE_QUIZ_DESCRIPTION_ID_COL + " integer, "
            + TOPICS_TABLE_TOPIC_ID_COL + " integer);";
    private static final String DB_CREATE_TEACHERS_TABLE = "create table "
            + TEACHERS_TABLE_NAME + "("
            + TEACHERS_TABLE_ID_COL + " integer primary key, "
            + TEACHERS_TABLE_TEACHER_ID_COL + " integer not null, "
            + TEACHERS_TABLE_NAME_COL + " text not null, "
            + TEACHERS_TABLE_GRAVATAR_COL + " text);";
    private static final String DB_CREATE_ATTEMPTS_TABLE = "create table "
            + ATTEMPTS_TABLE_NAME + "("
            + ATTEMPTS_TABLE_QUIZ_ID_COL + " integer primary key, "
            + ATTEMPTS_TABLE_SCORE_COL + " integer);";

    @Inject
    public DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(DB_CREATE_LIST_TABLE);
        db.execSQL(DB_CREATE_QUESTIONS_TABLE);
        db.execSQL(DB_CREATE_ANSWERS_TABLE);
        db.execSQL(DB_CREATE_TOPIC_NAMES_TABLE);
        db.execSQL(DB_CREATE_TOPICS_TABLE);
        db.execSQL(DB_CREATE_TEACHERS_TABLE);
        db.execSQL(DB_CREATE_ATTEMPTS_TABLE);
    }

    /**
     * Does nothing, so raising DB_VERSION leaves the existing tables as they are, and onCreate
     * does not run either.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
