package com.fenrera.catdog.engvidquizzes;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * An Activity with the "no connection/try again" layout.
 */
public abstract class ActivityWithErrorLayout extends BaseActivity implements View.OnClickListener {
    // the layout shown when a connection error occurs
    private ViewGroup errorLayout;
    // the button on the errorLayout
    private Button tryAgainButton;
    // the error label
    private TextView errorLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Subclasses must call setContentView before super.onCreate, otherwise these lookups find
        // no views and setOnClickListener throws.
        errorLayout = findViewById(R.id.errorLayout);
        tryAgainButton = findViewById(R.id.tryAgainOnErrorButton);
        tryAgainButton.setOnClickListener(this);
        errorLabel = findViewById(R.id.errorLabel);
    }

    /**
     * Hide the error layout and show the loading/content layout.
     * @param showContent Whether to show the central content layout.
     */
    @Override
    protected void showContentLayout(boolean showContent) {
        // The error layout is hidden first so that only one of the three layouts ends up visible.
        errorLayout.setVisibility(View.INVISIBLE);
        super.showContentLayout(showContent);
    }

    /**
     * Hide all but the error layout.
     */
    protected void showError() {
        loadingLayout.setVisibility(View.INVISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        // The label is set on every call, so the text always reads as a connection error.
        errorLabel.setText(getString(R.string.noConnectionError));
        tryAgainButton.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Make the progress bar visible again; derived classes add their own retry logic.
     */
    protected void tryAgain() {
        showContentLayout(false);
    }

    @Override
    public void onClick(View v) {
        // Subclasses that call super.onClick get the retry handling. Other ids are ignored here.
        if (v.getId() == R.id.tryAgainOnErrorButton) {
            tryAgain();
        }
    }
}
