/*
 * Shows generated four-digit rows for the system chosen in InputData.chooseSystem. Four
 * Calculations objects each handle one digit position of the entered rows, and each producer
 * appends one value per row to six parallel lists that CustomAdapter displays. Systems 3 and 5
 * fill all their rows at once; systems 1, 2 and 4 add rows one at a time from a Handler loop that
 * disables the buttons until it ends. Leaving goes through loadInterstitial, which sometimes shows
 * an ad before finishing.
 */
package com.quavetia.pick4;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {


    CustomAdapter customAdapter;                //Adapter class
    ListView listView;                          //ListView variable
    private ImageButton rerun, goBack, stop;    //Buttons for each action
    /**
     * Only sumCounter starts at 1; counter feeds listSumRows its target sum and is reset by rerun.
     */
    private int rowSum, counter, sumCounter = 1;     //counter variable (for drawing from SUM method)


    private Calculations calculationsA;         //Calculations for the first digit
    private Calculations calculationsB;         //Calculations for the second digit
    private Calculations calculationsC;         //Calculations for the third digit
    private Calculations calculationsD;         //Calculations for the fourth digit


    /**
     * These six lists go to CustomAdapter, and every producer adds one entry to each of them per
     * row so positions stay aligned.
     */
    ArrayList<String> rowRunning = new ArrayList<>();
    ArrayList<Integer> rows1 = new ArrayList<>();
    ArrayList<Integer> rows2 = new ArrayList<>();
    ArrayList<Integer> rows3 = new ArrayList<>();
    ArrayList<Integer> rows4 = new ArrayList<>();
    ArrayList<Integer> rowsAddSum = new ArrayList<>();

    Context context;

    private InterstitialAd interstitialAd;      //Advertisement

    private AdView mAdView;                     //AdMob Ads
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Created with the activity, so posted work runs on the main thread between UI events.
     */
    private final Handler handler = new Handler();  //Posts the rows of runSystems



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

// Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        //AD Mob Ad code
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // Registers the close listener for the interstitial requested just above.
        interstitialAds();


        context = this;
        listView = findViewById(R.id.list_item);
        rerun = findViewById(R.id.rerun);
        goBack = findViewById(R.id.goBack);
        stop = findViewById(R.id.stop);


        rerun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting counter makes listSumRows start again from sum 1.
                counter = 0;
                // clearArray empties the same list objects cleared on the next lines; rowsAddSum
                // is emptied only through it.
                customAdapter.clearArray();
                rowRunning.clear();
                rows1.clear();
                rows2.clear();
                rows3.clear();
                rows4.clear();

                customAdapter.notifyDataSetChanged();

                if (InputData.chooseSystem == 3) {
                    listDrawsOnce();
                } else if (InputData.chooseSystem == 5){

                    // System 5 reshuffles the stored pair sums and rebuilds rows without
                    // recomputing them.
                    calculationsA.systemFiveRandomize();
                    calculationsB.systemFiveRandomize();
                    calculationsC.systemFiveRandomize();
                    calculationsD.systemFiveRandomize();

                    systemFive(true);
                } else {
                    runSystems();
                }

            }
        });

        goBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadInterstitial();
            }
        });

        stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only re-enables the buttons; the Handler loop in runSystems checks
                // stop.isPressed() on its next tick and ends there.
                rerun.setEnabled(true);
                goBack.setEnabled(true);
            }
        });


        //Check which TIPOS Action to populate
        if (InputData.chooseSystem == 3) {

            // Runs before customAdapter exists; listDrawsOnce and systemFive never touch the
            // adapter, and the adapter built below reads the filled lists.
            listDrawsOnce();

        } else if (InputData.chooseSystem == 5){

            systemFive(false);

        }else{

            // runSystems only posts its first tick, which runs after onCreate returns, so
            // customAdapter is set when the producers call notifyDataSetChanged.
            runSystems();

        }

        //Populate the screen from array
        customAdapter = new CustomAdapter(MainActivity.this,
                rowRunning,
                rowsAddSum,
                rows1,
                rows2,
                rows3,
                rows4);
        listView.setAdapter(customAdapter);



    }

    //Calculate and add rows button pressed to list
    public void listDraws() {

        // Fresh objects on each call, so digits from earlier calls do not pile up.
        calculationsA = new Calculations();
        calculationsB = new Calculations();
        calculationsC = new Calculations();
        calculationsD = new Calculations();

        // dataInput is read in groups of four, one value per position; a trailing group shorter
        // than four is skipped, so 10 entries use indexes 0 to 7.
        for (int i = 0; i < InputData.dataInput.size()-3; i+=4) {
            calculationsA.addNum(InputData.dataInput.get(i));
            calculationsB.addNum(InputData.dataInput.get(i+1));
            calculationsC.addNum(InputData.dataInput.get(i+2));
            calculationsD.addNum(InputData.dataInput.get(i+3));
        }

        calculationsA.drawingsCompare();
        calculationsB.drawingsCompare();
        calculationsC.drawingsCompare();
        calculationsD.drawingsCompare();



                    // Outside system 3, drawingsCompare keeps one digit after the match, so index
                    // 0 is the only value.
                    int numberA = calculationsA.getOutputResult().get(0);
                    int numberB = calculationsB.getOutputResult().get(0);
                    int numberC = calculationsC.getOutputResult().get(0);
                    int numberD = calculationsD.getOutputResult().get(0);
                    rowSum = numberA + numberB + numberC + numberD;

            // Integer division truncates: counts 10, 11, 12 and 13 average to 11.
            int averageRowsCount = (calculationsA.getRowsCount() + calculationsB.getRowsCount() + calculationsC.getRowsCount() + calculationsD.getRowsCount())/4;

                    // Groups thousands with the locale's separator, so 12345 shows as 12,345 where
                    // that separator is a comma.
                    DecimalFormat formatter = new DecimalFormat("#,###");
                    String result = formatter.format(averageRowsCount);

                    rowRunning.add(result);
                    rowsAddSum.add(rowSum);
                    rows1.add(numberA);
                    rows2.add(numberB);
                    rows3.add(numberC);
                    rows4.add(numberD);
                    customAdapter.notifyDataSetChanged();


        }


    //Calculations for TIPOS 5 system
    public void systemFive(boolean reshuffled) {

        String result;

        // false builds the pair sums from dataInput; true reuses the sums rerun has just shuffled.
        if (!reshuffled) {

            calculationsA = new Calculations();
            calculationsB = new Calculations();
            calculationsC = new Calculations();
            calculationsD = new Calculations();

            for (int i = 0; i < InputData.dataInput.size() - 3; i += 4) {

                calculationsA.addNum(InputData.dataInput.get(i));
                calculationsB.addNum(InputData.dataInput.get(i + 1));
                calculationsC.addNum(InputData.dataInput.get(i + 2));
                calculationsD.addNum(InputData.dataInput.get(i + 3));

            }

            calculationsA.systemFiveDraws();
            calculationsB.systemFiveDraws();
            calculationsC.systemFiveDraws();
            calculationsD.systemFiveDraws();

        }

            DecimalFormat formatter = new DecimalFormat("#,###");
            // Every system 5 row shows the same text, the number 10 formatted.
            result = formatter.format(10);


            // Reads ten values per position, the number of pairs from five entered rows (5 × 4 / 2
            // = 10).
            for (int i = 0; i < 10; i++) {

                int numberA = calculationsA.getOutputResult().get(i);
                int numberB = calculationsB.getOutputResult().get(i);
                int numberC = calculationsC.getOutputResult().get(i);
                int numberD = calculationsD.getOutputResult().get(i);
                rowSum = numberA + numberB + numberC + numberD;


                rowsAddSum.add(rowSum);  //SUM for the draw
                rows1.add(numberA);     //First Digit
                rows2.add(numberB);     //Second Digit
                rows3.add(numberC);     //Third Digit
                rows4.add(numberD);     //Fourth Digit
                rowRunning.add(result);

            }

    }

    //Calculate and add the rows from SUM to list
    public void listSumRows() {

        // Incremented before use, so the 35 ticks runSystems gives system 1 ask for sums 1 to 35
        // in order.
        counter++;

        Calculations calculations = new Calculations();
        calculations.drawsFromSum(counter);
        DecimalFormat formatter = new DecimalFormat("#,###");
        // Shows how many draws missed before the sum was hit.
        String result = formatter.format(calculations.getRowsCount());

        rowRunning.add(result);
        rowsAddSum.add(calculations.getSum());
        // The matching draw stays in randomList, so its first four digits form the row.
        rows1.add(calculations.getRandomList().get(0));
        rows2.add(calculations.getRandomList().get(1));
        rows3.add(calculations.getRandomList().get(2));
        rows4.add(calculations.getRandomList().get(3));
        customAdapter.notifyDataSetChanged();


    }


    //Single iteration for the ROWS system
    public void listDrawsOnce() {


        calculationsA = new Calculations();
        calculationsB = new Calculations();
        calculationsC = new Calculations();
        calculationsD = new Calculations();

        for (int i = 0; i < InputData.dataInput.size() - 3; i += 4) {
            calculationsA.addNum(InputData.dataInput.get(i));
            calculationsB.addNum(InputData.dataInput.get(i + 1));
            calculationsC.addNum(InputData.dataInput.get(i + 2));
            calculationsD.addNum(InputData.dataInput.get(i + 3));
        }

        calculationsA.drawingsCompare();
        calculationsB.drawingsCompare();
        calculationsC.drawingsCompare();
        calculationsD.drawingsCompare();



        // Same averaging as listDraws; the text is repeated on every row of this run.
        int averageRowsCount = (calculationsA.getRowsCount() + calculationsB.getRowsCount() + calculationsC.getRowsCount() + calculationsD.getRowsCount())/4;

        DecimalFormat formatter = new DecimalFormat("#,###");
        String result = formatter.format(averageRowsCount);


        // In system 3 drawingsCompare keeps addRemoveRows digits after each match, so index i
        // builds one row from the ith following digit of every position.
        for (int i = 0; i < InputData.addRemoveRows; i++) {

            int numberA = calculationsA.getOutputResult().get(i);
            int numberB = calculationsB.getOutputResult().get(i);
            int numberC = calculationsC.getOutputResult().get(i);
            int numberD = calculationsD.getOutputResult().get(i);
            rowSum = numberA + numberB + numberC + numberD;

            rowsAddSum.add(rowSum);  //SUM for the draw
            rows1.add(numberA);     //First Digit
            rows2.add(numberB);     //Second Digit
            rows3.add(numberC);     //Third Digit
            rows4.add(numberD);     //Fourth Digit
            rowRunning.add(result);

        }
    }

    //Adds a single random draw to the list
    public void listJustRandom() {

        Calculations calculations = new Calculations();
        // Fills 500 digits, of which only the first four are used.
        calculations.randomize();

        int numberA = calculations.getRandomList().get(0);
        int numberB = calculations.getRandomList().get(1);
        int numberC = calculations.getRandomList().get(2);
        int numberD = calculations.getRandomList().get(3);

        rowsAddSum.add(numberA + numberB + numberC + numberD);  //SUM for the draw
        rows1.add(numberA);     //First Digit
        rows2.add(numberB);     //Second Digit
        rows3.add(numberC);     //Third Digit
        rows4.add(numberD);     //Fourth Digit
        // Blank count text, since no search is run.
        rowRunning.add("");

        customAdapter.notifyDataSetChanged();

    }

    //Show the interstitial Ad some of the time, otherwise close the activity
    public void loadInterstitial() {

        // About 40 percent of calls pick the ad.
        boolean showAd = false;
        if (Math.random() < 0.4) {
            showAd = true;
        }
        // The ad's close listener finishes the activity; without a shown ad it finishes at once.
        if (interstitialAd.isLoaded() && showAd) {
            interstitialAd.show();
        } else {
            finish();
        }

    }


    /**
     * Each tick adds one row for system 1, 2 or 4 and reposts itself after 70 ms until k reaches
     * sumCounter. sumCounter is set on every tick: 35 for system 1, addRemoveRows for 2 and 4.
     * With addRemoveRows 3, ticks 1 and 2 repost and keep the buttons off, and tick 3 turns them
     * back on.
     */
    public void runSystems() {

        handler.post(new Runnable() {
            // k belongs to this one Runnable, so each call of runSystems starts counting from 0.
            int k = 0;

            @Override
            public void run() {

                // Pressing stop ends the run; the buttons turn back on through the stop listener.
                if (stop.isPressed()) {
                    // Returns before k++ and without reposting, which ends the loop.
                    handler.removeCallbacks(this);
                    return;

                } else {

                    if (InputData.chooseSystem == 1) {
                        sumCounter = 35;
                        listSumRows();
                    } else if (InputData.chooseSystem == 2) {
                        sumCounter = InputData.addRemoveRows;
                        listDraws();
                    } else if (InputData.chooseSystem == 4) {
                        sumCounter = InputData.addRemoveRows;
                        listJustRandom();
                    }

                }

                k++;
                if (k < sumCounter) {
                    goBack.setEnabled(false);
                    rerun.setEnabled(false);
                    handler.postDelayed(this, 70);
                } else if (k == sumCounter) {
                    rerun.setEnabled(true);
                    goBack.setEnabled(true);
                }


            }

        });


    }

    /**
     * Finishes the activity once the interstitial is closed, the path loadInterstitial depends on
     * when it shows the ad.
     */
    public void interstitialAds() {

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so no rows are added after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then loadInterstitial.
        super.onBackPressed();
        loadInterstitial();
    }



}
