/*
 * Shows one lesson, looked up by the description id in the launching intent, and links to its quiz
 * and its video. A LessonController does the downloading. It is kept across configuration changes
 * through onRetainCustomNonConfigurationInstance. It is attached in onStart and detached in
 * onStop, so its callbacks onCompleted, onError and displayTheAvatar reach only a started
 * activity. The first lesson passed to onCompleted fills every view and swaps the loading layout
 * for the content. Errors show the shared error layout, and its retry button calls tryAgain, which
 * restarts the download.
 */
package com.fenrera.catdog.engvidquizzes;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrera.catdog.components.LessonComponent;
import com.fenrera.catdog.controllers.ILessonActivityView;
import com.fenrera.catdog.controllers.LessonController;
import com.fenrera.catdog.models.Difficulty;
import com.fenrera.catdog.models.Lesson;
import com.fenrera.catdog.services.Utils;

/**
 * An Activity displaying a particular lesson info (from the EngVid site)
 * and a button linking to the corresponding quiz.
 */
public class LessonActivity
        extends ActivityWithErrorLayout
        implements ILessonActivityView
{
    // The class encapsulating the lesson and its download
    private LessonController lessonController;
    // UI
    private ImageView avatar;
    private TextView lessonTitleTextView;
    private TextView lessonDescriptionTextView;
    private TextView teacherNameTextView;
    private Button takeTheQuizBtn;
    private Button watchOnYoutubeBtn;
    private LinearLayout leftPanelLayout;
    private LinearLayout rightPanelLayout;
    // The downloaded lesson
    private Lesson lesson;
    // Params for the textviews showed for each difficulty level
    private LinearLayout.LayoutParams difficultyLevelLayoutParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before super.onCreate, because BaseActivity and
        // ActivityWithErrorLayout call findViewById in their own onCreate and would get null views
        // otherwise.
        setContentView(R.layout.activity_lesson);
        super.onCreate(savedInstanceState);

        // UI
        avatar = findViewById(R.id.teacherAvatar);
        lessonTitleTextView = findViewById(R.id.lessonTitle);
        lessonDescriptionTextView = findViewById(R.id.lessonDescription);
        teacherNameTextView = findViewById(R.id.teacherNameTextView);
        leftPanelLayout = findViewById(R.id.leftPanelLayout);
        rightPanelLayout = findViewById(R.id.rightPanelLayout);
        takeTheQuizBtn = findViewById(R.id.takeTheQuizBtn);
        takeTheQuizBtn.setOnClickListener(this);
        watchOnYoutubeBtn = findViewById(R.id.watchOnYoutubeBtn);
        watchOnYoutubeBtn.setOnClickListener(this);

        // Restore the lesson controller or create a new one if there is none.
        lessonController = (LessonController) getLastCustomNonConfigurationInstance();
        // This is null on a fresh start; after a configuration change it is the controller
        // returned by onRetainCustomNonConfigurationInstance, so the same controller keeps
        // working.
        if(lessonController == null) {
            LessonComponent component = MyApplication.getInstance().getLessonComponent();
            lessonController = component.provideLessonController();
        }

        // One params object is shared by every difficulty label added in onCompleted, centring
        // each one in the left panel.
        difficultyLevelLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        difficultyLevelLayoutParams.gravity = Gravity.CENTER;

        // Automatically initiate the lesson download.
        downloadQuiz();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The controller reports only while the activity is started; onStop clears it again.
        lessonController.setActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lessonController.setActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the cached component makes the next getLessonComponent call build a new one. A
        // retained controller is unaffected, since it is held through
        // onRetainCustomNonConfigurationInstance and not through the component.
        MyApplication.getInstance().removeLessonComponent();
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return lessonController;
    }

    @Override
    public void onCompleted(Lesson lesson) {
        // Only the first non-null lesson fills the views; any other call just refreshes the avatar
        // through displayTheAvatar.
        if(this.lesson == null && lesson != null)
        {
            this.lesson = lesson;
            int questionsCount = lesson.getQuestionsCount();
            // With zero questions the button shows the quizless text and is disabled, so no quiz
            // can be started.
            if(questionsCount > 0) {
                takeTheQuizBtn.setText(String.format(
                        getString(R.string.takeTheQuiz),
                        lesson.getQuestionsCount()
                ));
            }
            else {
                takeTheQuizBtn.setText(getString(R.string.quizlessLesson));
                takeTheQuizBtn.setEnabled(false);
            }

            lessonTitleTextView.setText(Utils.convertToHtml(lesson.getTitle()));

            if (lesson.getDescription() != null)
                lessonDescriptionTextView.setText(Utils.convertToHtml(lesson.getDescription()));

            teacherNameTextView.setText(lesson.getTeacher().getName());

            String[] difficultyNames = getResources().getStringArray(R.array.listDifficulties);
            // Each returned value is an index into difficultyNames; for example {0, 2} adds the
            // labels at positions 0 and 2.
            int[] difficulties = Difficulty.getDifficulties(lesson.getDifficulty());
            for (int i = 0; i < difficulties.length; ++i) {
                TextView difficulty = new TextView(this);
                difficulty.setLayoutParams(difficultyLevelLayoutParams);
                difficulty.setText(difficultyNames[difficulties[i]]);
                leftPanelLayout.addView(difficulty);
            }

            String[] topics = lesson.getTopicNames();
            for (int i = 0; i < topics.length; ++i) {
                TextView topic = new TextView(this);
                topic.setText(Utils.convertToHtml(topics[i]));
                rightPanelLayout.addView(topic);
            }

            String gravatar = lesson.getTeacher().getGravatar();
            // A cached avatar file is shown at once; otherwise the controller downloads it and
            // later calls displayTheAvatar.
            if (Utils.checkWhetherAvatarExists(getApplicationContext(), gravatar)) {
                avatar.setImageBitmap(Utils.getAvatarByName(getApplicationContext(), gravatar));
            }
            else {
                // Start downloading the avatar. When the download is complete,
                // the activity will display the avatar from the file.
                lessonController.downloadTeacherAvatar(gravatar);
            }

            // The content is shown without waiting for the avatar download.
            this.showContentLayout(true);
        }
        else {
            displayTheAvatar();
        }
    }

    @Override
    public void onError() {
        showError();
    }

    @Override
    public void displayTheAvatar() {
        // This relies on this.lesson having been stored by onCompleted.
        String gravatar = lesson.getTeacher().getGravatar();
        if (Utils.checkWhetherAvatarExists(getApplicationContext(), gravatar)) {
            Bitmap bmp = Utils.getAvatarByName(getApplicationContext(), gravatar);
            avatar.setImageBitmap(bmp);
        }
    }

    @Override
    protected void tryAgain() {
        // The parent call brings back the loading layout before the download is requested again.
        super.tryAgain();
        downloadQuiz();
    }

    @Override
    public void onClick(View v) {
        // The parent call handles the error layout's retry button, and the switch below handles
        // the two lesson buttons.
        super.onClick(v);

        switch(v.getId()) {
            case R.id.takeTheQuizBtn:
                Intent intent = new Intent(this, QuizActivity.class);
                // QuizActivity receives the quiz id under the key taken from the quizId string
                // resource.
                intent.putExtra(getString(R.string.quizId), lesson.getQuizId());
                startActivity(intent);
                break;

            case R.id.watchOnYoutubeBtn:
                Utils.watchOnYoutube(this.getApplicationContext(), getString(R.string.youtubeUrl) + lesson.getYoutubeCode());
                break;

            default:
                break;
        }
    }

    // Download the lesson for the description id passed to the activity
    private void downloadQuiz() {
        Intent intent = getIntent();
        // A missing extra gives -1, which is passed to the controller unchanged.
        int descriptionId = intent.getIntExtra(getString(R.string.quizDescriptionId), -1);
        lessonController.getTheLesson(descriptionId);
    }
}
