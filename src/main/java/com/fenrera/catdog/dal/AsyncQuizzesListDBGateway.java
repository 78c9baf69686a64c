/*
 * Runs QuizzesListDBGateway work on a ThreadPoolProvider worker and reports to a Handler with
 * MessageCodes values. The download check and the list save both put the latest stored quiz URL in
 * obj. The save also sends a series of progress messages before its final LIST_LIST_ALL_SAVED
 * reply. Filtered list queries and opening or closing the connection run synchronously on the
 * calling thread.
 */
package com.fenrera.catdog.dal;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

import com.fenrera.catdog.models.DescriptionsWithTopics;
import com.fenrera.catdog.models.ListFilter;
import com.fenrera.catdog.models.MyProgress;
import com.fenrera.catdog.models.QuizDescription;
import com.fenrera.catdog.services.ListPartitioner;
import com.fenrera.catdog.services.MessageCodes;
import com.fenrera.catdog.services.ThreadPoolProvider;

import java.util.HashSet;
import java.util.Map;

import javax.inject.Inject;

public class AsyncQuizzesListDBGateway {
    private QuizzesListDBGateway gateway;
    private ListPartitioner partitioner;
    private ThreadPoolProvider threadPoolProvider;

    @Inject
    public AsyncQuizzesListDBGateway(
            QuizzesListDBGateway gate, ListPartitioner p, ThreadPoolProvider poolProvider) {
        this.gateway = gate;
        this.partitioner = p;
        this.threadPoolProvider = poolProvider;
    }

    public void checkWhetherTheListWasDownloaded(final Handler handler) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                String latestDownloadedQuiz = gateway.getLatestDownloadedQuiz();
                // A null URL from the gateway is what marks the list as not downloaded, and that
                // null also goes out as obj.
                int msgType = latestDownloadedQuiz != null
                        ? MessageCodes.LIST_WAS_DOWNLOADED : MessageCodes.LIST_WAS_NOT_DOWNLOADED;
                handler.sendMessage(composeMessage(msgType, latestDownloadedQuiz));
            }
        });
    }

    public void saveQuizzesListToDBAsync(final Handler h, final DescriptionsWithTopics quizzes) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                QuizDescription[] descriptions = quizzes.getDescriptions();

                // Trailing null entries are dropped from the count. For example, [a, b, null,
                // null] has two trailing nulls and leaves a count of 2, while an all-null array
                // counts every slot and ends at 0.
                int descriptionsCount = descriptions.length;
                if (descriptionsCount > 0 && descriptions[descriptionsCount - 1] == null) {
                    int emptyDescriptionsCount = 0;
                    for (int i = descriptionsCount - 1; i >= 0; i--) {
                        emptyDescriptionsCount++;
                        if (descriptions[i] != null) {
                            // The first non-null entry was counted by the increment above, so it
                            // is taken back before stopping.
                            emptyDescriptionsCount--;
                            break;
                        }
                    }
                    descriptionsCount = descriptionsCount - emptyDescriptionsCount;
                }

                // split the list into about a hundred sections to report progress after each; a
                // list with no lesson saves nothing, and its reply keeps the latest stored lesson
                int section = descriptionsCount / 100 + 1;
                // For 250 lessons, section is 3, sectionsCount is 83 and remainingPartSize is 1.
                // That gives 83 full sections plus one of size 1, so the number of progress
                // messages stays near a hundred whatever the list size.
                int sectionsCount = descriptionsCount / section;
                int remainingPartSize = descriptionsCount % section;

                // Topics are stored first so that their returned id map and the set of known
                // teachers can be passed to every saveQuizzes call below.
                Map<Integer, Integer> topicNames = gateway.saveTopics(quizzes.getTopicNames());
                HashSet<Integer> teachers = gateway.getExistingTeachers();

                for (int i = 0; descriptionsCount > 0 && i < sectionsCount + 1; i++) {
                    // Sections are taken from the end of the array toward index 0. For 250
                    // lessons, i = 0 covers fromIndex 250 down to toIndex 247, and the last pass
                    // (i = 83) covers 1 down to 0.
                    int inputArrayShift = section * i;
                    int fromIndex = descriptionsCount - inputArrayShift;

                    // When remainingPartSize is 0, as for 99 lessons, the last pass gets fromIndex
                    // equal to toIndex and still sends a progress message.
                    int sectionSize = i == sectionsCount ? remainingPartSize : section;
                    int toIndex = fromIndex - sectionSize;
                    gateway.saveQuizzes(descriptions, topicNames, teachers, fromIndex, toIndex);
                    Message message = composeMessage(MessageCodes.LIST_LOADING_PROGRESS_CHANGED, null);
                    // arg1 is the offset where this section started, not a count that includes the
                    // section just saved; arg2 is the total after trailing nulls are removed.
                    message.arg1 = inputArrayShift;
                    message.arg2 = descriptionsCount;
                    h.sendMessage(message);
                }

                // With lessons present, the URL of array element 0 is reported; otherwise the
                // gateway is asked for the latest URL already stored, which may be null.
                String latestQuiz = descriptionsCount > 0 ? descriptions[0].getUrl() : gateway.getLatestDownloadedQuiz();
                Message message = composeMessage(MessageCodes.LIST_LIST_ALL_SAVED, latestQuiz);
                // arg1 tells the receiver how many lessons were handled after trailing nulls were
                // dropped.
                message.arg1 = descriptionsCount;
                h.sendMessage(message);
            }
        });
    }

    /**
     * Unlike the other queries, this returns the Cursor directly on the caller's thread.
     */
    public Cursor getFilteredQuizzesList(final ListFilter filter) {
        return gateway.getFilteredQuizzesList(filter);
    }

    public void getProgress(final Handler h) {
        threadPoolProvider.execute(new Runnable() {
            @Override
            public void run() {
                MyProgress myProgress = gateway.getProgress();
                Message message = new Message();
                message.obj = myProgress;
                h.sendMessage(message);
            }
        });
    }

    public void closeDBConnection() {
        gateway.closeDBConnection();
    }

    public void openDBConnection() {
        gateway.openDBConnection();
    }

    /**
     * Sets what and obj only; arg1 and arg2 stay zero unless the caller fills them, as the save
     * loop does.
     */
    private Message composeMessage(int msgType, String latestQuiz) {
        Message message = new Message();
        message.what = msgType;
        message.obj = latestQuiz;
        return message;
    }
}
