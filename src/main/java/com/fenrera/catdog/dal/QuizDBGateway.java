/*
 * Reads and writes quiz content in the SQLite tables QuizzesList, Questions, Answers, Teachers,
 * TopicNames, Topics and Attempts through the injected DBAccessProvider, whose connection is
 * opened when the gateway is built. saveQuiz stores a downloaded quiz's questions and answers and
 * then fills in its QuizzesList row, while getLessonByQuizId and getQuizById rebuild Lesson and
 * Quiz models from those rows. getQuizCorrectAnswers and saveCorrectAnswers move per-question
 * correct answers and explanations, and saveAttemptToDB keeps one score row per quiz. The write
 * methods reuse a single ContentValues from DBContentValuesProvider and clear it between rows so
 * that columns meant for one table are not sent with the next insert.
 */
package com.fenrera.catdog.dal;

import android.content.ContentValues;
import android.database.Cursor;

import com.fenrera.catdog.models.Answer;
import com.fenrera.catdog.models.CorrectAnswer;
import com.fenrera.catdog.models.Lesson;
import com.fenrera.catdog.models.Question;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.models.QuizCorrectAnswers;
import com.fenrera.catdog.models.Teacher;

import java.util.ArrayList;

import javax.inject.Inject;

public class QuizDBGateway {
    private DBAccessProvider dbAccessProvider;
    private DBContentValuesProvider provider;

    /*
    - saving lesson with quiz
        quiz:
            (id, quizId)
            [questions] : {
                (question, id, quizId)
                answers: {
                    (id, answer, questionId)
                }
            }
    - saving lesson with no quiz
        (id)
     */

    @Inject
    public QuizDBGateway(DBAccessProvider dbAccessProvider, DBContentValuesProvider provider) {
        this.dbAccessProvider = dbAccessProvider;
        this.provider = provider;
        // Opening here means the gateway can be queried right after injection without a separate
        // open call.
        this.dbAccessProvider.openConnection();
    }

    /**
     * Writes each question and its answers in array order, then updates the QuizzesList row; with
     * a null question array nothing goes into Questions and the questions column is left as it
     * was.
     */
    public void saveQuiz(Quiz quiz) {
        ContentValues cv = provider.buildContentValues();
        int quizId = quiz.getQuizId();
        Question[] questions = quiz.getQuestions();
        int questionsCount = 0;

        if (questions != null) {
            questionsCount = questions.length;
            for (int i = 0; i < questionsCount; i++) {
                Question question = questions[i];
                int questionId = question.getId();
                cv.put("id", questionId);
                cv.put("quizId", quizId);
                cv.put("question", question.getContent());
                dbAccessProvider.db.insert("Questions", null, cv);
                // Cleared before the answers so the question's quizId and question columns are not
                // inserted into Answers.
                cv.clear();
                saveAnswers(cv, question.getAnswers(), questionId);
                // Cleared again so answer columns do not leak into the next question row or into
                // saveAdditionalInfo.
                cv.clear();
            }
        }

        // quiz.getId() selects the QuizzesList row by its own id, while quizId is the value
        // linking the Questions rows.
        saveAdditionalInfo(cv, quiz.getId(), quizId, questionsCount, quiz.getYoutubeCode(), quiz.getDescription());
    }

    /**
     *
     * @param quizDescriptionId - quiz description id (id from quizzes list), not quiz id
     */
    public Lesson getLessonByQuizId(int quizDescriptionId) {
        Lesson lesson;
        // Columns are read by position, so the order in this select fixes indexes 0 to 6 used
        // below; a row with this id is expected to exist.
        Cursor cursor = dbAccessProvider.execQuery("select quizId, title, link, youtube, difficulty, teacherId, description from QuizzesList where id = " + quizDescriptionId);
        cursor.moveToFirst();
        int quizId = cursor.getInt(0);
        String url = cursor.getString(2);

        // A quizId of 0 is treated as a lesson without quiz data, so only the id and url are kept.
        if (quizId == 0) {
            cursor.close();
            lesson = new Lesson(quizDescriptionId, 0);
            lesson.setUrl(url);
        } else {
            String title = cursor.getString(1);
            String youtubeCode = cursor.getString(3);
            int difficulty = cursor.getInt(4);
            int teacherId = cursor.getInt(5);
            String description = cursor.getString(6);
            cursor.close();
            // count(*) yields one row even when the quiz has no questions, giving a count of 0.
            cursor = dbAccessProvider.execQuery("select count(*) from Questions where quizId = " + quizId);
            int questionsCount = 0;

            if (cursor.getCount() > 0) {
                cursor.moveToNext();
                questionsCount = cursor.getInt(0);
            }

            cursor.close();

            cursor = dbAccessProvider.execQuery("select teacherId, name, gravatar from Teachers where teacherId = " + teacherId);
            cursor.moveToFirst();
            Teacher teacher = new Teacher(cursor.getInt(0), cursor.getString(1), cursor.getString(2));
            cursor.close();

            // Topic names come through the Topics link table, which pairs this description id with
            // TopicNames ids.
            cursor = dbAccessProvider.execQuery(String.format("select topicName from TopicNames where id in (select topicId from Topics where quizDescriptionId = %d)", quizDescriptionId));
            ArrayList<String> names = new ArrayList<>();

            while (cursor.moveToNext()) {
                names.add(cursor.getString(0));
            }

            cursor.close();
            String[] topics = names.toArray(new String[names.size()]);
            lesson = new Lesson(quizDescriptionId, quizId, url, title, description, youtubeCode, difficulty, questionsCount, teacher, topics);
        }

        return lesson;
    }

    /**
     * Builds the quiz in three passes: question and answer counts size the arrays, then questions
     * fill them in id order, then answers are read in the same order.
     */
    public Quiz getQuizById(int quizId) {
        Cursor cursor = dbAccessProvider.execQuery("select link, youtube from QuizzesList where quizId = " + quizId);
        cursor.moveToFirst();
        String url = cursor.getString(0);
        String youtubeCode = cursor.getString(1);
        cursor.close();
        int c = 0;

        // first row holds the number of questions, the following rows the answer count of each question
        // (0 for a question without answers)
        cursor = dbAccessProvider.db.rawQuery("select 0, quizId, count(*) from Questions where quizId = ? " +
                "union select 1, q.id, count(a.id) from Questions q left join Answers a on a.questionId = q.id where q.quizId = ? group by q.id order by 1, 2",
                new String[] {String.valueOf(quizId), String.valueOf(quizId)});

        cursor.moveToFirst();
        int questionsCount = cursor.getInt(2);
        // Example: questions 5 with two answers and 7 with none give rows (0, q, 2), (1, 5, 2),
        // (1, 7, 0), so questionsCount is 2 and answersCount becomes {2, 0}.
        int[] answersCount = new int[questionsCount];

        while (cursor.moveToNext()) answersCount[c++] = cursor.getInt(2);

        cursor.close();
        Question[] questions = new Question[questionsCount];

        // Ordering by id matches the order of the per-question counts, so questions[c] receives an
        // array sized by answersCount[c].
        cursor = dbAccessProvider.execQuery(String.format("select id, question, correctAnswerId, explanation from Questions where quizId = %d ORDER BY id", quizId));
        c = 0;

        while (cursor.moveToNext()) {
            questions[c] = new Question(cursor.getInt(0), cursor.getString(1), new Answer[answersCount[c]]);
            int correctAnswerId = cursor.getInt(2);
            String explanation = cursor.getString(3);
            // A stored correctAnswerId of 0 is turned into -1 in the model.
            questions[c].setCorrectAnswer(correctAnswerId == 0 ? -1 : correctAnswerId);
            questions[c].setExplanation(explanation);
            c++;
        }

        cursor.close();
        // Sorting by questionId then id lets the loop below take exactly answersCount[i] rows per
        // question while walking one cursor; with select *, column 0 is read as the answer id and
        // column 2 as its text.
        cursor = dbAccessProvider.execQuery(String.format("select * from Answers where questionId in (select id from Questions where quizId = %d order by quizId) order by questionId, id", quizId));

        for (int i = 0; i < answersCount.length; i++) {
            Answer[] answers = questions[i].getAnswers();

            for (int y = 0; y < answersCount[i]; y++) {
                cursor.moveToNext();
                answers[y] = new Answer(cursor.getInt(0), cursor.getString(2));
            }
        }

        cursor.close();
        return new Quiz(quizId, url, youtubeCode, questions);
    }

    public QuizCorrectAnswers getQuizCorrectAnswers(int quizId) {
        Cursor cursor = dbAccessProvider.execQuery("select id, correctAnswerId, explanation from Questions where quizId = " + quizId);
        QuizCorrectAnswers result = new QuizCorrectAnswers();

        while (cursor.moveToNext()) {
            int answer = cursor.getInt(1);
            // A question whose correctAnswerId is 0 is recorded with a null CorrectAnswer.
            result.setCorrectAnswerForQuestionId(cursor.getInt(0), answer == 0 ? null : new CorrectAnswer(answer, cursor.getString(2)));
        }

        cursor.close();

        cursor = dbAccessProvider.execQuery("select highestScore from Attempts where quizId = " + quizId);

        // The highest score is set only when an Attempts row exists for the quiz.
        if (cursor.moveToNext()) result.setHighestScore(cursor.getInt(0));

        cursor.close();
        return result;
    }

    /**
     * Updates the quiz's Attempts row when exactly one exists, otherwise inserts one; the given
     * score is written as is, with no comparison against the stored highestScore.
     */
    public void saveAttemptToDB(int quizId, int score) {
        Cursor cursor = dbAccessProvider.execQuery("select highestScore from Attempts where quizId = " + quizId);
        boolean update = cursor.getCount() == 1;
        cursor.close();
        ContentValues cv = provider.buildContentValues();
        cv.put("highestScore", score);

        if (update) {
            dbAccessProvider.db.update("Attempts", cv, "quizId = ?", new String[] {String.valueOf(quizId)});
        } else {
            cv.put("quizId", quizId);
            dbAccessProvider.db.insert("Attempts", null, cv);
        }
    }

    public void saveCorrectAnswers(QuizCorrectAnswers correctAnswers) {
        ContentValues cv = provider.buildContentValues();

        for (Integer id : correctAnswers.getQuestionIds()) {
            CorrectAnswer answer = correctAnswers.getCorrectAnswerByQuestionId(id);
            cv.put("correctAnswerId", answer.getCorrectAnswer());

            // An explanation is written only when present, so a null leaves any stored explanation
            // unchanged.
            if (answer.getExplanation() != null) cv.put("explanation", answer.getExplanation());
            dbAccessProvider.db.update("Questions", cv, "id = ?", new String[]{String.valueOf(id)});
            // Clearing stops one question's explanation from being written onto the next question.
            cv.clear();
        }
    }

    public void markQuizAsSolved(int quizId) {
        ContentValues cv = provider.buildContentValues();
        cv.put("solved", 1);
        // Every QuizzesList row carrying this quizId is flagged; the list filters read this solved
        // column.
        dbAccessProvider.db.update("QuizzesList", cv, "quizId = ?", new String[] {String.valueOf(quizId)});
    }

    /**
     * The three keys are overwritten for each answer, so the ContentValues needs no clearing
     * inside the loop.
     */
    private void saveAnswers(ContentValues cv, Answer[] answers, int questionId) {
        for (int y = 0; y < answers.length; y++) {
            Answer answer = answers[y];
            cv.put("id", answer.getId());
            cv.put("questionId", questionId);
            cv.put("answer", answer.getText());
            dbAccessProvider.db.insert("Answers", null, cv);
        }
    }

    /**
     * questions is written only when positive and description only when non-empty, so earlier
     * values survive, while youtube is always overwritten, even with null.
     */
    private void saveAdditionalInfo(ContentValues cv, int quizDescriptionId, int quizId, int questionsCount, String youtubeCode, String description) {
        cv.put("quizId", quizId);
        if (questionsCount > 0) cv.put("questions", questionsCount);
        cv.put("youtube", youtubeCode);
        if (description != null && description.length() > 0) cv.put("description", description);
        dbAccessProvider.db.update("QuizzesList", cv, "id = ?", new String[] {String.valueOf(quizDescriptionId)});
        cv.clear();
    }
}
