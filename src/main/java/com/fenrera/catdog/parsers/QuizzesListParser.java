package com.fenrera.catdog.parsers;

import com.fenrera.catdog.models.DescriptionsWithTopics;
import com.fenrera.catdog.models.Difficulty;
import com.fenrera.catdog.models.QuizDescription;
import com.fenrera.catdog.models.Teacher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuizzesListParser {
    /**
     * Retrieves all quizzes from the HTML page containing them.
     *
     * @param html HTML code of the page
     * @param domainLen length of the site's domain string
     * @param latestQuizUrl link of the latest quiz which we have in the local database
     * @return Loaded list of quizzes
     */
    public DescriptionsWithTopics parseQuizzesList(String html, int domainLen,
                                                         String latestQuizUrl) {
        Map<Integer, String> topicNames = new HashMap<>();
        Map<Integer, Teacher> teachers = new HashMap<>();

        // The array is sized from the count in the page script. Unused slots stay null, and
        // parsing more quizzes than that count overflows the array.
        int quizzesCount = getQuizzesCount(html);
        QuizDescription[] downloadedQuizzes = new QuizDescription[quizzesCount];
        int quizzesLoaded = 0;

        int startPos = 0;
        int endPos = 0;
        for (;;) {
            // Looking for the end of the quiz information
            endPos = html.indexOf("</div>", startPos);
            if (endPos == -1) {
                break;
            }

            // Proceed to parsing the quiz
            String oneQuizData = html.substring(startPos, endPos + "</div>".length());
            // teachers lives only for this call. It lets each teacher be parsed once and shared by
            // every quiz with that id.
            QuizDescription quiz = parseOneQuiz(oneQuizData, domainLen, topicNames, teachers);
            if (quiz != null) {
                downloadedQuizzes[quizzesLoaded++] = quiz;
                // Matching is against the quiz URL. If the match is the third loaded quiz, only
                // the first two are returned.
                if (quiz.getUrl().equals(latestQuizUrl)) {
                    // The latest cached quiz is reached; it and the quizzes after it are
                    // left out.
                    QuizDescription[] realDownloadedQuizzes = new QuizDescription[quizzesLoaded - 1];
                    for (int i = 0; i < quizzesLoaded - 1; i++) {
                        realDownloadedQuizzes[i] = downloadedQuizzes[i];
                    }
                    return new DescriptionsWithTopics(realDownloadedQuizzes, topicNames);
                }
            }
            startPos = endPos + "</div>".length();
        }

        return new DescriptionsWithTopics(downloadedQuizzes, topicNames);
    }

    /**
     * Extracts the amount of quizzes found on the current page.
     * @param html HTML of the page
     * @return amount of quizzes found on the page
     */
    private int getQuizzesCount(String html) {
        // Find the JS code
        int scriptStartPos = html.lastIndexOf("<script");
        // Only the last script tag is searched; a page with no "<script" makes substring throw.
        String scriptCode = html.substring(scriptStartPos);

        // Get quizzes count
        int resultsCountStartPos = scriptCode.indexOf("result_count");
        // The count is the text between '=' and ';' after "result_count", so "result_count = 25;"
        // gives 25.
        int quizzesCountStartPos = scriptCode.indexOf("=", resultsCountStartPos) + 1;
        String quizzesCountString = scriptCode.substring(quizzesCountStartPos,
                scriptCode.indexOf(";", resultsCountStartPos)).trim();
        return Integer.valueOf(quizzesCountString);
    }

    /**
     * Parses data about one quiz.
     * @param html HTML of the page
     * @param domainLen amount of symbols in the site's domain
     * @param topicNames dictionary containing ids of the topics and their names
     * @param teachers dictionary containing ids of the teachers and information about them
     * @return information about the quiz
     */
    private QuizDescription parseOneQuiz(String html, int domainLen,
                                         Map<Integer, String> topicNames,
                                         Map<Integer, Teacher> teachers) {
        QuizDescription quiz;

        // QuizDescription title and url
        int startPos = html.indexOf("'");
        // Null means the block is not a quiz; the caller skips it without using an array slot.
        if (startPos == -1) {
            quiz = null;
        } else {
            int endPos = html.indexOf("'", startPos + 1);
            // Drops domainLen characters after the opening quote and the last character before the
            // closing quote. With domainLen 4, "'abcdxyz/'" gives "xyz".
            String url = html.substring(startPos + 1 + domainLen, endPos - 1);

            // Teacher info
            startPos = html.indexOf("<img", endPos);
            int teacherInfoPos = startPos;
            endPos = html.indexOf("/>", startPos + 1);
            startPos = html.indexOf("user-", startPos);

            if (startPos == -1) {
                quiz = null;
            } else {
                // The teacher id sits between "user-" and "-avatar", so "user-8-avatar" gives 8.
                int endOfTeachersIdPos = html.indexOf("-avatar", startPos);
                int teacherId = Integer.valueOf(html.substring(startPos + "user-".length(),
                        endOfTeachersIdPos));

                Teacher teacher;
                if (teachers.containsKey(teacherId)) {
                    teacher = teachers.get(teacherId);
                } else {
                    teacher = parseTeacher(html, teacherInfoPos, teacherId);
                    teachers.put(teacherId, teacher);
                }

                // Title
                startPos = html.indexOf("<span", endPos);
                endPos = html.indexOf("</span>", startPos + 1);
                String title = html.substring(html.indexOf(">", startPos) + 1, endPos);

                // Difficulty and topics ids
                ArrayList<Integer> topics = new ArrayList<>();
                // Only the text after the title is passed on, so nothing before it is read as a
                // topic or difficulty.
                int difficulty = getDifficultyAndTopics(html.substring(endPos), topicNames, topics);

                quiz = new QuizDescription(url, title, difficulty, teacher, topics);
            }
        }
        return quiz;
    }

    /**
     * Returns the difficulty and the topics of the quiz.
     * @param data part of html code of the page containing info about the difficulty and topics
     * @param topicNames dictionary containing ids of the topics and their names
     * @param topics buffer for topics ids
     * @return the quiz difficulty
     */
    private int getDifficultyAndTopics(String data, Map<Integer, String> topicNames,
                                       ArrayList<Integer> topics) {
        int startPos = 0;
        int endPos;
        int diff = 0;
        while ((startPos = data.indexOf("item\">", startPos)) != -1) {
            endPos = data.indexOf("</", startPos);
            String databaseName = data.substring(startPos + "item\">".length(), endPos);

            // Everything up to the last "nbsp;" is cut off. The remaining name needs at least two
            // characters, because its second character decides between difficulty ('-') and topic.
            if (databaseName.indexOf("nbsp;") != -1) {
                databaseName = databaseName.substring(databaseName.lastIndexOf("nbsp;") +
                        "nbsp;".length());
            }

            // Check if it is a difficulty or a topic
            if (databaseName.charAt(1) != '-') {
                // It is a topic.
                int topicId = databaseName.hashCode();
                // Topic ids are String hash codes, so equal names share an id across quizzes.
                // Different names with equal hash codes keep the first name stored.
                if (!topicNames.containsKey(topicId)) {
                    topicNames.put(topicId, databaseName);
                }

                topics.add(topicId);
            } else {
                // This is a difficulty.
                try {
                    // The leading digit is added to the total, with 3 mapped to
                    // Difficulty.Advanced. A non-digit stops all further items and returns the
                    // total so far.
                    int val = Integer.parseInt(databaseName.substring(0, 1));
                    switch (val) {
                        case 3: diff += Difficulty.Advanced; break;
                        default: diff += val; break;
                    }
                } catch (NumberFormatException e) {
                    // Not a difficulty number: stop parsing.
                    break;
                }
            }
            startPos = endPos;
        }

        return diff;
    }

    /**
     * Parses the information about the teacher.
     * @param html html page which is being parsed
     * @param startPos starting position for searching in the string
     * @param teacherId teacher's id
     * @return information about the teacher
     */
    private Teacher parseTeacher(String html, int startPos, int teacherId) {
        startPos = html.indexOf("avatar/", startPos);
        int endPos = html.indexOf("?s=", startPos);
        // The avatar is the text between "avatar/" and "?s=".
        String avatar = html.substring(startPos + "avatar/".length(), endPos);

        // The name starts at a fixed offset after "alt=".
        startPos = html.indexOf("alt=", endPos) + 22;
        // The 22 counts from the start of "alt=", so 18 characters after it are skipped. The name
        // then runs to the next double quote.
        endPos = html.indexOf("\"", startPos);
        String teacherName = html.substring(startPos, endPos);

        return new Teacher(teacherId, teacherName, avatar);
    }
}
