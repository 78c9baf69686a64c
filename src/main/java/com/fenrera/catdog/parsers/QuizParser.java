package com.fenrera.catdog.parsers;

import com.fenrera.catdog.models.Quiz;

import javax.inject.Inject;

public class QuizParser {
    private LessonPageParser pageParser;
    private QuizAreaParser areaParser;

    @Inject
    public QuizParser(LessonPageParser pageParser, QuizAreaParser areaParser) {
        this.pageParser = pageParser;
        this.areaParser = areaParser;
    }

    /**
     * Parses quiz from its HTML code.
     * @param data HTML code of the page
     * @param quizDescriptionId quiz description to which the quiz belongs
     * @return parsed quiz
     */
    public Quiz parseQuiz(String data, int quizDescriptionId) {
        String quizArea = pageParser.extractTheQuizArea(data);
        String youtubeCode = pageParser.extractYoutubeCode(data);
        Quiz quiz;

        // A page without a quiz area still yields a Quiz, with id -1 and null questions. The
        // YouTube code and description may be null too.
        if (quizArea.equals("")) {
            quiz = new Quiz(quizDescriptionId, -1, null);
        } else {
            quiz = areaParser.parseQuiz(quizArea, quizDescriptionId);
        }

        quiz.setYoutubeCode(youtubeCode);
        String description = pageParser.extractLessonDescription(data);
        quiz.setDescription(description);
        return quiz;
    }
}
