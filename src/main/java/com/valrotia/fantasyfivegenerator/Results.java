/*
 * Shows recent draws. The first result returned by the activity's databaseHelper fills five number
 * fields and a date label, and the remaining ones, up to 20, go to a list through
 * CustomResultsAdapter. onCreateView looks up the views and then calls getViewData, which needs
 * those fields set and the fragment attached.
 */
package com.valrotia.fantasyfivegenerator;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;

public class Results extends Fragment {
    
    private static final String TAG = "Results";

    // Our views
    private TextView rln1, rln2, rln3, rln4, rln5;
    private TextView lastResultDateTV;
    private ListView resultsView;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_results, container, false);

        // UI references
        rln1 = v.findViewById(R.id.rln1);
        rln2 = v.findViewById(R.id.rln2);
        rln3 = v.findViewById(R.id.rln3);
        rln4 = v.findViewById(R.id.rln4);
        rln5 = v.findViewById(R.id.rln5);
        lastResultDateTV = v.findViewById(R.id.lastResultDateTV);
        resultsView = v.findViewById(R.id.resultsView);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        // Should we show remove ads button and banner?
        LinearLayout adsRemovedInfoLayout = v.findViewById(R.id.considerRemoveAdsLayout);
        // The prompt is hidden once the ads-removed flag is set; otherwise tapping it opens the
        // activity's remove-ads dialog.
        if (!sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)) {
            adsRemovedInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        ((MainActivity)getActivity()).removeAdsDialog();
                    }
                }
            });
        } else {
            adsRemovedInfoLayout.setVisibility(View.GONE);
        }

        getViewData();

        return v;
    }


    // Get view data
    private void getViewData() {
        if (getActivity() != null) {
            // Asks for 21 rows so that, after the first is shown on its own, 20 remain for the
            // list.
            ArrayList<Result> resultList = ((MainActivity)getActivity()).databaseHelper.getResults(21);

            // With no rows, none of the fields are set and the list gets no adapter.
            if (resultList.size() > 0) {
                rln1.setText(resultList.get(0).getResultNumber1ToString());
                rln2.setText(resultList.get(0).getResultNumber2ToString());
                rln3.setText(resultList.get(0).getResultNumber3ToString());
                rln4.setText(resultList.get(0).getResultNumber4ToString());
                rln5.setText(resultList.get(0).getResultNumber5ToString());
                lastResultDateTV.setText(resultList.get(0).getResultTime());

                // Removing the first row before building the adapter keeps it from appearing
                // twice; with exactly one row the list gets an empty adapter.
                resultList.remove(0);

                CustomResultsAdapter adapter = new CustomResultsAdapter(getActivity(), resultList);
                resultsView.setAdapter(adapter);
            }
        }
    }
}
