/*
 * Exercises QuizDBGateway against an emulated SQLite database that first holds two lessons saved
 * through QuizzesListDBGateway. One test shows a lesson reading back as little more than its link
 * until its quiz page is saved, and then joined with the teacher, topics and difficulty from the
 * list. Another checks that each question is read back with only its own answers. The third checks
 * that a lesson page without a quiz keeps its video and has no questions.
 */
package com.fenrera.catdog.dal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.fenrera.catdog.models.Answer;
import com.fenrera.catdog.models.Lesson;
import com.fenrera.catdog.models.Question;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.models.QuizDescription;
import com.fenrera.catdog.models.Teacher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuizDBGatewayTest {
    private QuizDBGateway gateway;

    @Before
    public void saveTwoLessons() {
        DBAccessProvider access = new DBAccessProvider(new DBHelper(RuntimeEnvironment.getApplication()));
        QuizzesListDBGateway list = new QuizzesListDBGateway(access, new DBContentValuesProvider());
        Map<Integer, String> topics = new HashMap<>();
        // Topics are keyed by the hash of their name, the same key the "quiz" lesson lists below.
        topics.put("Grammar".hashCode(), "Grammar");
        Teacher teacher = new Teacher(7, "Ann", "hash7");
        QuizDescription[] lessons = {
                new QuizDescription("no-quiz", "No quiz", 4, teacher, new ArrayList<>()),
                new QuizDescription("quiz", "Quiz", 3, teacher, new ArrayList<>(Arrays.asList("Grammar".hashCode())))};
        // The array runs newest first while ids are given oldest first, so the last entry, "quiz",
        // gets id 1.
        list.saveQuizzes(lessons, list.saveTopics(topics), list.getExistingTeachers(), 2, 0); // ids: quiz 1, no-quiz 2
        gateway = new QuizDBGateway(access, new DBContentValuesProvider());
    }

    @Test
    public void aLessonIsOnlyItsLinkUntilItsPageIsSaved() {
        // No page has been saved yet, so the quiz id reads back as 0 and only the url is checked.
        Lesson lesson = gateway.getLessonByQuizId(1);
        assertEquals(0, lesson.getQuizId());
        assertEquals("quiz", lesson.getUrl());

        // Lesson 1 gets quiz 10 with two questions and three answers in all. The question count,
        // 2, is what the lesson reports.
        Quiz quiz = new Quiz(1, 10, new Question[] {
                new Question(11, "a", new Answer[] {new Answer(111, "x"), new Answer(112, "y")}),
                new Question(12, "b", new Answer[] {new Answer(121, "z")})});
        quiz.setYoutubeCode("V1");
        quiz.setDescription("About");
        gateway.saveQuiz(quiz);
        lesson = gateway.getLessonByQuizId(1);

        assertEquals(10, lesson.getQuizId());
        assertEquals("Quiz", lesson.getTitle());
        assertEquals("V1", lesson.getYoutubeCode());
        assertEquals("About", lesson.getDescription());
        // Difficulty, teacher and topics are not in the Quiz object. They show that the saved page
        // is joined with the lesson row stored by the list gateway.
        assertEquals(3, lesson.getDifficulty());
        assertEquals(2, lesson.getQuestionsCount());
        assertEquals("Ann", lesson.getTeacher().getName());
        assertArrayEquals(new String[] {"Grammar"}, lesson.getTopicNames());
    }

    @Test
    public void aQuizIsReadBackWithEachQuestionsOwnAnswers() {
        // the quiz id above its question ids, and a question without answers
        gateway.saveQuiz(new Quiz(1, 50, new Question[] {
                new Question(11, "a", new Answer[] {new Answer(111, "x"), new Answer(112, "y")}),
                new Question(12, "b", new Answer[0]),
                new Question(13, "c", new Answer[] {new Answer(131, "z")})}));
        // Question 12 has no answers and sits between two that do. If answers were not kept per
        // question, 12 would show another question's answer or 13 would lose its own.
        Question[] questions = gateway.getQuizById(50).getQuestions();

        assertEquals(3, questions.length);
        assertEquals(2, questions[0].getAnswers().length);
        assertEquals(0, questions[1].getAnswers().length);
        assertEquals("z", questions[2].getAnswers()[0].getText());
    }

    @Test
    public void aLessonWithoutQuizKeepsItsVideoAndNoQuestions() {
        // A quiz id of -1 with null questions marks lesson 2's page as having no quiz, so saving
        // must cope without a question array.
        Quiz page = new Quiz(2, -1, null);
        page.setYoutubeCode("V2");
        gateway.saveQuiz(page);
        Lesson lesson = gateway.getLessonByQuizId(2);

        // The stored -1 reads back as -1, apart from the 0 seen for a lesson whose page was never
        // saved.
        assertEquals(-1, lesson.getQuizId());
        assertEquals(0, lesson.getQuestionsCount());
        assertEquals("V2", lesson.getYoutubeCode());
        // Lesson "no-quiz" was saved with an empty topic list, hence no topic names.
        assertEquals(0, lesson.getTopicNames().length);
    }
}
