/*
 * Feeds QuizzesListParser a hand-built list page of three lessons, newest first, followed by a
 * script whose result_count is four. DOMAIN.length() is passed so the parser cuts the domain off
 * each link. Checks each lesson's url, title, difficulty and teacher, and the shared topic names.
 * Checks that parsing stops at the url of the newest stored lesson.
 */
package com.fenrera.catdog.parsers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenrera.catdog.models.DescriptionsWithTopics;
import com.fenrera.catdog.models.QuizDescription;

import org.junit.Test;

public class QuizzesListParserTest {
    private static final String DOMAIN = "http://h:1/";

    /**
     * Each lesson has a link, a teacher avatar whose path and alt text carry the teacher number, a
     * title span, and item spans for levels and topics.
     */
    private static String lesson(String slug, int teacher, String title, String items) {
        return "<div class=\"lesson\"><a href='" + DOMAIN + slug + "/'><img src=\"" + DOMAIN
                + "avatar/hash" + teacher + "?s=40\" class=\"avatar user-" + teacher
                + "-avatar\" alt=\"Photo of teacher Name " + teacher + "\" /></a><span>" + title
                + "</span>" + items + "</div>\n";
    }

    private static final String PAGE = "<html><body><div class=\"list\">\n"
            + lesson("c", 2, "Third", "<span class=\"item\">3-advanced</span>"
                    + "<span class=\"item\">2-intermediate</span><span class=\"item\">&nbsp;Grammar</span>")
            + lesson("b", 1, "Second", "<span class=\"item\">1-beginner</span>"
                    + "<span class=\"item\">Idioms</span><span class=\"item\">&nbsp;Grammar</span>")
            + lesson("a", 2, "First", "<span class=\"item\">x-none</span><span class=\"item\">2-intermediate</span>")
            + "</div><script>var result_count = 4;</script></body></html>";

    @Test
    public void readsLessonsTeachersLevelsAndTopics() {
        // null means that no lesson is stored yet, so the whole page is read.
        DescriptionsWithTopics parsed = new QuizzesListParser().parseQuizzesList(PAGE, DOMAIN.length(), null);
        QuizDescription[] lessons = parsed.getDescriptions();

        assertEquals(4, lessons.length);
        assertNull(lessons[3]); // result_count names more lessons than the page holds
        assertEquals("c", lessons[0].getUrl());
        assertEquals("Third", lessons[0].getTitle());
        // Third's levels sum to 6: 4 for advanced plus 2 for intermediate.
        assertEquals(6, lessons[0].getDifficulty()); // advanced counts 4
        assertEquals(1, lessons[1].getDifficulty());
        assertEquals(0, lessons[2].getDifficulty()); // a level that is not a number ends the items
        // The name follows "Photo of teacher " in the alt text, and the hash is the avatar path
        // without its query.
        assertEquals("Name 2", lessons[0].getTeacher().getName());
        assertEquals("hash2", lessons[0].getTeacher().getGravatar());
        // Lessons with the same teacher number share one teacher object.
        assertSame(lessons[0].getTeacher(), lessons[2].getTeacher());
        // The two topic names are Grammar, with its &nbsp; dropped, and Idioms; lessons hold
        // indexes into that list.
        assertEquals(2, parsed.getTopicNames().size());
        assertEquals("Grammar", parsed.getTopicNames().get(lessons[0].getTopics()[0]));
        assertEquals(lessons[0].getTopics()[0], lessons[1].getTopics()[1]);
    }

    @Test
    public void stopsAtTheNewestStoredLesson() {
        // "b" is the newest stored url, so parsing stops there and returns only the newer lesson
        // "c".
        QuizDescription[] lessons =
                new QuizzesListParser().parseQuizzesList(PAGE, DOMAIN.length(), "b").getDescriptions();

        assertEquals(1, lessons.length);
        assertEquals("c", lessons[0].getUrl());
    }
}
