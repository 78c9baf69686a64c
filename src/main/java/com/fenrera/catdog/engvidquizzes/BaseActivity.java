package com.fenrera.catdog.engvidquizzes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * An Activity with a content layout and loading layout with the progress
 * bar. By default there is a method to show one or another.
 */
public abstract class BaseActivity extends AppCompatActivity {
    // the activity's central content layout
    protected ViewGroup contentLayout;
    // the layout showing a progress bar
    protected ViewGroup loadingLayout;
    // the progress bar
    protected ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These views exist only if the subclass set its content view before calling
        // super.onCreate.
        loadingLayout = findViewById(R.id.loadingLayout);
        contentLayout = findViewById(R.id.contentLayout);
        progressBar = findViewById(R.id.progressBar);
    }

    /**
     * Show or hide the central content layout, depending on "showContent",
     * and hide or show the loading layout accordingly.
     * @param showContent Whether to show the central content layout.
     */
    protected void showContentLayout(boolean showContent) {
        if(showContent) {
            // Only the loading layout is hidden; the progress bar keeps whatever visibility it
            // had.
            loadingLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        }
        else {
            contentLayout.setVisibility(View.INVISIBLE);
            // A subclass may have hidden the progress bar (MainActivity sets it GONE on progress),
            // so it is shown again here.
            progressBar.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }
}
