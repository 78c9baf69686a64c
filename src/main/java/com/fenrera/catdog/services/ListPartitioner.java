/*
 * Trims trailing null entries from an array of quiz descriptions, reverses what remains and splits
 * it into a first part of at most 15 items and a remainder.
 */
package com.fenrera.catdog.services;

import com.fenrera.catdog.models.QuizDescription;
import com.fenrera.catdog.models.SplittedList;

public class ListPartitioner {

    /**
     * The maximum length of the first part.
     */
    private static final int size = 15;

    public SplittedList split(QuizDescription[] oldList) {
        SplittedList list;
        int len = oldList.length;
        int diff = 0, i;
        // Counts trailing nulls into diff. The array must have at least one element, because its
        // last slot is read first. If every slot is null, len becomes 0, the first part is empty
        // and the remainder is null.
        if (oldList[len - 1] == null) {
            for (i = len - 1; i >= 0; i--) {
                diff++;
                if (oldList[i] != null) {
                    diff--;
                    break;
                }
            }
        }
        len = len - diff;
        QuizDescription[] newList, newList1;
        // Example: 20 slots with 3 trailing nulls give len 17. The first part then holds indices
        // 16 down to 2, and the remainder holds 1 and 0. When len is 15 or less the remainder is
        // null. Nulls before the last non-null entry are kept.
        if (len <= size) {
            newList = new QuizDescription[len];
            for (i = 0; i < len; i++) {
                newList[i] = oldList[len - 1 - i];
            }
            list = new SplittedList(newList, null);
        } else {
            newList = new QuizDescription[size];
            newList1 = new QuizDescription[len - size];
            for (i = 0; i < size; i++) {
                newList[i] = oldList[len - 1 - i];
            }
            for (i = 0; i < len - size; i++) {
                newList1[i] = oldList[len - 1 - size - i];
            }
            list = new SplittedList(newList, newList1);
        }
        return list;
    }
}
