package com.fenrera.catdog.controllers;

import com.fenrera.catdog.models.Lesson;

public interface ILessonActivityView {

    /**
     * Displays the lesson
     * @param lesson
     */
    void onCompleted(Lesson lesson);

    /**
     * Called by LessonController once the teacher avatar download has finished.
     */
    void displayTheAvatar();
    void onError();
}
