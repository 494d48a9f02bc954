/*
 * Builds each side-drawer row from two parallel arrays matched by position: the labels handed to
 * ArrayAdapter and the icon resource ids held here. A row passed back by the list is reused rather
 * than inflated again.
 */
package com.valrotia.fantasyfivegenerator;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Side drawer rows: each item's icon and text, by position.
 */
public class CustomMenuDrawerAdapter extends ArrayAdapter<String> {

    /**
     * Icon resource ids indexed like the labels; a position with no entry here makes getView throw
     * ArrayIndexOutOfBoundsException.
     */
    private final Integer[] images;

    public CustomMenuDrawerAdapter(Context context, String[] items, Integer[] images) {
        super(context, R.layout.menu_sidedrawer, items);
        this.images = images;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Both views are set on every call, so a reused row never keeps the previous position's
        // icon or text.
        View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.menu_sidedrawer, parent, false);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(images[position]);
        ((TextView) row.findViewById(R.id.item)).setText(getItem(position));
        return row;
    }

} // End of class
