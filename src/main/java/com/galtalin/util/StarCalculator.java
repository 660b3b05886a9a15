/*
 * Turns a lesson score into zero to three stars, counting ten points per question.
 */
package com.galtalin.util;

public final class StarCalculator {

    public static int calculateStars(int total, int score) {
        int perfectScore = total * 10;
        return score == 0 || total == 0 ? 0 : score == perfectScore ? 3 : score >= perfectScore * 0.8 ? 2
                : score >= perfectScore * 0.6 ? 1 : 0;
    }

}
