/*
 * Sets up a GridView as a single-choice list over a string array and reads the checked entry back
 * as text; setupChoices must run first, because getSelected relies on its choice mode and adapter.
 */
package com.alnora.util;

import android.app.Activity;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

public final class GridUtils {

    /**
     * Shows the choices in array order; one of them can be checked at a time.
     */
    public static void setupChoices(Activity activity, GridView grid, String[] choices) {
        grid.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        grid.setAdapter(new ArrayAdapter<String>(activity,
                android.R.layout.simple_list_item_single_choice, choices));
    }

    /**
     * The checked choice, or "" when none is checked.
     */
    public static String getSelected(GridView grid) {
        int position = grid.getCheckedItemPosition();
        // Otherwise the item at that position, one of the strings given to setupChoices, comes
        // back through String.valueOf.
        return position == AbsListView.INVALID_POSITION ? "" : String.valueOf(grid.getItemAtPosition(position));
    }

}
