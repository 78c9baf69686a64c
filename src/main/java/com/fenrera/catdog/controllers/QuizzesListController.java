package com.fenrera.catdog.controllers;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.android.volley.toolbox.StringRequest;
import com.fenrera.catdog.dal.AsyncQuizzesListDBGateway;
import com.fenrera.catdog.engvidquizzes.R;
import com.fenrera.catdog.models.DescriptionsWithTopics;
import com.fenrera.catdog.models.ListFilter;
import com.fenrera.catdog.models.QuizDescription;
import com.fenrera.catdog.models.TaskStatus;
import com.fenrera.catdog.network.RequestsBuilder;
import com.fenrera.catdog.network.VolleyQueue;
import com.fenrera.catdog.parsers.QuizzesListParser;
import com.fenrera.catdog.services.INetworkTask;
import com.fenrera.catdog.services.MessageCodes;
import com.fenrera.catdog.services.QueueListenersProvider;

/**
 * Controller used by MainActivity which loads feeds and then updates database
 *
 */
public class QuizzesListController implements INetworkTask, Handler.Callback {
    private Context context;
    private VolleyQueue volleyQueue;
    private RequestsBuilder requestsBuilder;
    private QueueListenersProvider listenersProvider;
    private TaskStatus status = TaskStatus.Pending;
    private AsyncQuizzesListDBGateway dbGateway;
    private QuizzesListParser parser;
    private IMainActivityView activity;
    private Handler handler;
    /**
     * Newest quiz known to the database; passed to the parser and, when set, enables the context
     * menu.
     */
    private String latestDownloadedQuiz = null;
    private boolean keepConnection;

    public QuizzesListController(Context ctx,
                  VolleyQueue volleyQueue, QueueListenersProvider listenersProvider, RequestsBuilder builder,
                  QuizzesListParser parser, AsyncQuizzesListDBGateway gw) {
        this.context = ctx;
        this.volleyQueue = volleyQueue;
        this.listenersProvider = listenersProvider;
        this.requestsBuilder = builder;
        this.parser = parser;
        this.dbGateway = gw;
    }

    /**
     *
     * @param value - whether the database connection should be kept open
     */
    public void setKeepConnection(boolean value) {
        keepConnection = value;
    }

    public boolean getKeepConnection() {
        return keepConnection;
    }

    /**
     * Closes the database connection
     */
    public void closeDBConnection() {
        dbGateway.closeDBConnection();
    }

    /**
     * checks whether the list of quizzes was downloaded by looking for the quizzes list in database,
     * {@link #handleMessage} is responsible for handling database results.
     */
    public void start() {
        // The handler is created here; onCompleted creates one only if start was never called.
        status = TaskStatus.Started;
        handler = new Handler(this);
        dbGateway.checkWhetherTheListWasDownloaded(handler);
    }

    /**
     * Downloads the quizzes list, is called from {@link #handleMessage}
     * when the database reports that the list wasn't downloaded
     */
    public void downloadQuizzesList() {
        status = TaskStatus.Started;

        StringRequest request = requestsBuilder.getStringRequest(
                context.getString(R.string.quizzesListUrl),
                listenersProvider.getResponseListener(this),
                listenersProvider.getErrorListener(this));

        volleyQueue.addToRequestQueue(request);
    }

    public TaskStatus getStatus() {
        return status;
    }

    /**
     *
     * @param acceptor - activity which accepts {@link com.fenrera.catdog.models.DescriptionsWithTopics}
     *                   and then modifies its listview in order to display the list
     */
    public void setActivity(IActivityView acceptor) {
        // The cast fails unless the view also implements IMainActivityView.
        this.activity = (IMainActivityView)acceptor;

        // Replays a finished load to a newly attached view.
        if (status == TaskStatus.Finished) {
            updateResults();
        }

        if (status == TaskStatus.Error) {
            updateResults();
        }
    }

    private void updateResults() {
        if (activity != null) {
            if (status != TaskStatus.Error) {

                activity.onCompleted();

                if (latestDownloadedQuiz != null)
                    activity.onContextMenuAvailable();
            }
            else {
                activity.onError();
            }
        }
    }

    /**
     * Parses the downloaded quizzes list and saves the new quizzes to the database
     * @param quizzesList resource downloaded from the web page
     */
    @Override
    public void onCompleted(String quizzesList) {
        final String domain = context.getString(R.string.domainUrl);
        final DescriptionsWithTopics descriptionsWithTopics =
                parser.parseQuizzesList(quizzesList, domain.length(), latestDownloadedQuiz);

        final QuizDescription[] quizDescriptions = descriptionsWithTopics.getDescriptions();

        // With no new quizzes nothing is saved; a LIST_WAS_DOWNLOADED message is built so the list
        // is reported as available with the unchanged latest quiz.
        if (quizDescriptions.length > 0) { //add to database
            if (handler == null)
                handler = new Handler(this);

            // Shows 0% before the asynchronous save reports its own progress.
            setProgress(0, 10);
            dbGateway.saveQuizzesListToDBAsync(handler, descriptionsWithTopics);
        } else { //notify that the update has finished
            notifyAboutNewQuizzes(0);
            Message m = new Message();
            m.what = MessageCodes.LIST_WAS_DOWNLOADED;
            m.obj = latestDownloadedQuiz;
            handleMessage(m);
        }
    }

    /**
     * display error message if there is error in connection or any other
     */
    @Override
    public void onError() {
        // Reports the error, then resets to Pending so a later start or download begins from a
        // clean state.
        status = TaskStatus.Error;
        updateResults();
        status = TaskStatus.Pending;
    }

    /**
     * handles the messages of the database gateway: the list is in the database, the list
     * wasn't downloaded yet, the quizzes were saved and the saving progress
     * @param msg
     * @return
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Sent by the gateway when the list is already stored, and built locally when the
            // download held no new quizzes.
            case MessageCodes.LIST_WAS_DOWNLOADED: //the list is available
                status = TaskStatus.Finished;
                latestDownloadedQuiz = (String) msg.obj;
                updateResults();
                updateContextMenuState();
                break;
            case MessageCodes.LIST_WAS_NOT_DOWNLOADED: //the list wasn't downloaded
                // Network download; its reply arrives through onCompleted or onError.
                downloadQuizzesList();
                break;
            case MessageCodes.LIST_LIST_ALL_SAVED: //new quizzes were saved
                status = TaskStatus.Finished;
                latestDownloadedQuiz = (String) msg.obj;
                updateResults();
                // arg1 carries the number of newly saved quizzes.
                notifyAboutNewQuizzes(msg.arg1);
                updateContextMenuState();
                break;
            case MessageCodes.LIST_LOADING_PROGRESS_CHANGED: //saving progress
                // arg1 is the saved count and arg2 the total.
                setProgress(msg.arg1, msg.arg2);
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * used to get cursor which contains quizzes and suits to display and use it to fill
     * the listview of quizzes
     * @param filter
     * @return
     */
    public Cursor getFilteredQuizzesList(ListFilter filter) {
        return dbGateway.getFilteredQuizzesList(filter);
    }

    private void updateContextMenuState() {
        if (activity != null)
            activity.onContextMenuAvailable();
    }

    private void notifyAboutNewQuizzes(int newQuizzesCount) {
        if (activity != null)
            activity.displayToast(newQuizzesCount);
    }

    /**
     * Integer percentage: arg1 = 3 of arg2 = 8 gives 300 / 8 = 37. A zero arg2 throws.
     */
    private void setProgress(int arg1, int arg2) {
        if (activity != null)
            activity.setLoadingProgress((arg1 * 100)/arg2);
    }
}
