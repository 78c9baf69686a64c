/*
 * Covers saving the lessons list and querying it with filters. Setup opens one database shared by
 * a list gateway and a quiz gateway. lesson() builds descriptions that all share one teacher and
 * the Grammar topic, and titles() runs a ListFilter and collects the titles it returns. The async
 * tests capture every Message sent to a main-looper Handler and check the order and arguments of
 * the progress and completion messages. The filter test puts lessons into each status and checks
 * what every filter returns.
 */
package com.fenrera.catdog.dal;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fenrera.catdog.models.Answer;
import com.fenrera.catdog.models.CorrectAnswer;
import com.fenrera.catdog.models.DescriptionsWithTopics;
import com.fenrera.catdog.models.ListFilter;
import com.fenrera.catdog.models.Question;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.models.QuizCorrectAnswers;
import com.fenrera.catdog.models.QuizDescription;
import com.fenrera.catdog.models.Teacher;
import com.fenrera.catdog.services.ListPartitioner;
import com.fenrera.catdog.services.MessageCodes;
import com.fenrera.catdog.services.ThreadPoolProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import host.Host;

@RunWith(RobolectricTestRunner.class)
public class QuizzesListDBGatewayTest {
    private QuizzesListDBGateway gateway;
    private QuizDBGateway quizGateway;

    @Before
    public void openDB() {
        DBAccessProvider access = new DBAccessProvider(new DBHelper(RuntimeEnvironment.getApplication()));
        gateway = new QuizzesListDBGateway(access, new DBContentValuesProvider());
        quizGateway = new QuizDBGateway(access, new DBContentValuesProvider());
    }

    /**
     * Every lesson gets teacher 1 and the Grammar topic key, so saving several of them stores only
     * one teacher.
     */
    private static QuizDescription lesson(String url, String title, int difficulty) {
        return new QuizDescription(url, title, difficulty, new Teacher(1, "T", "g"),
                new ArrayList<>(Arrays.asList("Grammar".hashCode())));
    }

    /**
     * Column 2 is read as the title. For the solved filter, column 4 is appended as the best
     * score, giving for example "A 1".
     */
    private List<String> titles(int status, int difficulty, String search) {
        ListFilter filter = new ListFilter(status, difficulty);
        filter.setSearchText(search);
        List<String> titles = new ArrayList<>();
        // try-with-resources closes the cursor once its rows are read.
        try (Cursor cursor = gateway.getFilteredQuizzesList(filter)) {
            while (cursor.moveToNext()) {
                // the solved list carries the best score
                titles.add(cursor.getString(2) + (status == ListFilter.FILTER_STATUS_SOLVED ? " " + cursor.getInt(4) : ""));
            }
        }
        return titles;
    }

    @Test
    public void savesTheListOldestFirstReportingProgressBySection() {
        Map<Integer, String> topics = new HashMap<>();
        topics.put("Grammar".hashCode(), "Grammar");
        // newest first, with the unused slots that the parser leaves
        QuizDescription[] list = {lesson("c", "C", 1), lesson("b", "B", 2), lesson("a", "A", 4), null, null};
        List<Message> messages = new ArrayList<>();
        // Message.obtain(m) copies each message, because the looper recycles the original after
        // the callback returns and keeping m itself could later show another message's fields.
        Handler handler = new Handler(Looper.getMainLooper(), m -> messages.add(Message.obtain(m)));

        new AsyncQuizzesListDBGateway(gateway, new ListPartitioner(), new ThreadPoolProvider())
                .saveQuizzesListToDBAsync(handler, new DescriptionsWithTopics(list, topics));
        // Progress messages come first, so the wait ends only on the final LIST_LIST_ALL_SAVED and
        // not on the first message.
        Host.waitFor("the saved list", () -> !messages.isEmpty() && messages.get(messages.size() - 1).what == MessageCodes.LIST_LIST_ALL_SAVED);

        // Three real lessons, with the two null slots ignored, give four progress messages (0 of 3
        // up to 3 of 3) and then one completion.
        assertEquals(5, messages.size());
        for (int i = 0; i < 4; i++) {
            assertEquals(MessageCodes.LIST_LOADING_PROGRESS_CHANGED, messages.get(i).what);
            assertEquals(i, messages.get(i).arg1);
            assertEquals(3, messages.get(i).arg2);
        }
        // On completion, arg1 carries the 3 lessons saved and obj the url of the newest, "c",
        // which is also what getLatestDownloadedQuiz returns.
        assertEquals(3, messages.get(4).arg1);
        assertEquals("c", messages.get(4).obj);
        assertEquals("c", gateway.getLatestDownloadedQuiz());
        // The to-do list with no difficulty filter comes back newest first: C, B, A.
        assertEquals(Arrays.asList("C", "B", "A"), titles(ListFilter.FILTER_STATUS_TODO, 0, null));
        // All three lessons share teacher 1, so only one teacher row exists.
        assertEquals(1, gateway.getExistingTeachers().size());
    }

    @Test
    public void aListWithNoLessonSavesNothingAndKeepsTheLatestStored() {
        // Lesson "a" is stored first so that a latest url exists that an empty save must leave in
        // place.
        gateway.saveQuizzes(new QuizDescription[] {lesson("a", "A", 1)}, new HashMap<>(), gateway.getExistingTeachers(), 1, 0);
        AsyncQuizzesListDBGateway async = new AsyncQuizzesListDBGateway(gateway, new ListPartitioner(), new ThreadPoolProvider());
        // an empty list, and one of the unused slots alone that the parser leaves
        for (QuizDescription[] list : new QuizDescription[][] {{}, {null, null}}) {
            List<Message> messages = new ArrayList<>();
            async.saveQuizzesListToDBAsync(new Handler(Looper.getMainLooper(), m -> messages.add(Message.obtain(m))),
                    new DescriptionsWithTopics(list, new HashMap<>()));
            // Only one reply is expected, so waiting for the first message is enough.
            Host.waitFor("the reply", () -> !messages.isEmpty());

            assertEquals(1, messages.size()); // no progress of 0 out of 0
            assertEquals(MessageCodes.LIST_LIST_ALL_SAVED, messages.get(0).what);
            // Nothing was saved, so arg1 is 0 and obj is still "a", the latest url stored before.
            assertEquals(0, messages.get(0).arg1);
            assertEquals("a", messages.get(0).obj);
        }
    }

    @Test
    public void filtersByStatusDifficultyAndSearch() {
        Map<Integer, String> topics = new HashMap<>();
        topics.put("Grammar".hashCode(), "Grammar");
        // "Don't" carries an apostrophe for the search check below. The difficulties 3, 3, 6 and 1
        // let the difficulty filter keep D while dropping B.
        QuizDescription[] list = {lesson("d", "Don't", 3), lesson("c", "C", 3), lesson("b", "B", 6), lesson("a", "A", 1)};
        gateway.saveQuizzes(list, gateway.saveTopics(topics), gateway.getExistingTeachers(), 4, 0);
        // ids: a 1, b 2, c 3, d 4; a has a solved quiz, b an attempted one, c no quiz
        Question[] questions = {new Question(11, "q", new Answer[] {new Answer(101, "x")})};
        // A's quiz 10 gets an attempt scoring 1 and is then marked solved.
        Quiz quizA = new Quiz(1, 10, questions);
        quizGateway.saveQuiz(quizA);
        quizGateway.saveQuiz(new Quiz(2, 20, new Question[] {new Question(21, "q", new Answer[0])}));
        quizGateway.saveQuiz(new Quiz(3, -1, null));
        QuizCorrectAnswers answers = new QuizCorrectAnswers();
        // B gains only a stored correct answer and no saveAttemptToDB call, yet it lists as
        // attempted below.
        answers.setCorrectAnswerForQuestionId(21, new CorrectAnswer(201, null));
        quizGateway.saveCorrectAnswers(answers);
        quizGateway.saveAttemptToDB(10, 1);
        quizGateway.markQuizAsSolved(10);

        // To-do holds D, whose page was never saved, and B. It holds neither A, which is solved,
        // nor C, which has no quiz.
        assertEquals(Arrays.asList("Don't", "B"), titles(ListFilter.FILTER_STATUS_TODO, 0, null));
        assertEquals(Arrays.asList("B"), titles(ListFilter.FILTER_STATUS_ATTEMPTED, 0, null));
        assertEquals(Arrays.asList("A 1"), titles(ListFilter.FILTER_STATUS_SOLVED, 0, null));
        assertEquals(Arrays.asList("C"), titles(ListFilter.FILTER_STATUS_NO_QUIZ, 0, null));
        // Difficulty 3 keeps D and drops B, which is 6. C is also 3 but has no quiz, so the to-do
        // status leaves it out.
        assertEquals(Arrays.asList("Don't"), titles(ListFilter.FILTER_STATUS_TODO, 3, null));
        // The lower-case "don'" still finds "Don't", so the search ignores case and copes with the
        // apostrophe.
        assertEquals(Arrays.asList("Don't"), titles(ListFilter.FILTER_STATUS_TODO, 0, "don'"));
        // Four lessons minus C, which has no quiz, give 3 quizzes, of which only A is solved.
        assertEquals(3, gateway.getProgress().getQuizzesCount());
        assertEquals(1, gateway.getProgress().getSolvedCount());
    }
}
