/*
 * Charts how often each number appears across the last N stored draws, where N is a saved
 * preference with a default of 20. The switch and the button write preferences and then call
 * getResults. getResults reads the draws from the activity's databaseHelper, flattens their five
 * numbers and passes them to calculations, which counts and de-duplicates them. orderingProcess
 * then puts the (number, count) pairs in order, by number or by count, and setChart draws them as
 * a single bar data set. The sharedPreferences field is set in onCreateView and must be set before
 * getResults runs, because each later step reads it.
 */
package com.valrotia.fantasyfivegenerator;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class Repetitions extends Fragment {

    private static final String TAG = "Repetitions";

    // Our views
    private TextView availableWeeksCountTV;

    // Chart
    private HorizontalBarChart mainNumbersChartView;

    // Preferences
    private SharedPreferences sharedPreferences;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_repetitions, container, false);
        // UI Reference
        mainNumbersChartView = v.findViewById(R.id.mainNumbersChartView);

        Switch repetitionsOrderSwitch = v.findViewById(R.id.sortRepetitionsSwitch);
        EditText weeksCountInput = v.findViewById(R.id.weeksCountInput);
        Button setWeeksCountButton = v.findViewById(R.id.setWeeksCountBtn);

        availableWeeksCountTV = v.findViewById(R.id.availableWeeksCountTV);

        // Both defaults here (false and 20) match the ones getResults and orderingProcess read, so
        // before anything is saved the controls show the same settings the chart is built from.
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        repetitionsOrderSwitch.setChecked(sharedPreferences.getBoolean("SP_REPETITIONS_ORDER_BY_REPETITIONS", false));
        weeksCountInput.setText(String.valueOf(sharedPreferences.getInt("SP_REPETITIONS_WEEKS_COUNT", 20)));

        // Flipping the switch saves the ordering choice and redraws at once; orderingProcess
        // rereads the preference rather than receiving isChecked.
        repetitionsOrderSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putBoolean("SP_REPETITIONS_ORDER_BY_REPETITIONS", isChecked);
            editor.apply();
            getResults();
        });

        setWeeksCountButton.setOnClickListener(view -> {
            try {
                // Text that does not parse as an int, such as an empty field or "12a", goes to the
                // catch and nothing is saved or redrawn; a parsed value is stored as typed, with
                // no range check.
                Integer weeksCountNumber = Integer.parseInt(weeksCountInput.getText().toString());
                SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getContext());
                SharedPreferences.Editor editor = sharedPref.edit();
                editor.putInt("SP_REPETITIONS_WEEKS_COUNT", weeksCountNumber);
                editor.apply();
                Toast.makeText(getActivity(), "Weeks count saved", Toast.LENGTH_SHORT).show();
                getResults();
            } catch (NumberFormatException ex) {
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).genericErrorDialog("Error", "You have a problem with your input value. " + ex.toString());
                }
            }
        });


        // When the ads-removed flag is set the prompt is hidden; otherwise tapping it opens the
        // activity's remove-ads dialog.
        LinearLayout adsRemovedInfoLayout = v.findViewById(R.id.considerRemoveAdsLayout);
        // Should we show remove ads button and banner?
        if (!sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)) {
            adsRemovedInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        ((MainActivity) getActivity()).removeAdsDialog();
                    }
                }
            });
        } else {
            adsRemovedInfoLayout.setVisibility(View.GONE);
        }

        // The first draw happens before the view is returned, so it relies on
        // availableWeeksCountTV and mainNumbersChartView having been looked up above.
        getResults();

        return v;
    }

    /**
     * Does nothing while the fragment is detached, since both the label text and the draws come
     * through MainActivity.
     */
    void getResults() {
        if (getActivity() != null) {
            String repetitionsInfoText = getString(R.string.repetitions_available_text) + " "
                    + ((MainActivity) getActivity()).databaseHelper.getAvailableWeeksCount() + " "
                    + getString(R.string.repetitions_weeks_text);
            availableWeeksCountTV.setText(repetitionsInfoText);

            // The number of draws requested comes from the saved preference; each Result then adds
            // five entries, so 20 draws give a list of 100 numbers with repeats.
            ArrayList<Result> resultsArrayList = ((MainActivity) getActivity())
                    .databaseHelper.getResults(sharedPreferences.getInt("SP_REPETITIONS_WEEKS_COUNT", 20));

            ArrayList<Integer> numbersArrayList = new ArrayList<>();
            for (int i = 0; i < resultsArrayList.size(); i++) {
                numbersArrayList.add(resultsArrayList.get(i).getResultNumber1());
                numbersArrayList.add(resultsArrayList.get(i).getResultNumber2());
                numbersArrayList.add(resultsArrayList.get(i).getResultNumber3());
                numbersArrayList.add(resultsArrayList.get(i).getResultNumber4());
                numbersArrayList.add(resultsArrayList.get(i).getResultNumber5());
            }
            // With no draws the chart keeps whatever it showed before, because there would be
            // nothing to count.
            if (numbersArrayList.size() > 0) {
                calculations(numbersArrayList);
            }
        }
    }

    // Calculate numbers repetitions.
    private void calculations(ArrayList<Integer> numbersArrayList) {
        // Our array list to hold information about numbers and repetitions
        HashMap<Integer, Integer> mainNumberRepetitionsHashMap = new HashMap<>();

        // Get numbers repetitions.
        Map<Integer, Integer> repetitionsMap = new HashMap<>();
        // Counts occurrences; for example 3, 7, 3, 12 gives {3=2, 7=1, 12=1}.
        for (Integer x : numbersArrayList) {
            Integer count = repetitionsMap.get(x);
            repetitionsMap.put(x, count == null ? 1 : count + 1);
        }

        int max = -1;
        for (Map.Entry<Integer, Integer> entry : repetitionsMap.entrySet()) {
            if (entry.getValue() > max) {
                max = entry.getValue();
            }
        }

        // Get unique numbers.
        HashSet<Integer> myNumbersHashSet = new HashSet<>(numbersArrayList); // Remove duplicate values
        // The caller's list is replaced in place by its distinct values in ascending order, so
        // from here on it holds exactly one entry per key of repetitionsMap.
        numbersArrayList.clear();
        numbersArrayList.addAll(myNumbersHashSet);
        Collections.sort(numbersArrayList); // Sort array list into order

        // Create our HashMap
        for (int i = 0; i < repetitionsMap.size(); i++) {
            // Because the list now has exactly repetitionsMap.size() entries, every index in this
            // loop is valid, and each distinct number is paired with its count.
            mainNumberRepetitionsHashMap.put(numbersArrayList.get(i), repetitionsMap.get(numbersArrayList.get(i)));
        }

        // The sorted distinct numbers and the count map travel together; orderingProcess looks
        // each count up by number in hM.
        orderingProcess(numbersArrayList, mainNumberRepetitionsHashMap);
    }

    // Ordering our results by repetitions or by numbers
    private void orderingProcess(ArrayList<Integer> aL, HashMap<Integer, Integer> hM) {
        // Collects the final (number, count) pairs in the order the bars will take in setChart.
        ArrayList<NumberRepetition> mainNumbersRepetitionArrayList = new ArrayList<>();

        // The preference is read again here, so the ordering follows the last saved switch state.
        if (sharedPreferences.getBoolean("SP_REPETITIONS_ORDER_BY_REPETITIONS", false)) {
            ArrayList<Integer> orderedAL = new ArrayList<>();
            ArrayList<Integer> orderedRAL = new ArrayList<>();
            ArrayList<ResultsComparator> arrayList = new ArrayList<>();

            ArrayList<Integer> mainArrayListCopy = new ArrayList<>(aL);
            // Numbers are put in descending order first. Collections.sort is stable, so the later
            // sort by count keeps this order among equal counts.
            Collections.sort(mainArrayListCopy, Collections.reverseOrder());

            for (int i = 0; i < mainArrayListCopy.size(); i++) {
                orderedAL.add(mainArrayListCopy.get(i));
                orderedRAL.add(hM.get(mainArrayListCopy.get(i)));
            }

            for (int i = 0; i < orderedAL.size(); i++) {
                arrayList.add(new ResultsComparator(orderedAL.get(i), orderedRAL.get(i)));
            }
            // Sorts by ascending count. For {5=1, 7=3, 12=3}, the descending pass gives 12, 7, 5
            // and this sort yields 5(1), 12(3), 7(3). A count is at most the size of the flattened
            // list, so the subtraction stays far from overflow.
            Collections.sort(arrayList, new Comparator<ResultsComparator>() {
                @Override
                public int compare(ResultsComparator resultOne, ResultsComparator resultTwo) {
                    return resultOne.getTimes() - resultTwo.getTimes();
                }
            });

            for (ResultsComparator resultsComparator : arrayList) {
                mainNumbersRepetitionArrayList.add(new NumberRepetition(resultsComparator.getNumber(), resultsComparator.getTimes()));
            }

        } else {
            // Without the preference, the pairs follow the numbers from highest to lowest, each
            // with its count from hM.
            ArrayList<Integer> mainNumbersCopyArrayList = new ArrayList<>(aL);
            Collections.sort(mainNumbersCopyArrayList, Collections.reverseOrder());

            for (int i = 0; i < mainNumbersCopyArrayList.size(); i++) {
                mainNumbersRepetitionArrayList.add(new NumberRepetition(mainNumbersCopyArrayList.get(i), hM.get(mainNumbersCopyArrayList.get(i))));
            }
        }

        // Set data
        chartSetData(mainNumbersRepetitionArrayList);
    }

    // Setting chart options and populating it with data
    private void chartSetData(ArrayList<NumberRepetition> mainNumbersArray) {
        // Setup the chart
        setChart(mainNumbersChartView, mainNumbersArray, true);
    }

    // Setup our chart
    private void setChart(HorizontalBarChart chartNameToSetup, ArrayList<NumberRepetition> numbersAndRepetitionsArray, Boolean isMainArray) {

        // Only proceed while the fragment is attached to an activity
        if (getActivity() != null) {

            // Chart style
            chartNameToSetup.setDrawBarShadow(false);
            chartNameToSetup.setDrawValueAboveBar(true);
            chartNameToSetup.setDescription("");
            chartNameToSetup.setMaxVisibleValueCount(60);
            chartNameToSetup.setPinchZoom(true);
            chartNameToSetup.setDrawGridBackground(false);

            XAxis xl = chartNameToSetup.getXAxis();
            xl.setPosition(XAxis.XAxisPosition.BOTTOM);
            xl.setDrawAxisLine(true);
            xl.setDrawGridLines(true);
            xl.setGridLineWidth(0.3f);
            xl.setTextColor(Color.GRAY);

            YAxis leftAxis = chartNameToSetup.getAxisLeft();
            leftAxis.setDrawAxisLine(true);
            leftAxis.setDrawGridLines(true);
            leftAxis.setGridLineWidth(0.3f);
            // Both value axes start at zero, so bar lengths stay proportional to the counts.
            leftAxis.setAxisMinValue(0f);
            leftAxis.setTextColor(Color.GRAY);

            YAxis rightAxis = chartNameToSetup.getAxisRight();
            rightAxis.setDrawAxisLine(true);
            rightAxis.setDrawGridLines(false);
            rightAxis.setAxisMinValue(0f);
            rightAxis.setTextColor(Color.GRAY);

            // Setup the chart
            chartNameToSetup.animateY(2500);

            // Setup the legend
            Legend l = chartNameToSetup.getLegend();
            l.setPosition(Legend.LegendPosition.BELOW_CHART_LEFT);
            l.setFormSize(8f);
            l.setXEntrySpace(4f);
            l.setTextColor(Color.GRAY);

            // Setup data and set chartView
            ArrayList<String> xVals = new ArrayList<>();
            ArrayList<BarEntry> yVals = new ArrayList<>();

            // Position i links each label to its bar: the x label list and the BarEntry x index
            // share the same position, so the order chosen in orderingProcess is the order of the
            // bars.
            for (int i = 0; i < numbersAndRepetitionsArray.size(); i++) {
                xVals.add(numbersAndRepetitionsArray.get(i).getNumberToString());
                yVals.add(new BarEntry(numbersAndRepetitionsArray.get(i).getRepetition(), i));
            }

            BarDataSet barDataSet;
            // The legend label, and the bar color below, depend on isMainArray; chartSetData
            // always passes true, so the main-number label and color are used.
            barDataSet = new BarDataSet(yVals, getString(isMainArray
                    ? R.string.repetitions_main_numbers
                    : R.string.repetitions_additional_numbers));

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(barDataSet); // add the datasets

            if (isMainArray) {
                barDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.mainNumberColor));
            } else {
                barDataSet.setColor(ContextCompat.getColor(getActivity(), R.color.additionalNumberColor));
            }

            // Create a data object with our data sets
            BarData data = new BarData(xVals, dataSets);
            data.setValueTextSize(10f);
            data.setValueTextColor(Color.GRAY);

            // Set data to this chartViewName
            chartNameToSetup.setData(data);
        }
    }
}
