/*
 * Shows one quiz as a horizontal, snapping list of question cards, stores the option picked on
 * each question, and hands the answers to the results screen. A controller, kept across rotations
 * through onRetainCustomNonConfigurationInstance, loads the quiz by id and reports back through
 * onCompleted, which builds the adapter once for each loaded quiz. The controller has this screen
 * attached only between onStart and onStop. When the screen is reopened with the
 * show-correct-answers flag, onNewIntent copies the user's answers by question id before
 * reloading, and onCompleted writes them onto the new questions so the adapter can lock the
 * choices and highlight the correct options.
 */
package com.fenrera.catdog.engvidquizzes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenrera.catdog.components.QuizComponent;
import com.fenrera.catdog.controllers.IQuizActivityView;
import com.fenrera.catdog.controllers.QuizController;
import com.fenrera.catdog.models.Answer;
import com.fenrera.catdog.models.Question;
import com.fenrera.catdog.models.Quiz;
import com.fenrera.catdog.models.QuizGivenAnswers;
import com.fenrera.catdog.services.Utils;

import java.util.HashMap;
import java.util.Map;

public class QuizActivity extends BaseActivity implements IQuizActivityView, View.OnClickListener{

    private QuizController controller;
    private RecyclerView pagerView;
    private Button finishQuizBtn;
    private Quiz currentQuiz;
    /**
     * When true, the radio listener ignores taps, and setAnswers colours the correct option and
     * shows explanations; onSaveInstanceState saves it so a rotation keeps the mode.
     */
    private boolean highlightCorrectAnswers;
    /**
     * Maps question id to the option id the user picked, taken from the quiz being replaced;
     * keying by id lets the answers reattach to the reloaded questions by id rather than by
     * position.
     */
    private Map<Integer, Integer> previousAttempt;
    private LinearLayoutManager horizontalLayoutManagaer;
    private PagerViewAdapter pagerViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate already finds this
        // screen's views.
        setContentView(R.layout.activity_quiz);
        super.onCreate(savedInstanceState);
        finishQuizBtn = findViewById(R.id.finishQuizBtn);
        finishQuizBtn.setOnClickListener(this);

        // A controller kept from the previous instance after a rotation is reused; only a fresh
        // start takes a new one from the application's quiz component.
        controller = (QuizController) getLastCustomNonConfigurationInstance();

        if (controller == null) {
            QuizComponent component = MyApplication.getInstance().getQuizComponent();
            controller = component.provideQuizController();
        }

        pagerView = findViewById(R.id.pagerView);

        SnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(pagerView);

        horizontalLayoutManagaer
                = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        pagerView.setLayoutManager(horizontalLayoutManagaer);
        // -1 means no saved id, and getTheQuizFromDB then falls back to the intent extra.
        int quizId = -1;
        if(savedInstanceState != null)
        {
            highlightCorrectAnswers = savedInstanceState.getBoolean(getString(R.string.showCorrectAnswers));
            quizId = savedInstanceState.getInt(getString(R.string.quizId), -1);
        }
        getTheQuizFromDB(quizId);
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        // Kept as the screen's intent, whose quiz id onSaveInstanceState saves.
        setIntent(intent);
        // Content stays hidden until onCompleted shows it for the reloaded quiz.
        showContentLayout(false);
        highlightCorrectAnswers = intent.getBooleanExtra(getString(R.string.showCorrectAnswers), false);
        if(highlightCorrectAnswers)
        {
            // The answers are copied from the current quiz before it is cleared below; onCompleted
            // applies them only while highlightCorrectAnswers is true.
            previousAttempt = new HashMap<>();
            Question questions[] = currentQuiz.getQuestions();
            for(int i = 0; i < questions.length; i++)
            {
                previousAttempt.put(questions[i].getId(), questions[i].getUsersAnswer());
            }
        }
        // With currentQuiz cleared, the next onCompleted treats its quiz as new and rebuilds the
        // adapter instead of only refreshing the button.
        currentQuiz = null;
        int quizId = intent.getIntExtra(getString(R.string.quizId), -1);
        controller.reloadQuizById(quizId);
    }

    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return controller;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(getString(R.string.showCorrectAnswers), highlightCorrectAnswers);
        // The id comes from the intent, not from currentQuiz, so it can be saved even before the
        // quiz has loaded.
        outState.putInt(getString(R.string.quizId), getIntent().getIntExtra(getString(R.string.quizId), -1));
    }


    /**
     * Uses the saved id when one is given and otherwise the intent extra; if both are -1, -1 is
     * still passed to the controller.
     */
    private void getTheQuizFromDB(int quizId)
    {
        if(quizId == -1) {
            Intent intent = getIntent();
            quizId = intent.getIntExtra(getString(R.string.quizId), -1);
        }
        controller.getQuizById(quizId);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop keeps the controller from holding a stopped
        // activity.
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
        // Drops the application's quiz component; a controller kept for a rotation is handed over
        // separately by onRetainCustomNonConfigurationInstance.
        MyApplication.getInstance().removeQuizComponent();
    }

    @Override
    public void onCompleted(Quiz quiz)
    {
        // Only the first result after currentQuiz is cleared sets up the adapter; later calls only
        // refresh the finish button and visibility.
        if (currentQuiz == null)
        {
            currentQuiz = quiz;
            if(previousAttempt != null && highlightCorrectAnswers)//if showing correct answers
            {
                Question questions[] = currentQuiz.getQuestions();
                for(int i = 0; i < questions.length; i++)
                {
                    int id = questions[i].getId();
                    questions[i].setAnswer(previousAttempt.get(id));
                }
            }
            else if(!currentQuiz.canBeFinished())//if it is a first attempt to solve quiz with original questions
            {
                // A quiz that cannot be finished yet is taken as a first attempt, so highlight
                // mode is switched off even when a saved flag restored it.
                highlightCorrectAnswers = false;
            }
            // The adapter shares this Question array, so answers set from the radio buttons are
            // the ones createResultsIntent reads.
            pagerViewAdapter = new PagerViewAdapter(this, quiz.getQuestions());
            pagerView.setAdapter(pagerViewAdapter);
        }
        enableFinishButton();
        showContentLayout(true);
    }


    @Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
            case R.id.finishQuizBtn:
                finishTheQuiz();
                break;
        }
    }

    /**
     * Public because the adapter's radio listener calls it after each answer; it does nothing
     * before a quiz is loaded.
     */
    public void enableFinishButton()
    {
        if(currentQuiz != null)
        finishQuizBtn.setEnabled(currentQuiz.canBeFinished());
    }

    private void finishTheQuiz()
    {
        startActivity(createResultsIntent());
    }

    /**
     * Packs each question's id and chosen answer, by position, into a parcelable QuizGivenAnswers,
     * together with the quiz id, url and video code the results screen reads.
     */
    private Intent createResultsIntent()
    {
        Question questions[] = currentQuiz.getQuestions();
        QuizGivenAnswers answers = new QuizGivenAnswers(questions.length);
        for(int i = 0; i < questions.length; i++)
        {
            answers.setAnswer(i, questions[i].getId(), questions[i].getUsersAnswer());
        }
        Intent intent = new Intent(this, QuizResultsActivity.class);
        intent.putExtra(getString(R.string.quizId), currentQuiz.getQuizId());
        intent.putExtra(getString(R.string.quizUrl), currentQuiz.getUrl());
        intent.putExtra(getString(R.string.youtubeCode), currentQuiz.getYoutubeCode());
        intent.putExtra(getString(R.string.givenAnswers), answers);
        return intent;
    }

    /**
     * An inner class, so it reads the activity's highlightCorrectAnswers directly.
     */
    public class PagerViewAdapter extends RecyclerView.Adapter<PagerViewAdapter.MyViewHolder>
    {
        private Question[] questions;
        private QuizActivity activity;
        public PagerViewAdapter(QuizActivity activity, Question[] questions)
        {
            this.questions = questions;
            this.activity = activity;
        }

        @Override
        public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.question, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {
            // Each underscore becomes five to widen the blank before HTML conversion; for example
            // "I _ here" becomes "I _____ here".
            String questionText = questions[position].getContent().replaceAll("_", "_____");
            holder.questionText.setText(Utils.convertToHtml(questionText));
            // setAnswers removes the group's listener before it rebuilds and re-checks the
            // buttons, so those setChecked calls store nothing; the listener is attached only
            // after that.
            setAnswers(holder, position);
            holder.answerOptions.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                    // A checkedId of -1 is what RadioGroup reports when the selection is cleared;
                    // in highlight mode taps are ignored so the restored answers stay in place.
                    if(checkedId != -1 && !highlightCorrectAnswers)//if not showing correct answers
                    {
                        questions[position].setAnswer(checkedId);
                        if (activity != null) {
                            activity.enableFinishButton();
                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            return questions.length;
        }

        public class MyViewHolder extends RecyclerView.ViewHolder
        {
            public TextView questionText;
            public TextView explanationText;
            public RadioGroup answerOptions;

            public MyViewHolder(View view)
            {
                super(view);
                questionText = view.findViewById(R.id.questionText);
                explanationText = view.findViewById(R.id.explanationText);
                answerOptions = view.findViewById(R.id.quizAnswers);
            }
        }

        private void setAnswers(MyViewHolder holder, int position)
        {
            // Options are rebuilt on each bind because a recycled holder can still hold another
            // question's buttons.
            holder.answerOptions.removeAllViews();
            // A recycled holder may still show another question's explanation.
            holder.explanationText.setVisibility(View.GONE);
            holder.answerOptions.setOnCheckedChangeListener(null);
            Question q = questions[position];
            Answer[] answers = q.getAnswers();
            Context ctx = holder.answerOptions.getContext();
            for(int i = 0; i < answers.length; i++)
            {
                RadioButton rb = (RadioButton) LayoutInflater.from(ctx)
                        .inflate(R.layout.quizoptionitem, holder.answerOptions, false);
                // Using the answer id as the view id makes the group's checkedId the answer id
                // that is stored on the question.
                rb.setId(answers[i].getId());
                rb.setText(answers[i].getText());
                int userAnswer =  q.getUsersAnswer();
                if(userAnswer != -1 && userAnswer == rb.getId())
                    rb.setChecked(true);
                // The highlight and explanation appear only for answered questions; a question
                // with no answer (-1) shows neither.
                if(highlightCorrectAnswers && userAnswer != -1)
                {
                    if(q.getCorrectAnswerId() != -1 && q.getCorrectAnswerId() == rb.getId())
                        rb.setBackgroundColor(Color.CYAN);
                    holder.explanationText.setVisibility(View.VISIBLE);
                    String explanation = q.getExplanation();
                    if(explanation != null)
                        holder.explanationText.setText(explanation);
                    else
                        holder.explanationText.setText("");
                }
                holder.answerOptions.addView(rb);
            }
        }
    }
}
