/*
 * Pairs an array of quiz descriptions with a map from topic id to topic name, so that a list and
 * the names for its topic ids travel together as one result.
 */
package com.fenrera.catdog.models;

import java.util.Map;

public class DescriptionsWithTopics {

    private QuizDescription[] descriptions;
    private Map<Integer, String> topicNames;

    public DescriptionsWithTopics(QuizDescription[] descriptions, Map<Integer, String> topicNames) {
        this.descriptions = descriptions;
        this.topicNames = topicNames;
    }

    public QuizDescription[] getDescriptions() {
        return descriptions;
    }

    public Map<Integer, String> getTopicNames() {
        return topicNames;
    }
}
