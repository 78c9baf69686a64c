/*
 * Converts a difficulty bitmask, built from the flags 1, 2 and 4, into the zero-based levels it
 * selects.
 */
package com.fenrera.catdog.models;

public final class Difficulty {

    public static int Beginner = 1;
    public static int Intermediate = 2;
    public static int Advanced = 4;

    private Difficulty() {
        
    }

    /**
     * Each set bit becomes its position as a level, so 6 (2|4) yields {1, 2}; any value that is
     * not listed, including 0, yields an empty array.
     */
    public static int[] getDifficulties(int binaryFormat) {
        switch (binaryFormat) {
            case 1: 
                return new int[]{0};
            case 2:
                return new int[]{1};
            case 3:
                return new int[]{0, 1};
            case 4:
                return new int[]{2};
            case 6:
                return new int[]{1, 2};
            case 7:
                return new int[]{0, 1, 2};
            default:
                return new int[0];
        }
    }
}
