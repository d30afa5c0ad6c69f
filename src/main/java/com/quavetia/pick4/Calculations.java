/*
 * Searches lists of random digits for patterns in one digit position of the entered rows. A caller
 * adds that position's digits with addNum, runs drawingsCompare, drawsFromSum or systemFiveDraws,
 * then reads the getters. Each run overwrites randomList, outputResult, rowsCount or sum, and each
 * randomize call replaces all 500 digits.
 */
package com.quavetia.pick4;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Calculations {

    private ArrayList<Integer> userNumbers = new ArrayList<>();
    private Random random = new Random();
    private ArrayList<Integer> randomList = new ArrayList<>();
    private ArrayList<Integer> outputResult = new ArrayList<>();
    /**
     * count and i are working values kept between steps; after drawingsCompare, i holds the start
     * index of the matched sequence.
     */
    private int count, i, extraRows, rowsCount, sum = 0;


    public void addNum(int num){
        userNumbers.add(num);
    }

    public void randomize(){

        randomList.clear();

        for (int i = 0; i < 500; i++) {
            randomList.add(random.nextInt(10));
        }

    }

    public ArrayList<Integer> getRandomList(){
        return randomList;
    }

    public ArrayList<Integer> getOutputResult(){
        return outputResult;
    }

    public int getRowsCount(){
        return rowsCount;
    }

    public int getSum(){
        return sum;
    }


    /**
     * rowsCount counts every window checked across all regenerated lists, the matching one
     * included; the digits after the match are then kept. With userNumbers [3, 7] and extraRows 3,
     * a match at i = 10 gives outputResult [randomList[12]].
     */
    public void drawingsCompare(){


        boolean searching = true;
        rowsCount = 0;

        //Variable that represents the draws(rows) taken for choose the right output row
        if (InputData.chooseSystem == 3){
            // In system 3 the digits kept after a match number addRemoveRows; otherwise one.
            extraRows = userNumbers.size() + InputData.addRemoveRows;
        }else {
            extraRows = userNumbers.size() + 1;
        }

        while (searching){

            outputResult.clear();
            randomize();

            i = 0;
            // The bound keeps i + extraRows under 500, so every index read here and in the output
            // loop stays inside the list.
            while (i < randomList.size()-extraRows){
                count = 0;
                rowsCount++;
                for (int j = 0; j < userNumbers.size(); j++) {
                    if (randomList.get( i + j) ==  userNumbers.get(j)){
                        count++;
                    }
                }
                if ( count == userNumbers.size() ){
                    searching = false;
                    break;
                }
                i++;
            }

        }

        for (int k = i+userNumbers.size(); k < i + extraRows; k++) {
                outputResult.add( randomList.get(k) );
        }


    }

    /**
     * Counts how many sequences are drawn before their first four digits add up to wantedSum; a
     * wantedSum above 36 or below 0 never matches.
     */
    public void drawsFromSum (int wantedSum){

        boolean searching = true;
        rowsCount = 0;

        while (searching){

            count = 0;
            sum = 0;

            randomize();
            sum = getRandomList().get(0) +
                    getRandomList().get(1) +
                    getRandomList().get(2) +
                    getRandomList().get(3);

            if (sum == wantedSum){
                searching = false;
            }else {
                // Only misses are counted, so a hit on the first list leaves rowsCount at 0;
                // randomList and sum keep the matching draw.
                rowsCount++;
            }

        }

    }

    //Sums every pair of user numbers, keeping only the last digit
    public void systemFiveDraws (){

        outputResult.clear();
        int number;

        for (int i = 0; i <= userNumbers.size()-1; i++) {
            // j + 1 runs over later numbers only, so n numbers give n(n-1)/2 values, 10 for five.
            for (int j = i; j < userNumbers.size()-1; j++) {

                number = userNumbers.get(i) + userNumbers.get(j+1);
                // Two digits add to at most 18, so one subtraction keeps the last digit: 7 + 8 =
                // 15 gives 5.
                if (number > 9){
                    number = number - 10;
                }
                outputResult.add(number);
                System.out.print(" " +number);

            }
        }

    }

    public void systemFiveRandomize (){
        // Reorders the stored pair sums in place without recomputing them.
        Collections.shuffle(outputResult);
    }


}
