/*
 * Covers the results and plays pages of MainActivity: the newest served draw fills the results
 * header and the rest fill its list, while the plays page creates, stores, lists and deletes plays
 * through the activity's databaseHelper. Pages are chosen by index on the ViewPager, 2 for results
 * and 3 for plays.
 */
package com.valrotia.fantasyfivegenerator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class ResultsAndPlaysTest extends AppTest {

    private MainActivity activity;

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Switches without animation, then idles so posted work runs before views are read.
     */
    private void showPage(int page) {
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(page, false);
        idle();
    }

    private static int[] numbers(Result play) {
        return new int[]{play.getResultNumber1(), play.getResultNumber2(), play.getResultNumber3(), play.getResultNumber4(), play.getResultNumber5()};
    }

    /**
     * Expects the count field to start at 5, replaces it, taps create and returns the plays list
     * after idling.
     */
    private ListView createPlays(String count) {
        EditText input = view(activity, PlayGenerator.class, R.id.playsCountInput);
        assertEquals("5", input.getText().toString());
        input.setText(count);
        view(activity, PlayGenerator.class, R.id.createBtn).performClick();
        idle();
        return view(activity, PlayGenerator.class, R.id.playsView);
    }

    @Test
    public void resultsTabShowsTheNewestDrawAndListsTheRest() throws Exception {
        serve("1,3,8,12,20,31,2026-12-01\n2,1,9,13,22,35,2026-12-02\n3,2,4,6,8,10,2026-12-03\n");
        activity = start();
        showPage(2);

        StringBuilder newest = new StringBuilder();
        for (int id : new int[]{R.id.rln1, R.id.rln2, R.id.rln3, R.id.rln4, R.id.rln5, R.id.lastResultDateTV}) {
            newest.append(((TextView) view(activity, Results.class, id)).getText()).append(' ');
        }
        // The last served draw fills the header; the other two fill the list newest first, so row
        // 0 is draw 2.
        assertEquals("2 4 6 8 10 2026-12-03", newest.toString().trim());
        ListView list = view(activity, Results.class, R.id.resultsView);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("1 35 2026-12-02", text(row, R.id.n1) + " " + text(row, R.id.n5) + " " + text(row, R.id.date_output));
    }

    @Test
    public void playsTabCreatesListsAndDeletesPlays() {
        activity = start();
        showPage(3);

        // Three plays must appear in both the list and the database, and the page's description
        // hides once plays exist.
        ListView plays = createPlays("3");
        assertEquals(3, plays.getAdapter().getCount());
        assertEquals(3, activity.databaseHelper.getPlays().size());
        assertEquals(View.GONE, view(activity, PlayGenerator.class, R.id.playGeneratorDescription).getVisibility());
        for (Result play : activity.databaseHelper.getPlays()) {
            assertAscending(numbers(play), 39);
        }

        // Clicking the middle row deletes that play, bringing both the database and the list down
        // to two.
        plays.performItemClick(plays.getAdapter().getView(1, null, plays), 1, 1);
        idle();
        assertEquals(2, activity.databaseHelper.getPlays().size());
        assertEquals(2, ((ListView) view(activity, PlayGenerator.class, R.id.playsView)).getAdapter().getCount());
    }

    @Test
    public void predictedPlaysComeInTheAskedCountFromTheStoredDraws() throws Exception {
        // The served draws use only 1 to 6, so every predicted play must stay within 6; six plays
        // are asked for, one more than the default 5.
        serve("1,1,2,3,4,5,2026-12-01\n2,2,3,4,5,6,2026-12-02\n");
        activity = start();
        showPage(3);
        view(activity, PlayGenerator.class, R.id.predictradiobutton).performClick();

        createPlays("6");
        assertEquals(6, activity.databaseHelper.getPlays().size());
        for (Result play : activity.databaseHelper.getPlays()) {
            assertAscending(numbers(play), 6);
        }
    }

    @Test
    public void nonNumericPlaysCountOpensTheErrorDialogAndCreatesNothing() {
        activity = start();
        showPage(3);
        // A non-numeric count opens the error dialog and stores no play.
        createPlays("x");
        assertEquals("Error", lastDialogTitle());
        assertEquals(0, activity.databaseHelper.getPlays().size());
    }
}
