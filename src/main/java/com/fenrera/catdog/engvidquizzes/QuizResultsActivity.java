/*
 * Shows the score for a submitted quiz and offers follow-up actions. The quiz id, url, video code
 * and given answers come as intent extras from the quiz screen; onCreate passes them to a
 * controller, kept across rotations, which answers through onCompleted or onError. Retrying after
 * an error sends the same request with the last argument set to true. The retry and see-answers
 * buttons reopen QuizActivity with the show-correct-answers flag set to false or true.
 */
package com.fenrera.catdog.engvidquizzes;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenrera.catdog.components.QuizResultsComponent;
import com.fenrera.catdog.controllers.IResultsActivityView;
import com.fenrera.catdog.controllers.QuizResultsController;
import com.fenrera.catdog.models.QuizGivenAnswers;
import com.fenrera.catdog.services.Utils;

public class QuizResultsActivity extends ActivityWithErrorLayout implements IResultsActivityView
{
    private QuizResultsController controller;
    private TextView resultTextView;
    private Button tryAgainButton;
    private Button seeAnswersButton;
    private Button watchVideoButton;
    private Button markAsSolvedButton;
    private Button showLessonsListButton;
    private Button openStatsButton;
    private String quizUrl;
    private String youtubeCode;
    private QuizGivenAnswers givenAnswers;
    private int quizId;

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setContentView(R.layout.activity_quiz_results);
        super.onCreate(savedInstanceState);
        resultTextView = findViewById(R.id.resultTextView);
        tryAgainButton = findViewById(R.id.tryAgainButton);
        tryAgainButton.setOnClickListener(this);
        watchVideoButton = findViewById(R.id.watchButton);
        watchVideoButton.setOnClickListener(this);
        seeAnswersButton = findViewById(R.id.seeAnswersButton);
        seeAnswersButton.setOnClickListener(this);
        showLessonsListButton = findViewById(R.id.showLessonsListButton);
        showLessonsListButton.setOnClickListener(this);
        markAsSolvedButton = findViewById(R.id.markAsSolvedButton);
        markAsSolvedButton.setOnClickListener(this);
        openStatsButton = findViewById(R.id.openStatsButton);
        openStatsButton.setOnClickListener(this);
        controller =  (QuizResultsController) getLastCustomNonConfigurationInstance();
        if (controller == null) {
            QuizResultsComponent component = MyApplication.getInstance().getQuizResultsComponent();
            controller = component.provideQuizResultsController();
        }
        Intent intent = getIntent();
        quizId = intent.getIntExtra(getString(R.string.quizId), -1);
        quizUrl = intent.getStringExtra(getString(R.string.quizUrl));
        youtubeCode = intent.getStringExtra(getString(R.string.youtubeCode));
        givenAnswers = intent.getParcelableExtra(getString(R.string.givenAnswers));
        // The last argument is false for this first request and true when tryAgain repeats it.
        controller.getCorrectAnswers(quizId, quizUrl, givenAnswers, false);
    }

    @Override
    protected void tryAgain()
    {
        // After the base class's own retry handling, the request is sent again with the same
        // extras.
        super.tryAgain();
        controller.getCorrectAnswers(quizId, quizUrl, givenAnswers, true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The controller is attached only while started, so it holds no stopped activity.
        controller.setActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.setActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeQuizResultsComponent();
    }
    @Override
    public void onCompleted(int result, boolean explanationsAvailable)
    {
        // When explanations exist, the see-answers label gets a " (!)" suffix.
        if(explanationsAvailable)
            seeAnswersButton.setText(getString(R.string.seeCorrectAnswers) + " (!)");
        // Shows the score over the number of question ids; for example 7 correct of 10 answers
        // shows "7 / 10".
        resultTextView.setText(result + " / " + givenAnswers.getQuestionIds().length);
        showContentLayout(true);
    }

    @Override
    public void onError() {
        showError();
    }

    /**
     * Re-enables the mark button that onClick disables while markAsSolved runs.
     */
    @Override
    public void quizStatusChanged() {
        enableMarkButton(true);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the switch then handles this screen's buttons.
        super.onClick(v);
        switch(v.getId())
        {
            case R.id.tryAgainButton:
                startActivity(createQuizActivityIntent(quizId, false));
                break;
            case R.id.watchButton:
                Utils.watchOnYoutube(getApplicationContext(),
                        getString(R.string.youtubeUrl) + youtubeCode);
                break;
            case R.id.seeAnswersButton:
                startActivity(createQuizActivityIntent(quizId, true));
                break;
            case R.id.showLessonsListButton:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.markAsSolvedButton:
                // Disabled until quizStatusChanged, so repeated taps don't send the request again
                // while it runs.
                enableMarkButton(false);
                controller.markAsSolved(quizId);
                break;
            case R.id.openStatsButton:
                startActivity(new Intent(this, StatsActivity.class));
                break;
        }
    }

    private void enableMarkButton(boolean enabled)
    {
        markAsSolvedButton.setEnabled(enabled);
    }

    /**
     * Carries the quiz id and the flag that QuizActivity reads to choose between a new attempt and
     * showing the correct answers.
     */
    private Intent createQuizActivityIntent(int quizId, boolean showCorrectAnswers)
    {
        Intent intent = new Intent(this, QuizActivity.class);
        intent.putExtra(getString(R.string.quizId), quizId);
        intent.putExtra(getString(R.string.showCorrectAnswers), showCorrectAnswers);
        return intent;
    }
}
