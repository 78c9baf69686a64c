/*
 * Shows how many quizzes are solved, as text and as a percentage bar, and exports or restores a
 * database backup. The controller comes fresh from the application's stats component, not kept
 * across rotations, and is attached and asked for progress on each onStart, so returning to the
 * screen refreshes the numbers. The controller's connection is closed before either file operation
 * and opened again afterwards.
 */
package com.fenrera.catdog.engvidquizzes;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrera.catdog.components.StatsComponent;
import com.fenrera.catdog.controllers.IStatsActivity;
import com.fenrera.catdog.controllers.StatsController;
import com.fenrera.catdog.models.MyProgress;
import com.fenrera.catdog.services.Utils;

public class StatsActivity extends BaseActivity implements IStatsActivity, View.OnClickListener
{
    private StatsController controller;
    private TextView statsTextView;
    private ProgressBar progressBar;
    private StatsComponent component;
    private Button exportStatsButton;
    private Button importStatsBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_stats);
        super.onCreate(savedInstanceState);
        statsTextView = findViewById(R.id.statsText);
        progressBar = findViewById(R.id.quizzesProgress);
        exportStatsButton = findViewById(R.id.exportStatsBtn);
        exportStatsButton.setOnClickListener(this);
        importStatsBtn = findViewById(R.id.importStatsBtn);
        importStatsBtn.setOnClickListener(this);
        component = MyApplication.getInstance().getStatsComponent();
        controller = component.provideStatsController();
        Utils.askForPermissions(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        controller.setActivity(this);
        // Progress is fetched again on each start, so changes made on other screens show up here.
        controller.getProgress();
    }

    @Override
    protected void onStop() {
        super.onStop();
        controller.setActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MyApplication.getInstance().removeStatsComponent();
    }


    @Override
    public void onCompleted(MyProgress progress) {

        int solved = progress.getSolvedCount();
        int count = progress.getQuizzesCount();
        statsTextView.setText(solved + " / " + count);
        // Skips the bar when there are no quizzes, which avoids dividing by zero; integer division
        // rounds down, so 7 solved of 40 gives 700 / 40 = 17.
        if(count > 0)
            progressBar.setProgress(solved * 100 / count);
        showContentLayout(true);
    }


    @Override
    public void onClick(View view)
    {
        // The connection is closed first so the database file is not open through the controller
        // while it is copied or replaced.
        controller.closeConnection();
        switch(view.getId())
        {
            case R.id.exportStatsBtn:
                if(!Utils.saveDBToExternalStorage(getApplicationContext()))
                {
                    showMessage(getString(R.string.exportStatsFailure));
                }
                else
                {
                    // The message includes the backup file's name so the user can find the export.
                    showMessage(getString(R.string.exportSuccess) + " " + Utils.getBackupFileName());
                }
                break;
            case R.id.importStatsBtn:
                boolean result = Utils.restoreFromBackup(getApplicationContext());
                // Reopened before getProgress so the counts are read from the restored data.
                controller.openConnection();
                if(!result)
                    showMessage(getString(R.string.importStatsFailure));
                else
                {
                    controller.getProgress();
                    showMessage(getString(R.string.successOperation));
                }
                break;
        }
        controller.openConnection();
    }

    /**
     * Uses the application context and a long toast, so the message shows for longer.
     */
    private void showMessage(String message)
    {
        Toast toast = Toast.makeText(getApplicationContext(),
                message, Toast.LENGTH_LONG);
        toast.show();
    }
}
