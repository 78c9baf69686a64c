package com.fenrera.catdog.parsers;

import com.fenrera.catdog.models.ParsedAnswer;

import java.util.Map;

import javax.inject.Inject;

public class ResultsParser {
    private LessonPageParser pageParser;
    private QuizResultsAreaParser resultsAreaParser;

    @Inject
    public ResultsParser(LessonPageParser pageParser, QuizResultsAreaParser resultsAreaParser) {
        this.pageParser = pageParser;
        this.resultsAreaParser = resultsAreaParser;
    }

    /**
     * Parses results from HTML code of the page.
     * @param data HTML code of the page
     * @return parsed results
     */
    public Map<Integer, ParsedAnswer> parseQuizResults(String data) {
        // A page without "quiz_body" gives an empty area and so an empty map. Keys are 0-based
        // question positions.
        String area = pageParser.extractTheQuizResultsArea(data);
        return resultsAreaParser.parseResultsArea(area);
    }
}
