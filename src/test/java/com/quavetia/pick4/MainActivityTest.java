/*
 * Drives the results screen under Robolectric. Each test fills the static InputData fields the way
 * the setup screen would, builds MainActivity, advances the main looper in 70 ms steps and reads
 * rows back through the list's adapter. The helpers turn a row position and a column into the
 * shown digit or sum, so every assertion reads the same row views the screen displays. The tests
 * cover the five systems, rerun, stop, closing the screen and the banner's place.
 */
package com.quavetia.pick4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Column index 0 to 3 maps to a digit view id in this order; digit() and column() depend on
     * it.
     */
    private static final int[] DIGIT_VIEWS = {R.id.row1, R.id.row2, R.id.row3, R.id.row4};

    private MainActivity activity;
    private ListView list;

    @Before
    public void resetInput() {
        // dataInput is static and start() only appends to it, so without this the draws from an
        // earlier test would leak into the next one.
        InputData.dataInput.clear();
    }

    /** Starts the results screen with the input set as the setup screen sets it. */
    private void start(int system, int rows, String... draws) {
        // These are set before the activity is built because the screen reads them during setup;
        // the list-system test sees all its rows with no looper steps at all.
        InputData.chooseSystem = system;
        InputData.addRemoveRows = rows;
        for (String draw : draws) {
            for (char digit : draw.toCharArray()) {
                // Subtracting '0' turns the character '7' into 7, so "1234" followed by "5678"
                // becomes the eight entries 1 to 8.
                InputData.dataInput.add(digit - '0');
            }
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = activity.findViewById(R.id.list_item);
    }

    private void steps(int count) {
        // Runs the main looper's tasks that fall due within 70 ms per step; for example, steps(40)
        // covers 2800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(70L * count));
    }

    private String cell(int position, int id) {
        // Builds the row view through the adapter rather than from the ListView's children, so any
        // position can be read, not just the rows on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int digit(int position, int column) {
        // parseInt throws on a cell that is not a number, and that fails the test at this point.
        return Integer.parseInt(cell(position, DIGIT_VIEWS[column]));
    }

    /** Checks every row's sum against its four digits. */
    private void assertRowSums() {
        // For example, a row showing 1, 2, 3 and 4 must show 10 as its sum.
        for (int position = 0; position < list.getCount(); position++) {
            int sum = 0;
            for (int column = 0; column < 4; column++) {
                sum += digit(position, column);
            }
            assertEquals(sum, Integer.parseInt(cell(position, R.id.rowsSum)));
        }
    }

    private void assertButtonsOn(boolean on) {
        // Both buttons are off while a run is adding rows and on once it ends, so they are always
        // checked together.
        assertEquals(on, activity.findViewById(R.id.rerun).isEnabled());
        assertEquals(on, activity.findViewById(R.id.goBack).isEnabled());
    }

    /**
     * Sorted so that two lists compare as the same values regardless of row order, which system
     * five does not fix.
     */
    private List<Integer> column(int column) {
        List<Integer> values = new ArrayList<>();
        for (int position = 0; position < list.getCount(); position++) {
            values.add(digit(position, column));
        }
        Collections.sort(values);
        return values;
    }

    @Test
    public void sumSystemAddsARowForEachSumEvery70ms() {
        // The row count of 10 does not limit this system: it reaches 35 rows. One row appears at
        // setup and another after each step, and after 41 steps in all the run has ended.
        start(1, 10);
        assertEquals(1, list.getCount());
        assertButtonsOn(false);
        steps(1);
        assertEquals(2, list.getCount());

        steps(40);
        assertEquals(35, list.getCount());
        assertButtonsOn(true);
        assertRowSums();
        for (int position = 0; position < 35; position++) {
            // Row p shows sum p + 1, so the sums run 1 to 35 in order.
            assertEquals(String.valueOf(position + 1), cell(position, R.id.rowsSum));
            assertFalse(cell(position, R.id.rowsRunning).isEmpty());
        }
    }

    @Test
    public void listOnceSystemAddsTheChosenNumberOfRows() {
        // Starts with one row and gains one per step until it reaches the chosen 5; 10 steps leave
        // time to spare.
        start(2, 5, "1234", "5678");
        assertEquals(1, list.getCount());
        steps(10);
        assertEquals(5, list.getCount());
        assertButtonsOn(true);
        assertRowSums();
        assertFalse(cell(4, R.id.rowsRunning).isEmpty());
    }

    @Test
    public void listSystemAddsAllRowsAtOnce() {
        start(3, 15, "1234", "5678");
        assertEquals(15, list.getCount());
        assertRowSums();
    }

    @Test
    public void justRandomSystemAddsRowsWithNoCount() {
        // System 4 runs with no draws entered.
        start(4, 5);
        steps(10);
        assertEquals(5, list.getCount());
        assertRowSums();
        assertEquals("", cell(0, R.id.rowsRunning));
    }

    @Test
    public void systemFiveShowsThePairwiseSumsAndRerunReshufflesThem() {
        start(5, 10, "12345", "67890", "12345", "1234", "5678");
        // Read four digits at a time: 1234 5678 9012 3451 2345.
        int[][] positions = {{1, 5, 9, 3, 2}, {2, 6, 0, 4, 3}, {3, 7, 1, 5, 4}, {4, 8, 2, 1, 5}};
        // Ten rows, one for each of the C(5,2) = 10 pairs among the five draws.
        assertEquals(10, list.getCount());
        assertRowSums();
        for (int column = 0; column < 4; column++) {
            List<Integer> sums = new ArrayList<>();
            int[] numbers = positions[column];
            for (int i = 0; i < 5; i++) {
                for (int j = i + 1; j < 5; j++) {
                    // Keeps the last digit of each pair's sum; for example, in column 0, 9 + 3 =
                    // 12 gives 2.
                    sums.add((numbers[i] + numbers[j]) % 10);
                }
            }
            Collections.sort(sums);
            assertEquals(sums, column(column));
        }

        List<List<Integer>> before = new ArrayList<>();
        for (int column = 0; column < 4; column++) {
            before.add(column(column));
        }
        // Only each column's sorted values are compared after rerun, so the check holds whatever
        // order the rows come back in.
        activity.findViewById(R.id.rerun).performClick();
        steps(1);
        assertEquals(10, list.getCount());
        for (int column = 0; column < 4; column++) {
            assertEquals(before.get(column), column(column));
        }
    }

    @Test
    public void rerunClearsTheListAndRunsTheSystemAgain() {
        start(4, 5);
        steps(10);
        activity.findViewById(R.id.rerun).performClick();
        // steps(0) runs only the tasks already due, without moving time forward.
        steps(0);
        assertEquals(1, list.getCount());
        assertButtonsOn(false);
        steps(10);
        assertEquals(5, list.getCount());
        assertButtonsOn(true);
    }

    @Test
    public void stopEndsTheRun() {
        start(4, 10);
        View stop = activity.findViewById(R.id.stop);
        // While stop is held down for two steps, no row is added beyond the first; after the click
        // the buttons come back on and ten more steps still add nothing.
        stop.setPressed(true);
        steps(2);
        assertEquals(1, list.getCount());
        assertButtonsOn(false);

        stop.setPressed(false);
        stop.performClick();
        assertButtonsOn(true);
        steps(10);
        assertEquals(1, list.getCount());
        assertButtonsOn(true);
    }

    @Test
    public void goBackAndTheBackKeyCloseTheScreen() {
        // The interstitial is shown at random; either way the screen closes.
        for (int i = 0; i < 10; i++) {
            // Each pass builds a new activity. Here InterstitialAd.show reports the ad closed at
            // once.
            start(4, 1);
            activity.findViewById(R.id.goBack).performClick();
            assertTrue(activity.isFinishing());
        }
        start(4, 1);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theBannerHasItsPlace() {
        start(4, 1);
        View banner = activity.findViewById(R.id.adView);
        assertTrue(banner instanceof AdView);
        assertTrue(banner.isShown());
        // The AdView here loads nothing, so a positive height shows that the layout itself keeps
        // room for the banner.
        assertTrue(banner.getHeight() > 0);
    }
}
