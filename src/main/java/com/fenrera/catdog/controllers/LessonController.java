/*
 * Loads a lesson and a teacher avatar through LessonLoaderFacade and passes the results to
 * whichever ILessonActivityView is attached. Each request gives the facade a Handler wrapping this
 * controller, so every reply comes back through handleMessage, which updates the status fields and
 * notifies the view if one is set. The loaded lesson is kept, so setActivity can replay it to a
 * view attached later, with no second load.
 */
package com.fenrera.catdog.controllers;

import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.models.Lesson;
import com.fenrera.catdog.models.TaskStatus;
import com.fenrera.catdog.services.LessonLoaderFacade;
import com.fenrera.catdog.services.MessageCodes;

public class LessonController implements Handler.Callback {

    private TaskStatus status = TaskStatus.Pending;
    private TaskStatus avatarLoadingStatus = TaskStatus.Pending;
    private ILessonActivityView activity;
    private Lesson lesson = null;
    private LessonLoaderFacade loaderFacade;

    public LessonController(LessonLoaderFacade facade)
    {
        loaderFacade = facade;
    }

    public void getTheLesson(int descriptionId) {
        // A request that is Started or Finished is not resent; after an Error (set by
        // NETWORK_FAILURE) calling again retries the load.
        if (status == TaskStatus.Pending || status == TaskStatus.Error) {
            status = TaskStatus.Started;
            loaderFacade.getTheLesson(new Handler(this), descriptionId);
        }
    }

    public void downloadTeacherAvatar(String gravatar)
    {
        // The avatar is requested only while Pending, so repeated calls after the first are
        // ignored.
        if(avatarLoadingStatus == TaskStatus.Pending)
        {
            avatarLoadingStatus = TaskStatus.Started;
            loaderFacade.downloadAvatar(new Handler(this), gravatar);
        }
    }

    /**
     *
     * @param acceptor - activity which accepts the lesson
     */
    public void setActivity(ILessonActivityView acceptor) {
        this.activity = acceptor;

        if (activity != null) {
            // A lesson finished while no view was attached is delivered as soon as one is set.
            if (status == TaskStatus.Finished) {
                notifyTheActivity(lesson);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what)
        {
            case MessageCodes.NETWORK_FAILURE: //error
                status = TaskStatus.Error;
                if(activity != null)
                    activity.onError();
                break;
            // The facade answers with a lesson id in arg1 instead of a lesson, so the load is
            // issued again for that id.
            case MessageCodes.QUIZ_SAVED_TO_DB: //redirection - load the lesson with the given id
                loaderFacade.getTheLesson(new Handler(this), msg.arg1);
                break;
            case MessageCodes.AVATAR_DOWNLOADED: //avatar downloaded
                avatarLoadingStatus = TaskStatus.Finished;
                if(activity != null)
                    activity.displayTheAvatar();
                break;
            // Every other code is taken as a finished load with the Lesson in obj.
            default: //the lesson has been loaded
                status = TaskStatus.Finished;
                lesson = (Lesson)msg.obj;
                notifyTheActivity(lesson);
                break;
        }
        return true;
    }

    private void notifyTheActivity(Lesson lesson) {
        if (activity != null) {
            activity.onCompleted(lesson);
        }
    }
}
