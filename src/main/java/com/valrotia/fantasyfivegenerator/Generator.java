/*
 * Shows five generated numbers and changes them with a staggered flip animation. A press on the
 * generate button shrinks and restores the button, shows an interstitial ad unless MainActivity
 * reports ads removed, and asks Generators for a play from whichever of the random, compare or
 * predict buttons is checked. Predict draws on up to ten of the newest stored draws, loaded
 * through the activity's DatabaseHelper when the view is created. Each flip ends by writing one
 * number and asking the database for past draws the play hit in four or more numbers, then shows
 * those draws in a card or hides the card. The host activity is cast to MainActivity throughout.
 */
package com.valrotia.fantasyfivegenerator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;


public class Generator extends Fragment {

    private static final String TAG = Generator.class.getSimpleName();

    /**
     * Base flip time in milliseconds: setNumbers adds 50 ms per position, and each half of a flip
     * takes duration / 2, so position 3 gets 550 ms in two halves of 275 ms.
     */
    private static final int FLIP_DURATION = 400;
    /**
     * Drops the fraction when it is zero and keeps at most one digit: 7.0 shows as "7" and 7.5 as
     * "7.5".
     */
    private final NumberFormat format = new DecimalFormat("0.#");

    // Generator methods
    private final Generators generators = new Generators();
    /**
     * These buttons act as one group by hand: each click listener unchecks the other two, and
     * generateNumbersClick runs whichever button is checked.
     */
    private RadioButton random;
    private RadioButton compare;
    private RadioButton predict;
    private TextView generatorMethodHelpText;
    private TextView generatedNumberWins;
    private CardView generatedNumberWinsLayout;

    // Generator generateBtn btn animation
    private Button generateBtn;
    private GestureDetector gestureDetector;
    private final Integer buttonAnimationMillis = 80;

    // Numbers
    private TextView num1;
    private TextView num2;
    private TextView num3;
    private TextView num4;
    private TextView num5;

    /**
     * Filled by generateNumbersPredictInit; while it is empty, predict shows an error dialog
     * instead of numbers.
     */
    private ArrayList<Result> resultArrayList = new ArrayList<>();

    // Ads
    private InterstitialAd mInterstitialAd;

    /**
     * The framework needs a public no-argument constructor to recreate a fragment.
     */
    public Generator() {
        // Blank
    }

    /**
     * Binds the views and hides the win card until a generated play matches a draw. It then starts
     * an ad load unless ads are removed, installs the listeners, and loads draws for predict.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_generator, container, false);

        // Binding
        num1 = view.findViewById(R.id.number1);
        num2 = view.findViewById(R.id.number2);
        num3 = view.findViewById(R.id.number3);
        num4 = view.findViewById(R.id.number4);
        num5 = view.findViewById(R.id.number5);
        random = view.findViewById(R.id.randomradiobutton);
        compare = view.findViewById(R.id.compareradiobutton);
        predict = view.findViewById(R.id.predictradiobutton);
        generateBtn = view.findViewById(R.id.generateBtn);
        generatorMethodHelpText = view.findViewById(R.id.generatorMethodHelpText);
        generatedNumberWins = view.findViewById(R.id.generatedNumberWins);
        generatedNumberWinsLayout = view.findViewById(R.id.generatedNumberWinsLayout);
        generatedNumberWinsLayout.setVisibility(View.GONE);

        // Both checks must pass before the cast to MainActivity and the ad request, which calls
        // requireActivity.
        if (getContext() != null && getActivity() != null) {
            if (!((MainActivity)this.getActivity()).isAdsRemoved()) {
                requestNewInterstitial();
            }
        }

        // Listeners
        initControls();
        generateNumbersPredictInit();

        return view;
    }


    @SuppressWarnings("ClickableViewAccessibility")
    private void initControls() {

        // Generator generateBtn animation
        gestureDetector = new GestureDetector(getContext(), new SingleTapDetector());
        // ACTION_DOWN only shrinks the button to 90% over 80 ms; generation runs on ACTION_UP,
        // after the scale-back animation has started.
        generateBtn.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    final ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(generateBtn, "scaleX", 0.9f);
                    final ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(generateBtn, "scaleY", 0.9f);
                    scaleDownX.setDuration(buttonAnimationMillis);
                    scaleDownY.setDuration(buttonAnimationMillis);
                    final AnimatorSet scaleDown = new AnimatorSet();
                    scaleDown.play(scaleDownX).with(scaleDownY);
                    scaleDown.start();
                    generateBtn.setPressed(true);
                }
                break;
                case MotionEvent.ACTION_UP: {
                    final ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(generateBtn, "scaleX", 1f);
                    final ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(generateBtn, "scaleY", 1f);
                    scaleUpX.setDuration(buttonAnimationMillis);
                    scaleUpY.setDuration(buttonAnimationMillis);
                    final AnimatorSet scaleUp = new AnimatorSet();
                    scaleUp.play(scaleUpX).with(scaleUpY);
                    scaleUp.start();
                    generateBtn.setPressed(false);
                    generateNumbersClick();
                }
                break;
            }
            // The listener's return value comes from the detector, so an event counts as consumed
            // only when SingleTapDetector handles it.
            return gestureDetector.onTouchEvent(event);
        });

        // Generator methods click events
        random.setOnClickListener(v -> {
            compare.setChecked(false);
            predict.setChecked(false);
            generatorMethodHelpText.setText(R.string.random_method_description);
        });
        compare.setOnClickListener(v -> {
            random.setChecked(false);
            predict.setChecked(false);
            generatorMethodHelpText.setText(R.string.compate_method_description);
        });
        predict.setOnClickListener(v -> {
            random.setChecked(false);
            compare.setChecked(false);
            generatorMethodHelpText.setText(R.string.predict_method_description);
        });

    }


    /**
     * When ads are not removed, the ad step runs on every press, and any exception it throws is
     * only printed. In random mode, an invalid play makes this method call itself again, which
     * repeats the ad step and the mode checks until a valid play comes back.
     */
    private void generateNumbersClick() {

        // Run Ad
        if (getActivity() != null) {
            if (!((MainActivity)this.getActivity()).isAdsRemoved()) {
                try {
                    AdUtils.ShowInterstitialAd(mInterstitialAd, getActivity());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }

        // Run random method
        if (random.isChecked()) {
            Log.i(TAG, "Running random method");
            final Play p = generators.randomNumbers();
            if (p.isValid()) {
                setNumbers(p);
            } else {
                generateNumbersClick();
            }
        }
        // Run compare method
        if (compare.isChecked()) {
            Log.i(TAG, "Running compare method");
            setNumbers(generators.compareNumbers());
        }
        // Run predict method
        if (predict.isChecked()) {
            Log.i(TAG, "Running predict method");
            generateNumbersPredict();
        }
    }


    /**
     * Loads up to ten of the newest stored draws for predict; nothing is loaded if the fragment
     * has no activity yet.
     */
    void generateNumbersPredictInit() {
        if (getActivity() != null) {
            resultArrayList = ((MainActivity) getActivity()).databaseHelper.getResults(10);
        }
    }


    private void generateNumbersPredict() {
        // Predict from loaded results, retry until a valid play comes out
        if (resultArrayList.size() > 0) {
            final Play p = generators.predict(resultArrayList);
            if (p.isValid()) {
                setNumbers(p);
            } else {
                generateNumbersPredict();
            }
        } else {
            // The dialog only appears while an activity is attached, since genericErrorDialog
            // belongs to MainActivity.
            if (getActivity() != null) {
                ((MainActivity) getActivity()).genericErrorDialog("Error", "Could not load results for predict method function");
            }
        }
    }


    // Flip numbers animation
    public void setNumbers(final Play p){
        // Each call passes the same view as front and back, and later positions take longer: 400,
        // 450, 500, 550 and 600 ms.
        flip(p, num1, num1, FLIP_DURATION, 0);
        flip(p, num2, num2, FLIP_DURATION + 50, 1);
        flip(p, num3, num3, FLIP_DURATION + 100, 2);
        flip(p, num4, num4, FLIP_DURATION + 150, 3);
        flip(p, num5, num5, FLIP_DURATION + 200, 4);
    }


    // Change numbers
    public void flip(final Play p, final View front, final View back, final int duration, final int numberPosition) {
        // The view turns edge-on at 90 degrees over the first half, and the new number is written
        // at that point so the change happens out of sight.
        front.animate().rotationY(90).setDuration(duration / 2).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                front.setVisibility(View.GONE);
                // Because front and back are the same view here, this resets its angle to -90
                // before it sweeps back to 0. Clearing the listener on that second animation keeps
                // this callback from firing again when the sweep ends.
                back.setRotationY(-90);
                back.setVisibility(View.VISIBLE);

                // also animate our back view to sweep out 90 degrees and finish at 0.
                back.animate()
                        .rotationY(0)
                        .setDuration(duration / 2)
                        .setListener(null);

                setNumbersAfterAnimation(p, numberPosition);
            }
        });
    }


    /**
     * Writes only the number for position i, from 0 to 4, and writes nothing for any other value.
     * It then runs the win-history check, so one setNumbers call queries the database five times,
     * once per flip.
     */
    public void setNumbersAfterAnimation(final Play p, final int i) {
        if (i == 0) {
            num1.setText(format.format(p.getPrimary_1()));
        }
        if (i == 1) {
            num2.setText(format.format(p.getPrimary_2()));
        }
        if (i == 2) {
            num3.setText(format.format(p.getPrimary_3()));
        }
        if (i == 3) {
            num4.setText(format.format(p.getPrimary_4()));
        }
        if (i == 4) {
            num5.setText(format.format(p.getPrimary_5()));
        }

        // Check generated numbers win history
        checkGeneratedNumberWinHistory(p);

    }


    private void checkGeneratedNumberWinHistory(final Play p) {
        // The fragment may have been detached by the time an animation ends: nothing to show then.
        if (!isAdded()) {
            return;
        }
        final ArrayList<NumberResult> found = ((MainActivity) requireActivity()).databaseHelper.getClosestResultsForNumbers(p);
        // Each line shows the primary hit count and the secondary count, for example "• 4+0",
        // followed by the time_at text and the draw's time.
        if (found.size() > 0) {
            generatedNumberWinsLayout.setVisibility(View.VISIBLE);
            final StringBuilder text = new StringBuilder();
            text.append("★").append(getString(R.string.these_numbers_have_won)).append("★\n");
            for (int i = 0; i < found.size(); i++) {
                text.append("• ").append(found.get(i).getPrimary()).append("+").append(found.get(i).getSecondary()).append(" ").append(getString(R.string.time_at)).append(" ").append(found.get(i).getResultTime()).append("\n");
            }
            generatedNumberWins.setText(text.toString());
        } else {
            generatedNumberWinsLayout.setVisibility(View.GONE);
        }
    }


    /**
     * The ad loads asynchronously: mInterstitialAd stays null until onAdLoaded and is set back to
     * null on failure, so a press before loading finishes hands null to
     * AdUtils.ShowInterstitialAd.
     */
    private void requestNewInterstitial() {
        InterstitialAd.load(requireActivity(), Constants.ADS_INTERSTITIAL_UNIT_ID, AdUtils.GetAdRequest(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i(TAG, loadAdError.getMessage());
                        mInterstitialAd = null;
                    }
                });
    }

}
