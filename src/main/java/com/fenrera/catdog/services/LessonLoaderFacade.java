/*
 * Fetches a lesson from the database and, when the lesson has no stored quiz yet, downloads that
 * quiz instead of returning the lesson. getTheLesson keeps the caller's Handler and asks the
 * gateway for the lesson with a Handler that routes the reply to handleMessage on this object.
 * Avatar downloads are passed straight to AvatarLoaderService.
 */
package com.fenrera.catdog.services;

import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.dal.AsyncQuizDBGateway;
import com.fenrera.catdog.models.Lesson;

import javax.inject.Inject;

public class LessonLoaderFacade implements Handler.Callback {

    private LessonLoaderService loaderService;
    private AvatarLoaderService avatarLoaderService;
    private AsyncQuizDBGateway gateway;
    private Handler parentHandler;

    @Inject
    public LessonLoaderFacade(AsyncQuizDBGateway gateway,
                              LessonLoaderService loaderService,
                              AvatarLoaderService avatarLoaderService) {
        this.gateway = gateway;
        this.loaderService = loaderService;
        this.avatarLoaderService = avatarLoaderService;
    }

    public void getTheLesson(Handler parentHandler, int quizDescriptionId) {
        this.parentHandler = parentHandler;
        // new Handler(this) binds to the calling thread's Looper, so the gateway's reply is
        // handled on that thread.
        gateway.getLessonByQuizId(new Handler(this), quizDescriptionId);
    }

    public void downloadAvatar(Handler parentHandler, String gravatar) {
        avatarLoaderService.downloadAvatar(parentHandler, gravatar);
    }

    @Override
    public boolean handleMessage(Message message) {
        // Every message sent to this callback is expected to carry a Lesson in obj.
        Lesson lesson = (Lesson) message.obj;
        // A quiz id of 0 is read as no quiz saved for this lesson. LessonLoaderService then
        // downloads, parses and saves the quiz, and replies to parentHandler itself.
        if (lesson.getQuizId() == 0) {
            loaderService.downloadQuiz(parentHandler, lesson.getId(), lesson.getUrl());
        } else {
            Message msg = new Message();
            msg.obj = lesson;
            parentHandler.sendMessage(msg);
        }
        return true;
    }
}
