/*
 * Holds the SQLite table and column names and the raw SQL text used by the data access classes.
 * Queries containing %d or %s hold Java format specifiers for their values, while those ending in
 * " = " expect the value appended to the string. The solved, attempted, no-quiz-lesson and
 * all-except-solved list queries return five columns in the same order, with id renamed _id.
 */
package com.fenrera.catdog.dal;

public final class DBConstants {
    // database info
    public static final String DB_NAME = "quizzes";
    /**
     * SQLiteOpenHelper compares this to the version stored in the file; raising it triggers
     * DBHelper.onUpgrade instead of onCreate.
     */
    public static final int DB_VERSION = 1;

    // Lessons and quizzes list
    public static final String LIST_TABLE_NAME = "QuizzesList";
    public static final String LIST_TABLE_QUIZ_ID_COL = "quizId";
    public static final String LIST_TABLE_LINK_COL = "link";
    public static final String LIST_TABLE_YOUTUBE_COL = "youtube";
    public static final String LIST_TABLE_TITLE_COL = "title";
    public static final String LIST_TABLE_TEACHERID_COL = "teacherId";
    public static final String LIST_TABLE_QUESTIONS_COUNT_COL = "questions";
    public static final String LIST_TABLE_DIFFICULTY_COL = "difficulty";
    /**
     * Counts as solved only when non-null and equal to 1; null and 0 both mean unsolved.
     */
    public static final String LIST_TABLE_SOLVED_FLAG_COL = "solved";
    public static final String LIST_TABLE_DESCRIPTION_COL = "description";

    // Questions
    public static final String QUESTIONS_TABLE_NAME = "Questions";
    public static final String QUESTIONS_TABLE_QUESTION_ID_COL = "id";
    public static final String QUESTIONS_TABLE_QUIZ_ID_COL = "quizId";
    public static final String QUESTIONS_TABLE_QUESTION_COL = "question";
    public static final String QUESTIONS_TABLE_CORRECT_ANSWER_COL = "correctAnswerId";
    public static final String QUESTIONS_TABLE_EXPLANATION_COL = "explanation";

    // Answers
    public static final String ANSWERS_TABLE_NAME = "Answers";
    public static final String ANSWERS_TABLE_ANSWER_ID_COL = "id";
    public static final String ANSWERS_TABLE_QUESTION_ID_COL = "questionId";
    public static final String ANSWERS_TABLE_ANSWER_COL = "answer";

    // TopicNames
    public static final String TOPIC_NAMES_TABLE_NAME = "TopicNames";
    public static final String TOPIC_NAMES_TABLE_TOPIC_ID_COL = "id";
    public static final String TOPIC_NAMES_TABLE_TOPIC_NAME_COL = "topicName";

    // Topics
    public static final String TOPICS_TABLE_NAME = "Topics";
    public static final String TOPICS_TABLE_QUIZ_DESCRIPTION_ID_COL = "quizDescriptionId";
    public static final String TOPICS_TABLE_TOPIC_ID_COL = "topicId";
    public static final String TOPICS_TABLE_ID_COL = "id";

    // Teachers
    public static final String TEACHERS_TABLE_NAME = "Teachers";
    public static final String TEACHERS_TABLE_ID_COL = "id";
    public static final String TEACHERS_TABLE_TEACHER_ID_COL = "teacherId";
    public static final String TEACHERS_TABLE_NAME_COL = "name";
    public static final String TEACHERS_TABLE_GRAVATAR_COL = "gravatar";

    // Attempts
    public static final String ATTEMPTS_TABLE_NAME = "Attempts";
    public static final String ATTEMPTS_TABLE_QUIZ_ID_COL = "quizId";
    /**
     * quizId is the primary key of Attempts, so each quiz has at most one stored score.
     */
    public static final String ATTEMPTS_TABLE_SCORE_COL = "highestScore";

    // SQL Queries
    public static final String SQL_GET_COUNT_OF_QUESTIONS_AND_ANSWERS =
            "select " + QUESTIONS_TABLE_QUIZ_ID_COL +
                    ", count(*) from " + QUESTIONS_TABLE_NAME + " where "
                    + QUESTIONS_TABLE_QUIZ_ID_COL + " = %d union select "
                    + ANSWERS_TABLE_QUESTION_ID_COL + ", count(*) from " +
                    ANSWERS_TABLE_NAME + " where " + ANSWERS_TABLE_QUESTION_ID_COL +
                    " in (select " + QUESTIONS_TABLE_QUESTION_ID_COL + " from " +
                    QUESTIONS_TABLE_NAME + " where " + QUESTIONS_TABLE_QUIZ_ID_COL +
                    " = %d order by " + QUESTIONS_TABLE_QUIZ_ID_COL + ") group by " +
                    ANSWERS_TABLE_QUESTION_ID_COL;
    /**
     * The quiz id is appended after " = ".
     */
    public static final String SQL_GET_COUNT_OF_QUESTIONS_BY_QUIZ_ID =
            "select count(*) from " + QUESTIONS_TABLE_NAME + " where "
                    + QUESTIONS_TABLE_QUIZ_ID_COL + " = ";
    /**
     * Returns one row per quiz that has at least one question with a stored correct answer id;
     * group by collapses the duplicates.
     */
    public static final String SLQ_GET_DOWNLOADED_QUIZZES =
            "select " + QUESTIONS_TABLE_QUIZ_ID_COL + " from " + QUESTIONS_TABLE_NAME + " where "
                    + QUESTIONS_TABLE_CORRECT_ANSWER_COL + " is not null group by "
                    + QUESTIONS_TABLE_QUIZ_ID_COL;
    /**
     * The score subquery returns the Attempts row for the same quizId, or null when none exists.
     * The two %s slots take "and ..." filter fragments such as the search and difficulty ones
     * below. Newest rows come first because of the descending id order.
     */
    public static final String SQL_GET_SOLVED_QUIZZES =
            "select id as _id, " + LIST_TABLE_QUIZ_ID_COL + ", "
                    + LIST_TABLE_TITLE_COL + ", " + LIST_TABLE_QUESTIONS_COUNT_COL
                    + ", (select " + ATTEMPTS_TABLE_SCORE_COL
                    + " from " + ATTEMPTS_TABLE_NAME + " where " + ATTEMPTS_TABLE_QUIZ_ID_COL
                    + " = " + LIST_TABLE_NAME + "." + LIST_TABLE_QUIZ_ID_COL + ") as score from "
                    + LIST_TABLE_NAME + " where (" + LIST_TABLE_SOLVED_FLAG_COL
                    + " is not null and " + LIST_TABLE_SOLVED_FLAG_COL + " = 1) %s %s order by _id desc";
    /**
     * Selects only unsolved rows whose quizId appears in the %s slot, which expects a
     * comma-separated list of ids for the in clause.
     */
    public static final String SQL_GET_ATTEMPTED_QUIZZES =
            "select id as _id, " + LIST_TABLE_QUIZ_ID_COL + ", "
                    + LIST_TABLE_TITLE_COL + ", " + LIST_TABLE_QUESTIONS_COUNT_COL + ", ("
                    + "select " + ATTEMPTS_TABLE_SCORE_COL + " from "
                    + ATTEMPTS_TABLE_NAME + " where " + ATTEMPTS_TABLE_QUIZ_ID_COL + " = "
                    + LIST_TABLE_NAME + "." + LIST_TABLE_QUIZ_ID_COL + ") as score from "
                    + LIST_TABLE_NAME + " where (" + LIST_TABLE_SOLVED_FLAG_COL + " is null or "
                    + LIST_TABLE_SOLVED_FLAG_COL + " = 0) and " + LIST_TABLE_QUIZ_ID_COL
                    + " in (%s) %s %s order by _id desc";
    /**
     * Selects lessons whose quizId is -1 and fills the question count and score columns with 0 to
     * keep the five-column shape.
     */
    public static final String SQL_GET_NO_QUIZ_LESSONS =
            "select id as _id, " + LIST_TABLE_QUIZ_ID_COL + ", "
                    + LIST_TABLE_TITLE_COL + ", 0, 0 from "
                    + LIST_TABLE_NAME + " where " + LIST_TABLE_QUIZ_ID_COL + " == -1"
                    + " %s %s order by _id desc";
    /**
     * Excludes no-quiz lessons and solved quizzes; rows with a null quizId are kept because the
     * check is null-or-not -1. The score column is the constant -1.
     */
    public static final String SQL_GET_ALL_QUIZZES_EXCEPT_SOLVED =
            "select id as _id, " + LIST_TABLE_QUIZ_ID_COL + ", "
                    + LIST_TABLE_TITLE_COL + ", " + LIST_TABLE_QUESTIONS_COUNT_COL + ", -1"
                    + " from " + LIST_TABLE_NAME + " where "
                    + "((" + LIST_TABLE_QUIZ_ID_COL + " is null or " + LIST_TABLE_QUIZ_ID_COL + " != -1) and "
                    + "(" + LIST_TABLE_SOLVED_FLAG_COL + " is null or " + LIST_TABLE_SOLVED_FLAG_COL
                    + " = 0)) %s %s order by _id desc";
    /**
     * Both fragments start with "and" so they can follow a where condition. The search text goes
     * inside single quotes, and any % or _ in it acts as a like wildcard.
     */
    public static final String SQL_GET_SEARCH_FILTER = "and " + LIST_TABLE_TITLE_COL + " like '%s'";
    public static final String SQL_GET_DIFFICULTY_FILTER = "and "
            + LIST_TABLE_DIFFICULTY_COL + " = %d";
    /**
     * Returns one row holding one count; 0 means no list rows are stored.
     */
    public static final String SQL_IS_DB_EMPTY = "select COUNT(*) from " + LIST_TABLE_NAME;
    /**
     * The row id is appended. The columns come back in the order quizId, title, link, youtube,
     * difficulty, teacherId, description.
     */
    public static final String SQL_GET_LESSON_BY_QUIZ_DESCRIPTION_ID =
            "select " + LIST_TABLE_QUIZ_ID_COL + ", " + LIST_TABLE_TITLE_COL + ", "
                    + LIST_TABLE_LINK_COL + ", " + LIST_TABLE_YOUTUBE_COL + ", "
                    + LIST_TABLE_DIFFICULTY_COL + ", " + LIST_TABLE_TEACHERID_COL + ", "
                    + LIST_TABLE_DESCRIPTION_COL + " from " + LIST_TABLE_NAME + " where id = ";
    public static final String SQL_GET_QUESTIONS_IDS_BY_QUIZ_ID =
            "select " + QUESTIONS_TABLE_QUESTION_ID_COL + " from "
                    + QUESTIONS_TABLE_NAME + " where " + QUESTIONS_TABLE_QUIZ_ID_COL + " = %d order by "
                    + QUESTIONS_TABLE_QUIZ_ID_COL;
    /**
     * Questions are ordered by their own id, in line with the answers query below, which sorts by
     * questionId and then by answer id.
     */
    public static final String SQL_GET_QUESTIONS_BY_QUIZ_ID =
            "select " + QUESTIONS_TABLE_QUESTION_ID_COL + ", " + QUESTIONS_TABLE_QUESTION_COL + ", "
                    + QUESTIONS_TABLE_CORRECT_ANSWER_COL + ", " + QUESTIONS_TABLE_EXPLANATION_COL
                    + " from " + QUESTIONS_TABLE_NAME + " where " + QUESTIONS_TABLE_QUIZ_ID_COL
                    + " = %d ORDER BY " + QUESTIONS_TABLE_QUESTION_ID_COL;
    /**
     * Sorting by questionId and then by id keeps each question's answers together, in the same
     * question order as above.
     */
    public static final String SQL_GET_ANSWERS_BY_QUESTION_ID =
            "select * from " + ANSWERS_TABLE_NAME + " where " + ANSWERS_TABLE_QUESTION_ID_COL
                    + " in (select " + QUESTIONS_TABLE_QUESTION_ID_COL + " from "
                    + QUESTIONS_TABLE_NAME + " where " + QUESTIONS_TABLE_QUIZ_ID_COL
                    + " = %d order by " + QUESTIONS_TABLE_QUIZ_ID_COL + ") order by "
                    + ANSWERS_TABLE_QUESTION_ID_COL + ", " + ANSWERS_TABLE_ANSWER_ID_COL;
    /**
     * The topic name is placed inside single quotes exactly as given.
     */
    public static final String SQL_GET_TOPIC_BY_NAME =
            "select * from " + TOPIC_NAMES_TABLE_NAME + " where "
                    + TOPIC_NAMES_TABLE_TOPIC_NAME_COL + " = '%s'";
    /**
     * Returns the topic names linked to one list row through the Topics join table.
     */
    public static final String SQL_GET_TOPICS_BY_QUIZ_DESCRIPTION_ID =
            "select " + TOPIC_NAMES_TABLE_TOPIC_NAME_COL + " from "
                    + TOPIC_NAMES_TABLE_NAME + " where " + TOPIC_NAMES_TABLE_TOPIC_ID_COL
                    + " in (select " + TOPICS_TABLE_TOPIC_ID_COL + " from "
                    + TOPICS_TABLE_NAME + " where " + TOPICS_TABLE_QUIZ_DESCRIPTION_ID_COL
                    + " = %d)";
    public static final String SQL_GET_ALL_TOPICS = "select * from " + TOPIC_NAMES_TABLE_NAME;
    public static final String SQL_GET_TEACHER_BY_ID =
            "select " + TEACHERS_TABLE_TEACHER_ID_COL + ", " + TEACHERS_TABLE_NAME_COL + ", "
                    + TEACHERS_TABLE_GRAVATAR_COL + " from " + TEACHERS_TABLE_NAME
                    + " where " + TEACHERS_TABLE_TEACHER_ID_COL + " = ";
    /**
     * Returns the link of the row with the highest id; because id is autoincrement, that is the
     * most recently inserted row.
     */
    public static final String SQL_GET_LATEST_QUIZ =
            "select " + LIST_TABLE_LINK_COL + " from "
                    + LIST_TABLE_NAME + " order by id desc limit 1";
    /**
     * The quiz id is appended after " = ".
     */
    public static final String SQL_GET_QUIZ_CORRECT_ANSWERS =
            "select " + QUESTIONS_TABLE_QUESTION_ID_COL + ", "
                    + QUESTIONS_TABLE_CORRECT_ANSWER_COL + ", "
                    + QUESTIONS_TABLE_EXPLANATION_COL + " from "
                    + QUESTIONS_TABLE_NAME + " where "
                    + QUESTIONS_TABLE_QUIZ_ID_COL + " = ";
    public static final String SQL_GET_QUIZ_DESCRIPTION_BY_QUIZ_ID =
            "select " + LIST_TABLE_LINK_COL + ", " + LIST_TABLE_YOUTUBE_COL + " from " +
                    LIST_TABLE_NAME + " where " + LIST_TABLE_QUIZ_ID_COL + " = ";
    /**
     * Returns no row when the quiz has never been attempted.
     */
    public static final String SQL_GET_QUIZ_HIGHEST_SCORE =
            "select " + ATTEMPTS_TABLE_SCORE_COL + " from " +
                    ATTEMPTS_TABLE_NAME + " where " + ATTEMPTS_TABLE_QUIZ_ID_COL + " = ";
    public static final String SQL_GET_ALL_TEACHERS =
            "select " + TEACHERS_TABLE_TEACHER_ID_COL + " from " + TEACHERS_TABLE_NAME;
    /**
     * Returns one row with two columns: the number of solved rows, and the number of rows that are
     * not no-quiz lessons (a null quizId counts).
     */
    public static final String SQL_STATS = "select (select count(*) from " + LIST_TABLE_NAME +
            " where " + LIST_TABLE_SOLVED_FLAG_COL + " is not null and " + LIST_TABLE_SOLVED_FLAG_COL +
            " = 1), count(*) from " + LIST_TABLE_NAME +
            " where " + LIST_TABLE_QUIZ_ID_COL + " is null or " + LIST_TABLE_QUIZ_ID_COL + " != -1";

    /**
     * The private constructor stops the class from being instantiated, so it serves only as a
     * holder for constants.
     */
    private DBConstants() {
    }
}
