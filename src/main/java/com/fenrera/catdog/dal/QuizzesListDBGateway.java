/*
 * Maintains the catalogue of quizzes: QuizzesList rows with their teachers and topic links, the
 * filtered list shown to the user, and progress counts. saveQuizzes(DescriptionsWithTopics)
 * resolves each topic name to a TopicNames id with one query per name, then inserts teachers not
 * yet stored, the quiz rows and their Topics links. Alternatively, saveTopics builds the
 * topic-hash-to-id map from an in-memory copy of TopicNames, and the range overload of saveQuizzes
 * inserts a slice of quizzes using that map and a teacher set held by the caller. A quizId of -1
 * marks entries listed under the no-quiz filter, and the solved flag separates solved from
 * unsolved rows.
 */
package com.fenrera.catdog.dal;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenrera.catdog.models.DescriptionsWithTopics;
import com.fenrera.catdog.models.ListFilter;
import com.fenrera.catdog.models.MyProgress;
import com.fenrera.catdog.models.QuizDescription;
import com.fenrera.catdog.models.Teacher;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

public class QuizzesListDBGateway {
    private DBAccessProvider dbAccessProvider;
    private DBContentValuesProvider contentValuesProvider;

    @Inject
    public QuizzesListDBGateway(DBAccessProvider dbAccessProvider, DBContentValuesProvider contentValuesProvider) {
        this.dbAccessProvider = dbAccessProvider;
        this.contentValuesProvider = contentValuesProvider;
        // Opened here; closeDBConnection and openDBConnection let the caller release and reacquire
        // the connection later.
        this.dbAccessProvider.openConnection();
    }

    /**
     * Returns the link of the row with the highest id, or null when QuizzesList is empty.
     */
    public String getLatestDownloadedQuiz() {
        String result = null;
        Cursor cursor = dbAccessProvider.execQuery("select link from QuizzesList order by id desc limit 1");

        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            result = cursor.getString(0);
        }

        cursor.close();
        return result;
    }

    public void closeDBConnection() {
        dbAccessProvider.closeConnection();
    }

    public void openDBConnection() {
        dbAccessProvider.openConnection();
    }

    /**
     * Returns an open cursor that the caller must close; every branch yields five columns, with
     * the id aliased to _id as Android's CursorAdapter requires, and the fifth is the score, fixed
     * at -1 for to-do rows and 0 for no-quiz rows.
     */
    public Cursor getFilteredQuizzesList(ListFilter filter) {
        String query = null;
        String difficultyFilter = "";

        if(filter.getDifficulty() != ListFilter.FILTER_DIFFICULTY_NO_FILTERS) {
            difficultyFilter = String.format("and difficulty = %d", filter.getDifficulty());
        }

        String searchFilter = "";
        String searchText = filter.getSearchText();

        if (searchText != null && searchText.length() != 0) {
            // Apostrophes are doubled to keep the SQL literal intact, e.g. cat's becomes like
            // '%cat''s%', matching the text anywhere in the title.
            searchFilter = String.format("and title like '%s'", "%" + searchText.replace("'", "''") + "%");
        }

        // A status matching none of these cases leaves query null, and that null is passed to
        // execQuery.
        switch (filter.getStatus()) {
            case ListFilter.FILTER_STATUS_TODO:
                // A NULL quizId counts as unsolved here. Rows with quizId -1 are listed only under
                // FILTER_STATUS_NO_QUIZ.
                query = String.format("select id as _id, quizId, title, questions, -1 from QuizzesList where ((quizId is null or quizId != -1) and (solved is null or solved = 0)) %s %s order by _id desc", difficultyFilter, searchFilter);
                break;
            case ListFilter.FILTER_STATUS_SOLVED:
                query = String.format(
                        "select id as _id, quizId, title, questions, (select highestScore from Attempts where quizId = QuizzesList.quizId) as score from QuizzesList where (solved is not null and solved = 1) %s %s order by _id desc",
                        difficultyFilter, searchFilter
                );
                break;
            case ListFilter.FILTER_STATUS_ATTEMPTED:
                // Attempted means not solved but with at least one question whose correctAnswerId
                // is set, which saveCorrectAnswers records after answers are checked.
                query =
                        String.format("select id as _id, quizId, title, questions, (select highestScore from Attempts where quizId = QuizzesList.quizId) as score " +
                                        "from QuizzesList where (solved is null or solved = 0) and quizId in (%s) %s %s order by _id desc",
                                "select quizId from Questions where correctAnswerId is not null group by quizId", difficultyFilter, searchFilter);
                break;
            case ListFilter.FILTER_STATUS_NO_QUIZ:
                query = String.format("select id as _id, quizId, title, 0, 0 from QuizzesList where quizId == -1 %s %s order by _id desc", difficultyFilter, searchFilter);
                break;
        }

        return dbAccessProvider.execQuery(query);
    }

    /**
     * Save quiz list and topics (topic names)
     * @param descriptions - quiz descriptions with their topic names
     */

    public void saveQuizzes(DescriptionsWithTopics descriptions) {
        // Looks up every topic name with its own query and inserts the ones not found, then
        // inserts quizzes in array order, so later entries get higher row ids.
        ContentValues cv = contentValuesProvider.buildContentValues();
        // quizzes topics
        Map<Integer, String> topicNames = descriptions.getTopicNames();
        Map<Integer, Integer> topicIds = new HashMap<>();  // key, value - topic hash, topic identifier in DB

        if(topicNames.size() > 0) {
            for(Integer topicHash: topicNames.keySet()) {  // hash code of quiz topic text (string)
                String topicName = topicNames.get(topicHash);
                Cursor cursor = dbAccessProvider.execQuery(String.format("select * from TopicNames where topicName = '%s'",
                        topicName != null ? topicName.replace("'", "''") : null));
                int topicId;  // identifier in DB of topic (unique)

                if(cursor.getCount() == 0) {
                    cv.put("topicName", topicName);
                    // insert returns the new rowid, which becomes the topic id; a failed insert
                    // returns -1.
                    topicId = (int)dbAccessProvider.db.insert("TopicNames", null, cv);
                } else {
                    cursor.moveToFirst();
                    // Column 0 of TopicNames is taken as the topic id, as getExistingTopics also
                    // assumes.
                    topicId = cursor.getInt(0);
                }

                // If two hashes repeat, the first id stored for a hash is kept.
                if(!topicIds.containsKey(topicHash)) topicIds.put(topicHash, topicId);
                cursor.close();
            }
        }

        cv.clear();
        // quizzes
        QuizDescription[] quizzes = descriptions.getDescriptions();
        // Teachers are loaded once and the set grows as teachers are inserted, so each teacher is
        // inserted at most once per call.
        HashSet<Integer> savedTeachers = getExistingTeachers();
        int teacherId;

        for(int i = 0; i < quizzes.length; i++) {
            QuizDescription quiz = quizzes[i];

            if(quiz != null) {
                teacherId = quiz.getTeacherId();

                if(!savedTeachers.contains(teacherId)) {
                    saveTeacher(cv, quiz.getTeacher());
                    savedTeachers.add(teacherId);
                }

                cv.put("link", quiz.getUrl());
                cv.put("title", quiz.getTitle());
                cv.put("teacherId", teacherId);
                cv.put("difficulty", quiz.getDifficulty());
                // The new QuizzesList rowid is the quizDescriptionId that links this quiz's
                // topics.
                int descriptionId = (int)dbAccessProvider.db.insert("QuizzesList", null, cv);
                cv.clear();
                int[] topics = quiz.getTopics();  // quiz topics (which were put before into database) for filters in DB

                if(topics != null && topics.length > 0) {
                    for(int y = 0; y < topics.length; y++) {
                        cv.put("quizDescriptionId", descriptionId);
                        // A topic hash missing from topicIds puts a null topicId into the row.
                        cv.put("topicId", topicIds.get(topics[y]));
                        dbAccessProvider.db.insert("Topics", null, cv);
                    }
                }

                cv.clear();
            }
        }
    }

    /**
     * Inserts quizzes from index s - 1 down to e inclusive; with s = 10 and e = 5 it inserts
     * quizzes[9] first and quizzes[5] last, so quizzes[5] gets the highest id and appears first in
     * the id-descending list. savedTeachers is updated in place, so the caller can pass the same
     * set across batches.
     */
    public void saveQuizzes(QuizDescription[] quizzes, Map<Integer, Integer> topicIds, HashSet<Integer> savedTeachers, int s, int e) {
        ContentValues cv = contentValuesProvider.buildContentValues();
        int teacherId;

        for(int i = s - 1; i >= e; i--) {
            QuizDescription quiz = quizzes[i];

            if(quiz != null) {
                teacherId = quiz.getTeacherId();

                if(!savedTeachers.contains(teacherId)) {
                    saveTeacher(cv, quiz.getTeacher());
                    savedTeachers.add(teacherId);
                }

                cv.put("link", quiz.getUrl());
                cv.put("title", quiz.getTitle());
                cv.put("teacherId", teacherId);
                cv.put("difficulty", quiz.getDifficulty());
                int descriptionId = (int)dbAccessProvider.db.insert("QuizzesList", null, cv);
                cv.clear();
                int[] topics = quiz.getTopics();  // quiz topics (which were put before into database) for filters in DB

                if(topics != null && topics.length > 0) {
                    for(int y = 0; y < topics.length; y++) {
                        cv.put("quizDescriptionId", descriptionId);
                        cv.put("topicId", topicIds.get(topics[y]));
                        dbAccessProvider.db.insert("Topics", null, cv);
                    }
                }

                cv.clear();
            }
        }
    }

    /**
     * Unlike the first saveQuizzes overload, existing names are read once into a map; newly
     * inserted names are added to it, so a name appearing under two hashes is inserted only once
     * and both hashes get the same id.
     */
    public Map<Integer, Integer> saveTopics(Map<Integer, String> topicNames) {
        ContentValues cv = contentValuesProvider.buildContentValues();
        HashMap<String, Integer> existingTopics = getExistingTopics();  // topics which were put into database before
        Map<Integer, Integer> topicIds = new HashMap<>();  // key, value - topic hash, topic identifier in DB

        if(topicNames.size() > 0) {
            for(Integer topicHash: topicNames.keySet()) {  // hash code of quiz topic text (string)
                String topicName = topicNames.get(topicHash);
                int topicId;

                if(!existingTopics.containsKey(topicName)) {
                    cv.put("topicName", topicName);
                    topicId = (int)dbAccessProvider.db.insert("TopicNames", null, cv);
                    existingTopics.put(topicName, topicId);
                    cv.clear();
                } else {
                    topicId = existingTopics.get(topicName);
                }

                if(!topicIds.containsKey(topicHash)) topicIds.put(topicHash, topicId);
            }
        }

        return topicIds;
    }

    public MyProgress getProgress() {
        int solved = 0;
        int count = 0;
        // The solved count covers all rows, while the total leaves out rows with quizId -1; e.g.
        // 10 rows with 2 at -1 and 3 solved give MyProgress(3, 8).
        Cursor cursor = dbAccessProvider.execQuery("select (select count(*) from QuizzesList where solved is not null and solved = 1), count(*) from QuizzesList where quizId is null or quizId != -1");

        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            solved = cursor.getInt(0);
            count = cursor.getInt(1);
        }

        cursor.close();
        return new MyProgress(solved, count);
    }

    /**
     * Clears the shared ContentValues afterwards so teacher columns are not inserted into the
     * QuizzesList row that follows.
     */
    private void saveTeacher(ContentValues cv, Teacher teacher) {
        cv.put("teacherId", teacher.getId());
        cv.put("name", teacher.getName());
        cv.put("gravatar", teacher.getGravatar());
        dbAccessProvider.db.insert("Teachers", null, cv);
        cv.clear();
    }

    /**
     * Returns the ids of all stored teachers, empty when the table has none.
     */
    public HashSet<Integer> getExistingTeachers() {
        HashSet<Integer> result = new HashSet<>();
        Cursor cursor = dbAccessProvider.execQuery(String.format("select teacherId from Teachers"));

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) result.add(cursor.getInt(0));
        }

        cursor.close();
        return result;
    }

    /**
     * Maps topic name in column 1 to id in column 0; if a name appears twice, the last row read
     * wins.
     */
    private HashMap<String, Integer> getExistingTopics() {
        HashMap<String, Integer> result = new HashMap<>();
        Cursor cursor = dbAccessProvider.execQuery(String.format("select * from TopicNames"));

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                result.put(cursor.getString(1), cursor.getInt(0));
            }
        }
        cursor.close();
        return result;
    }
}
