package com.valrotia.fantasyfivegenerator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class PlayGenerator extends Fragment {

    // Helpers
    private static final String TAG = PlayGenerator.class.getSimpleName();
    private final Generators generators = new Generators();

    // AdMob ad
    private InterstitialAd mInterstitialAd;

    // Vars
    private ArrayList<Result> resultArrayList = new ArrayList<>();
    private int countToCreate = 0;
    private int currentI = 0;

    // Plays array for custom view
    private ArrayList<Result> plays = new ArrayList<>();

    // Views
    private TextView playGeneratorDescription;
    private ListView playsView;
    private RadioButton random, compare, predict;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_play_generator, container, false);
        final EditText playsCountInput = view.findViewById(R.id.playsCountInput);
        Button createButton = view.findViewById(R.id.createBtn);
        playGeneratorDescription = view.findViewById(R.id.playGeneratorDescription);
        playsView = view.findViewById(R.id.playsView);

        // get method selection views
        random = view.findViewById(R.id.randomradiobutton);
        compare = view.findViewById(R.id.compareradiobutton);
        predict = view.findViewById(R.id.predictradiobutton);

        // Load prefs
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Load default values
        playsCountInput.setText(String.valueOf(sharedPreferences.getInt("SP_PLAYS_CREATE_COUNT", 5)));

        // Create button click listener
        createButton.setOnClickListener(view1 -> {
            // Validate input value
            try {
                // Empty or non-numeric input throws NumberFormatException, which is caught below,
                // and nothing is saved. Zero or negative counts parse and are saved, but they
                // generate no plays.
                countToCreate = Integer.parseInt(playsCountInput.getText().toString());

                // Save value
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                editor.putInt("SP_PLAYS_CREATE_COUNT", countToCreate);
                editor.apply();

                // Run number generating
                generateNumbersClick();
            } catch (NumberFormatException e) {
                // Show error alert
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).genericErrorDialog("Error", "You have a problem with your input value. " + e.toString());
                }
            }
        });

        // Created plays click listener
        playsView.setOnItemClickListener((adapterView, view12, i, l) -> {
            // Delete play
            ((MainActivity) getActivity()).databaseHelper.deletePlay(String.valueOf(plays.get(i).getResultId()));
            // We update view
            getCreatedPlays();
        });

        // Remove ads layout
        LinearLayout removeAdsLayout = view.findViewById(R.id.considerRemoveAdsLayout);

        // Check the ads to remove
        if(!sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)){ // We want to show ads
            removeAdsLayout.setOnClickListener(view13 -> {
                if (getActivity() != null) {
                    ((MainActivity)getActivity()).removeAdsDialog();
                }
            });
        } else { // Ads are removed, so we hide the remove ads layout
            // The remove-ads click handler is attached only while ads are shown.
            removeAdsLayout.setVisibility(View.GONE);
        }

        // Check what radio buttons are checked on change and uncheck old ones
        random.setOnClickListener(view14 -> {
            // When random is checked
            compare.setChecked(false);
            // The radio buttons are not grouped, so each click unchecks the other two by hand.
            predict.setChecked(false);
        });
        compare.setOnClickListener(view15 -> {
            // When compare is checked
            random.setChecked(false);
            predict.setChecked(false);
        });
        predict.setOnClickListener(view16 -> {
            // When predict is checked
            random.setChecked(false);
            compare.setChecked(false);
        });

        // Update lists of plays
        getCreatedPlays();

        // Load ad
        if (getContext() != null && getActivity() != null && !((MainActivity) getActivity()).isAdsRemoved()) {
            requestNewInterstitial();
        }

        // Init the predictions numbers (set in variables)
        generateNumbersPredictInit();

        return view;
    }


    // Init prediction numbers
    void generateNumbersPredictInit() {
        // This is for the predict method
        if (getActivity() != null) {
            // Results are loaded once per view creation and are reused for every predict click.
            resultArrayList = ((MainActivity) getActivity()).databaseHelper.getResults(20);
        }
    }


    // Refresh created games lists
    void getCreatedPlays() {
        // Get the created plays
        plays = ((MainActivity) getActivity()).databaseHelper.getPlays();
        // Refresh custom adapter for plays
        CustomResultsAdapter customAdapter = new CustomResultsAdapter(getActivity(), plays);
        // The plays field must stay the same list the adapter shows, because the item click
        // deletes by the tapped position in it.
        playsView.setAdapter(customAdapter);

        // Only this hides the description. Nothing here shows it again once all plays are deleted.
        if (plays.size() > 0) {
            playGeneratorDescription.setVisibility(View.GONE);
        }
    }


    // Generate numbers
    private void generateNumbersClick() {
        // Ad integration
        if (getActivity() != null && !((MainActivity) getActivity()).isAdsRemoved()) {
            // Ad failures are only printed, so generation still runs.
            try {
                // Show ad
                AdUtils.ShowInterstitialAd(mInterstitialAd, getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Each call, recursive ones included, collects and inserts its own list, so each play is
        // inserted once.
        ArrayList<Play> generatedPlays = new ArrayList<>();

        // Create plays
        for (int i = currentI; i < countToCreate; i++) {

            // random generation, to array plays
            if (random.isChecked()) {
                Log.i(TAG, "Running random method");
                Play play = generators.randomNumbers();
                // An invalid play is not stored. The call below recurses and resumes from
                // currentI. The inner call inserts the plays it makes and resets countToCreate to
                // 0, so this loop ends after it returns, and this call inserts only the plays made
                // before it.
                if (play.isValid()) {
                    generatedPlays.add(play);
                    currentI++;
                } else {
                    // Invalid play, continue generating the remaining plays from the current position
                    generateNumbersClick();
                }
            }

            // compare generation, to array plays
            if (compare.isChecked()) {
                Log.i(TAG, "Running compare method");
                // Compare plays are added without a validity check.
                generatedPlays.add(generators.compareNumbers());
                currentI++;
            }

            // predict generation, to array plays
            if (predict.isChecked()) {
                Log.i(TAG, "Running predict method");
                // With no results loaded, predict adds no play and does not advance currentI, so
                // this click creates nothing.
                if (resultArrayList.size() > 0) {
                    Play play = generators.predict(resultArrayList);
                    if (play.isValid()) {
                        generatedPlays.add(play);
                        currentI++;
                    } else {
                        // Invalid play, continue generating the remaining plays from the current position
                        generateNumbersClick();
                    }
                }
            }
        }

        // These are reset only after the loop. The next click then starts from zero, and an outer
        // call still running its loop stops at i < 0.
        countToCreate = 0;
        currentI = 0;

        // Insert plays to database
        ((MainActivity) getActivity()).databaseHelper.insertPlays(generatedPlays);
        // Refresh Generated numbers
        getCreatedPlays();
    }


    // Ads
    private void requestNewInterstitial() {
        InterstitialAd.load(requireActivity(), Constants.ADS_INTERSTITIAL_UNIT_ID, AdUtils.GetAdRequest(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The ad stays null until loading succeeds and is set back to null on failure.
                // ShowInterstitialAd may therefore receive null.
                mInterstitialAd = interstitialAd;
                Log.i(TAG, "onAdLoaded");

            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                Log.i(TAG, loadAdError.getMessage());
                mInterstitialAd = null;
            }
        });
    }

}
