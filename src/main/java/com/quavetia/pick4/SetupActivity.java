/*
 * Lets the user choose one of five numbered systems, enter four-digit draws and pick a step size,
 * and stores all of it in static fields of InputData for MainActivity to read. Each system button
 * writes InputData.chooseSystem, turns draw entry on or off and highlights itself. The ok handler
 * splits each entry into digits, appends them to InputData.dataInput and redraws four digit
 * columns. The start button checks what the chosen system needs before it launches MainActivity.
 * Reset and the back key both clear the shared digit list.
 */
package com.quavetia.pick4;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Keeps no data of its own beyond this screen: the digits, row count, chosen system and step size
 * all live in InputData, so the same values are what MainActivity reads after launch.
 */
public class SetupActivity extends AppCompatActivity {

    private String input;
    private ImageButton startActivity, ok, reset, add, remove, systemSum, systemList, systemListOnce, systemJustRandom, systemFive;
    private TextView rowsCount, infoInput, addRows, rowA, rowB, rowC, rowD;
    private EditText inputRows;
    /**
     * Digits of the most recent accepted entry only; it is rebuilt on each accepted ok tap, while
     * the full history accumulates in InputData.dataInput.
     */
    private int[] numbers;
    private Intent intent;
    /**
     * Number of entries accepted since start or the last reset; each change is copied to
     * InputData.countRows so the two stay equal.
     */
    private int countTheRows = 0;
    /**
     * Step values cycled by the add and remove buttons; the chosen one is published as
     * InputData.addRemoveRows.
     */
    private int[] addRemove = new int[] {
            1, 5, 10, 15, 20, 25, 30, 35, 40, 45, 50
    };
    /**
     * Index into addRemove, kept in 0..10 by the wrap logic in the add and remove handlers;
     * starting at 2 selects the value 10.
     */
    private int countAddRemove = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);

        startActivity = findViewById(R.id.startActivity);
        ok = findViewById(R.id.ok);
        reset = findViewById(R.id.reset);
        systemSum = findViewById(R.id.sum);
        systemList = findViewById(R.id.list);
        systemListOnce = findViewById(R.id.list_once);
        systemJustRandom = findViewById(R.id.random);
        add = findViewById(R.id.add);
        remove = findViewById(R.id.remove);
        inputRows = findViewById(R.id.inputRows);
        rowsCount = findViewById(R.id.rowsCount);
        infoInput = findViewById(R.id.systemsInfo);
        addRows = findViewById(R.id.addRows);
        systemFive = findViewById(R.id.systemFive);
        rowA = findViewById(R.id.rowA);
        rowB = findViewById(R.id.rowB);
        rowC = findViewById(R.id.rowC);
        rowD = findViewById(R.id.rowD);

        rowsCount.setText(String.format(getString(R.string.rows_count),countTheRows));

        // Publishes the starting step (10) at once, so InputData holds a value even if add or
        // remove is never tapped.
        InputData.addRemoveRows = addRemove[countAddRemove];

        // One intent is built here and reused by every branch of the start handler.
        intent = new Intent(getApplicationContext(), MainActivity.class);


        // Entry stays off until a system that takes draws (2, 3 or 5) is chosen, and the keyboard
        // is kept hidden on arrival.
        inputRows.setEnabled(false);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        startActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Systems 1 and 4 launch directly. Systems 2 and 3 need at least one stored digit,
                // system 5 also needs at least five accepted entries, and any other value means no
                // system was picked yet.
                switch (InputData.chooseSystem){
                    case 1:
                        startActivity(intent);
                        break;
                    case 2:
                        if(InputData.dataInput.isEmpty()){
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if(InputData.dataInput.isEmpty()){
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        } else {
                            startActivity(intent);
                        }
                        break;
                    case 4:
                        startActivity(intent);
                        break;
                    case 5:
                        if(InputData.dataInput.isEmpty()){
                            Toast.makeText(getApplicationContext(), R.string.toast_no_data, Toast.LENGTH_SHORT).show();
                        } else if(countTheRows < 5){
                            Toast.makeText(getApplicationContext(), R.string.have_not_insert_5_draws, Toast.LENGTH_LONG).show();
                        } else {
                            startActivity(intent);
                        }
                        break;
                    default:
                        Toast.makeText(getApplicationContext(), R.string.toast_choose, Toast.LENGTH_SHORT).show();
                }

            }
        });

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                input = inputRows.getText().toString();
                // Accepts only entries of four or more characters; anything shorter is cleared and
                // answered with a toast without touching the count.
                if(!input.matches("") && (input.length() >= 4)) {
                    countTheRows++;

                    char[] chars = input.toCharArray();
                    numbers = new int[chars.length];
                    // Each character is parsed as a single digit and appended to the shared list
                    // in order, so the list is the concatenation of all accepted entries.
                    for (int i = 0; i < chars.length; i++) {
                        numbers[i] = Integer.parseInt(String.valueOf(chars[i]));
                        InputData.dataInput.add(numbers[i]);
                    }



                    rowsCount.setText(String.format(getString(R.string.rows_count),countTheRows));
                    InputData.countRows=countTheRows;
                    inputRows.setText("");

                    String rA = "",rB = "",rC = "", rD = "";
                    // Reads the list four at a time and puts one digit into each column. The bound
                    // size-3 keeps i+3 inside the list. Example: after entries 1234 and 5678 the
                    // size is 8, i takes 0 and 4, and rowA ends up as "1 5 ".
                    for(int i=0; i<InputData.dataInput.size()-3; i+=4){
                        rA = rA + InputData.dataInput.get(i).toString()+" ";
                        rB = rB + InputData.dataInput.get(i+1).toString()+" ";
                        rC = rC + InputData.dataInput.get(i+2).toString()+" ";
                        rD = rD + InputData.dataInput.get(i+3).toString()+" ";

                    }

                    rowA.setText(rA);
                    rowB.setText(rB);
                    rowC.setText(rC);
                    rowD.setText(rD);

                } else {
                    inputRows.setText("");
                    Toast.makeText(getApplicationContext(), R.string.toast_no_data_to_add, Toast.LENGTH_SHORT).show();
                }

                // Runs after every tap, accepted or not. For systems other than 5, reaching
                // exactly five entries locks the ok button. For system 5, more than four entries
                // locks both the button and the text field.
                if (InputData.chooseSystem != 5) {
                    if (countTheRows == 5) {
                        ok.setEnabled(false);
                        Toast.makeText(getApplicationContext(), R.string.toast_exceeded_limit, Toast.LENGTH_LONG).show();
                    }

                } else {

                    if(InputData.countRows>4) {
                        Toast.makeText(getApplicationContext(), R.string.have_insert_5_rows, Toast.LENGTH_LONG).show();
                        ok.setEnabled(false);
                        inputRows.setEnabled(false);
                    }


                }

            }
        });

        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting clears the shared list and count, then re-enables entry for the
                // systems that take draws (2, 3 and 5).
                InputData.dataInput.clear();
                countTheRows = 0;
                InputData.countRows=countTheRows;

                rowA.setText("");
                rowB.setText("");
                rowC.setText("");
                rowD.setText("");
                inputRows.setText("");
                ok.setEnabled(InputData.chooseSystem == 2 || InputData.chooseSystem == 3 || InputData.chooseSystem == 5);
                // The text field follows whatever the line above decided for ok, so the two are
                // enabled or disabled together.
                inputRows.setEnabled(ok.isEnabled());

                rowsCount.setText(String.format(getString(R.string.rows_count), countTheRows));
                Toast.makeText(getApplicationContext(), R.string.toast_is_empty, Toast.LENGTH_SHORT).show();

            }
        });



        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Steps forward with wraparound. From index 10 (value 50), (10+1) % 11 gives 0, so
                // the value wraps to 1.
                countAddRemove = (countAddRemove + 1) % addRemove.length;
                InputData.addRemoveRows = addRemove[countAddRemove];
                addRows.setText(addRemove[countAddRemove] + "");
                if (countAddRemove >= addRemove.length) {
                    countAddRemove = 0;
                }
            }
        });

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At index 0, jumping to the array length first makes the subtraction below land
                // on the last index. From 0, 11 - 1 gives 10 (value 50) instead of -1.
                if (countAddRemove <= 0){
                    countAddRemove = addRemove.length;
                }
                countAddRemove = (countAddRemove - 1) % addRemove.length;
                InputData.addRemoveRows = addRemove[countAddRemove];
                addRows.setText(addRemove[countAddRemove] + "");
            }
        });

        systemSum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // System 1 takes no typed draws, so entry is turned off. The chosen button is
                // highlighted by giving it the pressed drawable and resetting the other four to
                // normal.
                InputData.chooseSystem = 1;
                inputRows.setEnabled(false);
                ok.setEnabled(false);

                infoInput.setText(getString(R.string.sum_proceed));
                systemSum.setBackgroundResource(R.drawable.button_sum_pressed);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });


        systemListOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputData.chooseSystem = 2;
                inputRows.setEnabled(true);
                // If five entries are already stored, choosing this system again keeps ok locked,
                // so the five-entry limit still holds. The text field is enabled either way.
                if (countTheRows == 5)
                    ok.setEnabled(false);
                else
                    ok.setEnabled(true);

                infoInput.setText(getString(R.string.draws_proceed));

                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once_pressed);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });

        systemList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same entry rules as system 2. Only the info text and the highlighted button
                // differ.
                InputData.chooseSystem = 3;
                inputRows.setEnabled(true);

                if (countTheRows == 5)
                    ok.setEnabled(false);
                else
                    ok.setEnabled(true);

                infoInput.setText(getString(R.string.draws_proceed_two));

                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list_pressed);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });

        systemJustRandom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Like system 1, this system launches without draws, so entry is turned off.
                InputData.chooseSystem = 4;
                inputRows.setEnabled(false);
                ok.setEnabled(false);

                infoInput.setText(R.string.just_random);

                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random_pressed);
                systemFive.setBackgroundResource(R.drawable.button_five);
            }
        });

        systemFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputData.chooseSystem = 5;
                inputRows.setEnabled(true);
                // If five entries are already stored, ok stays locked when system 5 is chosen,
                // which matches the start handler's minimum of five.
                if (countTheRows == 5)
                    ok.setEnabled(false);
                else
                    ok.setEnabled(true);

                infoInput.setText(R.string.system_five);
                systemSum.setBackgroundResource(R.drawable.button_sum);
                systemList.setBackgroundResource(R.drawable.button_list);
                systemListOnce.setBackgroundResource(R.drawable.button_list_once);
                systemJustRandom.setBackgroundResource(R.drawable.button_just_random);
                systemFive.setBackgroundResource(R.drawable.button_five_pressed);
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the shared digits on leaving, so the next visit does not start with this
        // session's draws still in InputData.
        InputData.dataInput.clear();
    }
}
