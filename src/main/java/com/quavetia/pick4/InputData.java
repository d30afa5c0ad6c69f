/*
 * Static values shared between screens: entered digits, chosen system, row count.
 */
package com.quavetia.pick4;

import java.util.ArrayList;

public class InputData {

    public static ArrayList<Integer> dataInput = new ArrayList<>();
    public static int countRows = 0;
    public static int chooseSystem;
    public static int addRemoveRows;

}
