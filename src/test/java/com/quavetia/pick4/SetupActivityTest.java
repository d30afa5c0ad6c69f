/*
 * Drives the setup screen under Robolectric through its buttons and draw field. It checks the
 * static InputData fields the screen writes, which controls it enables, what it shows, and its
 * toasts. enter() types a draw and presses ok. ShadowToast reports only the latest toast, so each
 * toast check applies to the most recent action. Starting MainActivity is seen through the
 * shadow's record of started intents.
 */
package com.quavetia.pick4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

    private SetupActivity activity;

    @Before
    public void startSetupScreen() {
        // The static fields are zeroed before setup. Setup then writes addRemoveRows itself, since
        // it reads 10 right after.
        InputData.dataInput.clear();
        InputData.countRows = 0;
        InputData.chooseSystem = 0;
        InputData.addRemoveRows = 0;
        activity = Robolectric.buildActivity(SetupActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void enter(String draw) {
        ((EditText) activity.findViewById(R.id.inputRows)).setText(draw);
        click(R.id.ok);
    }

    private void enterFiveDrawsInSystemFive() {
        // The system is picked first, because the draws are entered under it.
        click(R.id.systemFive);
        for (int i = 0; i < 5; i++) {
            enter("1234");
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertToast(int stringId) {
        assertEquals(activity.getString(stringId), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickingASystemSetsItsInputAndShowsItPressed() {
        // These arrays run in parallel by index, and picking buttons[i] must set chooseSystem to i
        // + 1.
        int[] buttons = {R.id.sum, R.id.list_once, R.id.list, R.id.random, R.id.systemFive};
        int[] plain = {R.drawable.button_sum, R.drawable.button_list_once, R.drawable.button_list,
                R.drawable.button_just_random, R.drawable.button_five};
        int[] pressed = {R.drawable.button_sum_pressed, R.drawable.button_list_once_pressed,
                R.drawable.button_list_pressed, R.drawable.button_just_random_pressed, R.drawable.button_five_pressed};
        int[] info = {R.string.sum_proceed, R.string.draws_proceed, R.string.draws_proceed_two,
                R.string.just_random, R.string.system_five};
        // Only list once, list and system five take draws; sum and just random turn both the draw
        // field and ok off.
        boolean[] takesDraws = {false, true, true, false, true};

        // Clicking the systems in sequence also checks that the previously pressed button goes
        // back to its plain image.
        for (int system = 0; system < 5; system++) {
            click(buttons[system]);
            assertEquals(system + 1, InputData.chooseSystem);
            assertEquals(takesDraws[system], activity.findViewById(R.id.inputRows).isEnabled());
            assertEquals(takesDraws[system], activity.findViewById(R.id.ok).isEnabled());
            assertEquals(activity.getString(info[system]), text(R.id.systemsInfo));
            for (int other = 0; other < 5; other++) {
                int image = other == system ? pressed[other] : plain[other];
                // Each getDrawable call returns a new Drawable, so backgrounds are matched through
                // the constant state shared by drawables loaded from one resource.
                assertEquals(activity.getDrawable(image).getConstantState(),
                        activity.findViewById(buttons[other]).getBackground().getConstantState());
            }
        }
    }

    @Test
    public void enteredDrawsAreCountedAndShownByPositionUpToFive() {
        click(R.id.list_once);
        // A draw shorter than four digits is refused with a toast and adds nothing.
        enter("123");
        assertToast(R.string.toast_no_data_to_add);
        assertTrue(InputData.dataInput.isEmpty());

        enter("1234");
        enter("5678");
        assertEquals(Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8), InputData.dataInput);
        assertEquals(String.format(activity.getString(R.string.rows_count), 2), text(R.id.rowsCount));
        // rowA lists the first digit of each draw with a trailing space, and rowD lists the
        // fourth: 1234 and 5678 give "1 5 " and "4 8 ".
        assertEquals("1 5 ", text(R.id.rowA));
        assertEquals("4 8 ", text(R.id.rowD));

        enter("9012");
        enter("3456");
        enter("7890");
        assertToast(R.string.toast_exceeded_limit);
        assertFalse(activity.findViewById(R.id.ok).isEnabled());
        // Five draws of four digits make 20, so the fifth draw is kept; with it the limit toast
        // appears and ok turns off.
        assertEquals(20, InputData.dataInput.size());
    }

    @Test
    public void systemFiveTurnsInputOffAtFiveDraws() {
        enterFiveDrawsInSystemFive();
        // In system five the fifth draw brings its own toast and also turns off the draw field.
        assertToast(R.string.have_insert_5_rows);
        assertFalse(activity.findViewById(R.id.ok).isEnabled());
        assertFalse(activity.findViewById(R.id.inputRows).isEnabled());
    }

    @Test
    public void resetClearsTheDrawsAndTurnsInputBackOn() {
        enterFiveDrawsInSystemFive();
        click(R.id.reset);

        assertToast(R.string.toast_is_empty);
        assertTrue(InputData.dataInput.isEmpty());
        assertEquals(String.format(activity.getString(R.string.rows_count), 0), text(R.id.rowsCount));
        assertEquals("", text(R.id.rowA));
        assertTrue(activity.findViewById(R.id.ok).isEnabled());
        assertTrue(activity.findViewById(R.id.inputRows).isEnabled());
    }

    @Test
    public void addAndRemoveStepThroughTheRowCountsAndWrap() {
        // The count starts at 10 and add moves it to 15; three removes from 15 reach 1, one more
        // wraps to 50, and add from 50 wraps to 1.
        assertEquals("10", text(R.id.addRows));
        assertEquals(10, InputData.addRemoveRows);

        click(R.id.add);
        assertEquals("15", text(R.id.addRows));
        for (int i = 0; i < 3; i++) {
            click(R.id.remove);
        }
        assertEquals(1, InputData.addRemoveRows);
        click(R.id.remove);
        assertEquals("50", text(R.id.addRows));
        assertEquals(50, InputData.addRemoveRows);
        click(R.id.add);
        assertEquals("1", text(R.id.addRows));
    }

    @Test
    public void startNeedsASystemAndItsDraws() {
        // With no system chosen, start only shows a toast.
        click(R.id.startActivity);
        assertToast(R.string.toast_choose);

        click(R.id.list);
        click(R.id.startActivity);
        assertToast(R.string.toast_no_data);

        // System five with a single draw shows a toast and starts nothing; getNextStartedActivity
        // returns null when no intent was started.
        click(R.id.systemFive);
        enter("1234");
        click(R.id.startActivity);
        assertToast(R.string.have_not_insert_5_draws);
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The one draw entered under system five is still held after switching systems, so list
        // now has data and starts MainActivity.
        click(R.id.list);
        click(R.id.startActivity);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void backLeavesAndDiscardsTheDraws() {
        click(R.id.list);
        enter("1234");
        // Going back both finishes the screen and empties the shared draw list.
        activity.onBackPressed();

        assertTrue(activity.isFinishing());
        assertTrue(InputData.dataInput.isEmpty());
    }
}
