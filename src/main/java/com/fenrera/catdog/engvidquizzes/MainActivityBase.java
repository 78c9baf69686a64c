/*
 * Adds a second progress bar for loading the list, found after the parent layouts in onCreate, and
 * hides it whenever showContentLayout switches to the loading state.
 */
package com.fenrera.catdog.engvidquizzes;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

public class MainActivityBase extends ActivityWithErrorLayout {
    // Shows the progress of the quizzes list loading
    protected ProgressBar listLoadingProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listLoadingProgressBar = findViewById(R.id.listLoadingProgress);
    }

    @Override
    protected void showContentLayout(boolean showContent) {
        if(!showContent) {
            listLoadingProgressBar.setVisibility(View.GONE);
        }
        super.showContentLayout(showContent);
    }
}
