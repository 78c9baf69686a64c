/*
 * Checks that QuizGivenAnswers keeps its question ids and answer ids in slot order through a
 * Parcel write and read. setAnswer takes the slot, the question id and the answer id.
 */
package com.fenrera.catdog.models;

import static org.junit.Assert.assertArrayEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizGivenAnswersTest {

    @Test
    public void survivesAParcel() {
        QuizGivenAnswers answers = new QuizGivenAnswers(2);
        answers.setAnswer(0, 11, 111);
        answers.setAnswer(1, 12, 122);
        Parcel parcel = Parcel.obtain();
        answers.writeToParcel(parcel, 0);
        // The position is reset to 0 so that reading starts where writing began.
        parcel.setDataPosition(0);

        QuizGivenAnswers read = QuizGivenAnswers.CREATOR.createFromParcel(parcel);
        assertArrayEquals(new int[] {11, 12}, read.getQuestionIds());
        assertArrayEquals(new int[] {111, 122}, read.getAnswerIds());
    }
}
