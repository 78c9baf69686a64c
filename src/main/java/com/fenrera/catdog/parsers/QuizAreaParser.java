package com.fenrera.catdog.parsers;

import com.fenrera.catdog.models.Answer;
import com.fenrera.catdog.models.Question;
import com.fenrera.catdog.models.Quiz;

import java.util.ArrayList;

public class QuizAreaParser {
    /**
     * Parses quiz from its HTML code.
     * @param quizArea HTML code of the quiz
     * @param quizDescriptionId quiz description to which the quiz belongs
     * @return parsed quiz
     */
    public Quiz parseQuiz(String quizArea, int quizDescriptionId) {
        // Get the id of the quiz
        int startPos = quizArea.indexOf("id=");
        int endPos = quizArea.indexOf(">", startPos);
        // 9 skips "id='quiz_", and endPos - 1 drops the closing quote, so "id='quiz_42'>" gives
        // 42.
        int id = Integer.valueOf(quizArea.substring(startPos + "id='quiz_".length(), endPos - 1));

        // Parse questions
        String questionString;
        startPos = endPos + 1;
        ArrayList<Question> questionsList = new ArrayList<>();
        // Each question ends with "</label></div>". Text after the last marker is ignored, and no
        // marker at all gives an empty question array.
        while (true) {
            endPos = quizArea.indexOf("</label></div>", startPos);
            if (endPos == -1) {
                // End of questions
                break;
            }

            // Get description of the question
            questionString = quizArea.substring(startPos, endPos);
            Question question = parseOneQuestion(questionString);
            questionsList.add(question);
            startPos = endPos + "</label></div>".length();
        }

        Question[] questions = new Question[questionsList.size()];
        return new Quiz(quizDescriptionId, id, questionsList.toArray(questions));
    }

    /**
     * Adds results to the quiz.
     * @param quizResultsArea HTML code with the results
     * @param questions questions to which the results should be applied
     */
    public void parseQuizResults(String quizResultsArea, Question[] questions) {
        // The n-th "<ul>" block is applied to questions[n], so blocks must come in question order
        // and must not outnumber the array.
        int startPos = 0;
        int nextStartPos = 0;
        int answerNumber = 0;
        int questionNumber = 0;
        for (;;) {
            startPos = quizResultsArea.indexOf("<ul>", startPos);

            if (startPos == -1) {
                break;
            }

            int endPos = quizResultsArea.indexOf("</p>", startPos);
            String questionString = quizResultsArea.substring(startPos, endPos);
            // answerNumber counts list items, so the items must follow the order of getAnswers().
            // A block with no "correct-answer" item makes indexOf return -1, and the substring
            // call throws.
            for (;;) {
                nextStartPos = questionString.indexOf("<li", nextStartPos);
                int nextEndPos = questionString.indexOf("</li>", nextStartPos);
                String answerString = questionString.substring(nextStartPos, nextEndPos);
                if (answerString.indexOf("correct-answer") != -1) {
                    questions[questionNumber].setCorrectAnswer(
                            questions[questionNumber].getAnswers()[answerNumber].getId()
                    );
                    break;
                }
                nextStartPos = nextEndPos;
                answerNumber++;
            }

            // Get the explanation
            String explanation = questionString.substring(questionString.lastIndexOf(">") + 1).trim();

            if (explanation.length() > 0) {
                questions[questionNumber].setExplanation(explanation);
            }

            startPos = endPos;
            answerNumber = 0;
            nextStartPos = 0;
            questionNumber++;
        }

    }

    /**
     * Replaces sequences of blanks with a single blank;
     *
     * @param content question's content
     * @return content with sequences of blanks replaced
     */
    private String replaceAllBlanks(String content) {
        // For example, "Fill ___ in __" becomes "Fill _ in _". The first underscore goes in with
        // the prefix, so the builder is never empty when its last character is checked.
        int startBlanksPos = content.indexOf("_");
        String contentWithoutBlanks;
        if (startBlanksPos != -1) {
            StringBuilder builder = new StringBuilder();
            builder.append(content.substring(0, startBlanksPos + 1));
            for (int i = startBlanksPos + 1; i < content.length(); i++) {
                char currentChar = content.charAt(i);
                if (currentChar != '_') {
                    builder.append(currentChar);
                } else if (builder.charAt(builder.length() - 1) != '_') {
                    builder.append(currentChar);
                }
            }
            contentWithoutBlanks = builder.toString();
        } else {
            contentWithoutBlanks = content;
        }
        return contentWithoutBlanks;
    }

    /**
     * Parses question from its HTML code.
     * @param data HTML code of the question
     * @return parsed question
     */
    private Question parseOneQuestion(String data) {
        int startPos = data.indexOf("content");
        int endPos = data.indexOf("</div>", startPos);
        // "content'>" is 9 characters: the marker, its closing quote and '>'.
        String content = data.substring(startPos + "content'>".length(), endPos);
        content = replaceAllBlanks(content);

        // id
        startPos = data.indexOf("value='");
        endPos = data.indexOf("/>", startPos);
        // endPos - 2 drops the closing quote and the blank before "/>", so "value='17' />" gives
        // 17.
        int id = Integer.valueOf(data.substring(startPos + "value='".length(), endPos - 2));
        String answerString;
        startPos = endPos + 2;
        ArrayList<Answer> answersList = new ArrayList<>();

        // Get answers
        for (;;) {
            // Each answer ends with "</span>"; parseOneAnswer reads the text after the piece's
            // first "<span>".
            endPos = data.indexOf("</span>", startPos);
            if (endPos == -1) {
                break;
            }
            answerString = data.substring(startPos, endPos);
            Answer answer = parseOneAnswer(answerString);
            answersList.add(answer);
            startPos = endPos + "</span>".length();
        }

        Answer[] answers = new Answer[answersList.size()];
        return new Question(id, content.trim(), answersList.toArray(answers));
    }

    /**
     * Parses answer from its HTML code.
     * @param data HTML code of the answer
     * @return parsed answer
     */
    private Answer parseOneAnswer(String data) {
        int startPos = data.indexOf("answer-id");
        int endPos = data.indexOf("'", startPos);
        // The id runs from just after "answer-id=" to the next single quote.
        int id = Integer.valueOf(data.substring(startPos + "answer-id=".length(), endPos));
        endPos = data.indexOf("<span>", endPos);

        String description = data.substring(endPos + "<span>".length(), data.length());
        return new Answer(id, description.trim());
    }
}
