/*
 * Feeds QuizParser hand-built lesson pages. HEAD holds the video iframe and the featured
 * description. question builds one question div with its id in a hidden input and one radio input
 * per answer, whose id attribute carries the answer id. The tests check the ids, the texts and the
 * fallback for a page with no quiz area.
 */
package com.fenrera.catdog.parsers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrera.catdog.models.Answer;
import com.fenrera.catdog.models.Question;
import com.fenrera.catdog.models.Quiz;

import org.junit.Test;

public class QuizParserTest {
    private static final String HEAD = "<html><body><iframe src=\"https://video/embed/Code7\"></iframe>\n"
            + "<div class=\"featured_description\"><span>About it.</span></div>\n";

    /**
     * For example, question(52, "Next", 504, 505) gives a div with hidden value 52 and radios with
     * ids answer-id=504 and answer-id=505.
     */
    private static String question(int id, String content, int... answers) {
        StringBuilder html = new StringBuilder("<div class='question'><div class='content'>" + content
                + "</div><input type='hidden' name='question_id[]' value='" + id + "' />");
        for (int answer : answers) {
            html.append("<label><input type='radio' name='answer-").append(id).append("' id='answer-id=")
                    .append(answer).append("' /><span> option ").append(answer).append(" </span>");
        }
        return html.append("</label></div>\n").toString();
    }

    private final QuizParser parser = new QuizParser(new LessonPageParser(), new QuizAreaParser());

    @Test
    public void readsTheQuizFromTheLessonPage() {
        // 9 is passed in as the lesson's list id and comes back from getId, while the form id
        // quiz_50 gives the quiz id 50.
        Quiz quiz = parser.parseQuiz(HEAD + "<div class='quiz-area'>\n<form id='quiz_50'>\n"
                + question(51, " I ___ here, __ you? ", 501, 502, 503) + question(52, "Next", 504, 505)
                + "<input type='submit' value='Finish' />\n</form></div></body></html>", 9);

        assertEquals(9, quiz.getId());
        assertEquals(50, quiz.getQuizId());
        assertEquals("Code7", quiz.getYoutubeCode());
        assertEquals("About it.", quiz.getDescription());
        Question[] questions = quiz.getQuestions();
        assertEquals(2, questions.length);
        assertEquals(51, questions[0].getId());
        // The content is trimmed and each run of underscores collapses to a single underscore.
        assertEquals("I _ here, _ you?", questions[0].getContent());
        Answer[] answers = questions[0].getAnswers();
        assertArrayEquals(new int[] {501, 502, 503},
                new int[] {answers[0].getId(), answers[1].getId(), answers[2].getId()});
        // The span text " option 502 " is trimmed.
        assertEquals("option 502", answers[1].getText());
        assertEquals(2, questions[1].getAnswers().length);
    }

    @Test
    public void aPageWithoutQuizAreaGivesQuizIdMinusOne() {
        // A page with no quiz area still yields the video code and the description.
        Quiz quiz = parser.parseQuiz(HEAD + "</body></html>", 9);

        assertEquals(-1, quiz.getQuizId());
        assertNull(quiz.getQuestions());
        assertEquals("Code7", quiz.getYoutubeCode());
        assertEquals("About it.", quiz.getDescription());
    }
}
