package com.galtalin.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StarCalculatorTest {

    @Test
    public void starsFollowTheShareOfThePerfectScore() {
        // Five questions: a perfect score is 50.
        assertEquals(3, StarCalculator.calculateStars(5, 50));
        assertEquals(2, StarCalculator.calculateStars(5, 40));
        assertEquals(1, StarCalculator.calculateStars(5, 39));
        assertEquals(1, StarCalculator.calculateStars(5, 30));
        assertEquals(0, StarCalculator.calculateStars(5, 29));
        assertEquals(0, StarCalculator.calculateStars(0, 0));
    }
}
