package com.fenrera.catdog.parsers;

/**
 * Every extractor finds fragments by plain substring search on fixed markers, so any change in the
 * page markup changes the results.
 */
public class LessonPageParser {
    /**
     * Extracts YouTube code of the video on the page.
     * @param data HTML of the page
     * @return YouTube identifier of the video
     */
    public String extractYoutubeCode(String data) {
        String youtubeCode;

        // Searching for identifier of the video.
        int startPos = data.indexOf("/embed/");
        // No embed marker gives null, not an empty string.
        if (startPos == -1) {
            youtubeCode = null;
        } else {
            int endPos = data.indexOf("\">", startPos);
            // 7 is the length of "/embed/", so ".../embed/abc123\">" gives "abc123". Without a
            // following quote and '>', the substring call throws.
            youtubeCode = data.substring(startPos + 7, endPos);
        }
        return youtubeCode;
    }

    /**
     * Returns HTML of the quiz with the lesson.
     * @param data HTML of the page
     * @return HTML of the quiz
     */
    public String extractTheQuizArea(String data) {
        String quizArea;
        int startPos = data.indexOf("quiz-area");
        if (startPos == -1) {
            // Empty, not null, because QuizParser checks for "" to detect a page without a quiz.
            quizArea = "";
        } else {
            int endPos = data.indexOf("</form>", startPos);
            // Skip the marker and the rest of its tag.
            quizArea = data.substring(startPos + 12, endPos);
        }
        return quizArea;
    }

    /**
     * Returns HTML with the results of the submitted quiz.
     * @param data HTML of the page
     * @return HTML with the results
     */
    public String extractTheQuizResultsArea(String data) {
        String quizResultsArea;
        int startPos = data.indexOf("quiz_body");
        if (startPos == -1) {
            quizResultsArea = "";
        } else {
            int endPos = data.indexOf("<script>", startPos);
            // Unlike the quiz area, this result keeps the "quiz_body" marker and stops before the
            // next script tag.
            quizResultsArea = data.substring(startPos, endPos);
        }
        return quizResultsArea;
    }

    /**
     * Extracts description of the lesson.
     * @param data HTML of the page
     * @return description of the lesson
     */
    public String extractLessonDescription(String data) {
        String description;
        int startPos = data.indexOf("featured_description");
        if (startPos == -1) {
            description = null;
        } else {
            startPos = data.indexOf(">", startPos) + 1;
            int endSpanPos = data.indexOf("</span>", startPos);

            // If a span opens before the first closing span, the text starts inside it; otherwise
            // it starts right after the marker's tag.
            int startSpanPos = data.indexOf("<span>", startPos);
            if (startSpanPos != -1 && startSpanPos < endSpanPos) {
                startPos = startSpanPos + "<span>".length();
            }

            description = data.substring(startPos, endSpanPos);
        }
        return description;
    }
}
