/*
 * Records the user's chosen answers as two parallel arrays, so that questionIds[i] and
 * answerIds[i] belong together, and passes them between Android components through a Parcel.
 * writeToParcel and the private Parcel constructor must write and read in the same order.
 */
package com.fenrera.catdog.models;

import android.os.Parcel;
import android.os.Parcelable;

public class QuizGivenAnswers implements Parcelable {

    private int[] questionIds;
    private int[] answerIds;

    /**
     * Both arrays start filled with zeros, and size must equal the number of answers that
     * setAnswer will store.
     */
    public QuizGivenAnswers(int size) {
        this.questionIds = new int[size];
        this.answerIds = new int[size];
    }

    public int[] getQuestionIds() {
        return questionIds;
    }

    public int[] getAnswerIds() {
        return answerIds;
    }

    /**
     * pos must be below the size given at construction, otherwise the array access throws.
     */
    public void setAnswer(int pos, int questionId, int answerId) {
        this.questionIds[pos] = questionId;
        this.answerIds[pos] = answerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The length goes first so that the reading side can allocate both arrays before
        // readIntArray fills them.
        parcel.writeInt(this.questionIds.length);
        parcel.writeIntArray(this.questionIds);
        parcel.writeIntArray(this.answerIds);
    }

    public static final Parcelable.Creator<QuizGivenAnswers> CREATOR = new Parcelable.Creator<QuizGivenAnswers>() {
        public QuizGivenAnswers createFromParcel(Parcel in) {
            return new QuizGivenAnswers(in);
        }

        public QuizGivenAnswers[] newArray(int size) {
            return new QuizGivenAnswers[size];
        }
    };

    private QuizGivenAnswers(Parcel parcel) {
        int size = parcel.readInt();
        this.questionIds = new int[size];
        parcel.readIntArray(this.questionIds);
        this.answerIds = new int[size];
        parcel.readIntArray(this.answerIds);
    }
}
