package com.fenrera.catdog.parsers;

import com.fenrera.catdog.models.ParsedAnswer;

import java.util.HashMap;
import java.util.Map;

public class QuizResultsAreaParser {
    /**
     * Converts HTML code of quiz results to readable form.
     * @param area HTML code
     * @return answers IDs and explanations for each question
     */
    public Map<Integer, ParsedAnswer> parseResultsArea(String area) {
        Map<Integer, ParsedAnswer> results = new HashMap<>();
        int startPos = 0;
        int questionCounter = 0;
        int endPos;

        // Keys are the 0-based positions of the "show-question" blocks. Every block needs a
        // following "</p>", or substring throws.
        while ((startPos = area.indexOf("show-question", startPos)) != -1) {
            endPos = area.indexOf("</p>", startPos);
            String question = area.substring(startPos, endPos);
            ParsedAnswer answer = parseQuestion(question);
            results.put(questionCounter, answer);
            startPos = endPos;
            questionCounter++;
        }
        return results;
    }

    /**
     * Converts HTML code of a question's results to its correct answer and explanation.
     * @param question HTML code
     * @return parsed answer
     */
    private ParsedAnswer parseQuestion(String question) {
        int answerNum = 0;
        int startPos = 0;
        int endPos;
        // positions[0] is the index of the correct item and positions[1] the index of the user's
        // item; -1 means no item is marked. One item may carry both marks.
        int[] positions = {-1, -1};
        String answerData;

        while ((startPos = question.indexOf("<li", startPos)) != -1) {
            endPos = question.indexOf("</li>", startPos);
            answerData = question.substring(startPos, endPos);

            if (answerData.indexOf("correct-answer") != -1) {
                positions[0] = answerNum;
            }

            if (answerData.indexOf("user-answer") != -1) {
                positions[1] = answerNum;
            }

            // Scanning stops as soon as both marks have been seen.
            if (positions[0] != -1 && positions[1] != -1) {
                break;
            }

            answerNum++;
            startPos = endPos;
        }

        String explanation = question.substring(question.indexOf("ion'>", startPos) + 5).trim();
        // An empty explanation is stored as null.
        if (explanation.length() == 0) {
            explanation = null;
        }

        return new ParsedAnswer(positions[0], positions[1], explanation);
    }
}
