/*
 * Fills a results_adapter row from the Result at its position: the five number strings go into n1
 * to n5 and the result time into date_output. A row handed back by the list is reused instead of
 * inflated again.
 */
package com.valrotia.fantasyfivegenerator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of five numbers and a date. Plays have no date, so theirs stays empty.
 */
public class CustomResultsAdapter extends ArrayAdapter<Result> {

    public CustomResultsAdapter(Context context, ArrayList<Result> results) {
        super(context, R.layout.results_adapter, results);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every field is written below, so a reused row shows nothing left over from the result it
        // held before.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.results_adapter, parent, false);
        // getItem returns the entry at this position of the list given to the constructor.
        Result result = getItem(position);
        ((TextView) row.findViewById(R.id.n1)).setText(result.getResultNumber1ToString());
        ((TextView) row.findViewById(R.id.n2)).setText(result.getResultNumber2ToString());
        ((TextView) row.findViewById(R.id.n3)).setText(result.getResultNumber3ToString());
        ((TextView) row.findViewById(R.id.n4)).setText(result.getResultNumber4ToString());
        ((TextView) row.findViewById(R.id.n5)).setText(result.getResultNumber5ToString());
        ((TextView) row.findViewById(R.id.date_output)).setText(result.getResultTime());
        return row;
    }

} // End of class
