/*
 * Checks that ResultsParser, built from a LessonPageParser and a QuizResultsAreaParser, maps each
 * question's position on a results page to its correct option, given option and explanation.
 */
package com.fenrera.catdog.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenrera.catdog.models.ParsedAnswer;

import org.junit.Test;

import java.util.Map;

public class ResultsParserTest {

    @Test
    public void readsTheCorrectAndGivenPositionsAndTheExplanation() {
        // The first question has the user's pick at option 1 and the correct answer at option 2;
        // the second has one option with both marks and an empty explanation.
        String page = "<html><div id=\"quiz_body\">"
                + "<div class='show-question'><ul><li class='a'>x</li><li class='a user-answer'>y</li>"
                + "<li class='a correct-answer'>z</li></ul><p class='explanation'> Why. </p></div>"
                + "<div class='show-question'><ul><li class='a correct-answer user-answer'>x</li></ul>"
                + "<p class='explanation'></p></div></div><script>done</script></html>";
        Map<Integer, ParsedAnswer> answers =
                new ResultsParser(new LessonPageParser(), new QuizResultsAreaParser()).parseQuizResults(page);

        assertEquals(2, answers.size());
        assertEquals(2, answers.get(0).getCorrectAnswer());
        assertEquals(1, answers.get(0).getGivenAnswer());
        assertEquals("Why.", answers.get(0).getExplanation());
        assertEquals(0, answers.get(1).getCorrectAnswer());
        assertEquals(0, answers.get(1).getGivenAnswer());
        // An empty explanation paragraph is expected to come back as null.
        assertNull(answers.get(1).getExplanation());
    }
}
