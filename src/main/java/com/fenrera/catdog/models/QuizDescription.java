/*
 * A quiz description with a list of topic ids, which it exposes as a plain int array, and a
 * teacher id taken from its teacher.
 */
package com.fenrera.catdog.models;

import java.util.ArrayList;

public class QuizDescription extends QuizDescriptionBase {

    private ArrayList<Integer> topics;

    public QuizDescription() {

    }

    public QuizDescription(String url, String title, int difficulty, Teacher teacher, ArrayList<Integer> topics) {
        this.url = url;
        this.title = title;
        this.difficulty = difficulty;
        this.topics = topics;
        this.teacher = teacher;
    }

    public int getTeacherId() {
        // Returns -1 for a description that has no teacher.
        return this.teacher == null ? -1 : this.teacher.getId();
    }

    public int[] getTopics() {
        // Copies the boxed ids into a new array, so changing the result does not touch the list; a
        // null list gives an empty array.
        int[] topicIds;
        if (this.topics == null) {
            topicIds = new int[0];
        } else {
            int size = this.topics.size();
            topicIds = new int[size];
            for (int i = 0; i < size; i++) {
                topicIds[i] = this.topics.get(i);
            }
        }
        return topicIds;
    }
}
