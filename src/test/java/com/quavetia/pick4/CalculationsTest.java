package com.quavetia.pick4;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * drawsFromSum and systemFiveDraws are held to their rules through the results screen, in
 * MainActivityTest; the digits that drawingsCompare keeps can only be checked against its sequence.
 */
public class CalculationsTest {

    @Test
    public void drawingsCompareKeepsTheDigitsThatFollowTheMatch() {
        List<Integer> numbers = Arrays.asList(4, 2);
        InputData.addRemoveRows = 3;
        for (int system : new int[] {2, 3}) {
            InputData.chooseSystem = system;
            Calculations calculations = new Calculations();
            numbers.forEach(calculations::addNum);

            calculations.drawingsCompare();

            List<Integer> sequence = calculations.getRandomList();
            // The kept digits begin right after the first place where 4 then 2 occur in the
            // sequence.
            int match = Collections.indexOfSubList(sequence, numbers);
            // System 3 keeps as many digits as addRemoveRows (3 here); the other system keeps one.
            int kept = system == 3 ? InputData.addRemoveRows : 1;
            assertEquals(sequence.subList(match + 2, match + 2 + kept), calculations.getOutputResult());
        }
    }
}
