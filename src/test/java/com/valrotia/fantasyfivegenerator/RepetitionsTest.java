/*
 * Checks the Repetitions page: its bar chart counts how often each number appeared in the newest
 * stored draws, a switch reorders the bars by count, and a weeks-count field limits how many draws
 * are counted. Both choices are saved to shared preferences.
 */
package com.valrotia.fantasyfivegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class RepetitionsTest extends AppTest {

    /**
     * Three draws: 5 is in all three and 9 in the first two, every other number once, so the full
     * chart has 5:3 and 9:2.
     */
    private static final String DRAWS = "1,5,9,10,11,12,2026-12-01\n2,5,6,7,8,9,2026-12-02\n3,1,2,3,4,5,2026-12-03\n";

    private MainActivity activity;

    /** The chart's bars as "label:count", top to bottom. */
    private String chart() {
        // Labels come from each entry's x index into the chart's x values, counts from the entry
        // value cast to int.
        BarData data = ((HorizontalBarChart) view(activity, Repetitions.class, R.id.mainNumbersChartView)).getData();
        IBarDataSet bars = data.getDataSets().get(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bars.getEntryCount(); i++) {
            text.append(data.getXVals().get(bars.getEntryForIndex(i).getXIndex())).append(':')
                    .append((int) bars.getEntryForIndex(i).getVal()).append(' ');
        }
        return text.toString().trim();
    }

    private void setWeeksCount(String count) {
        ((EditText) view(activity, Repetitions.class, R.id.weeksCountInput)).setText(count);
        view(activity, Repetitions.class, R.id.setWeeksCountBtn).performClick();
        idle();
    }

    @Test
    public void chartsHowOftenEachNumberWasDrawnInTheNewestWeeks() throws Exception {
        serve(DRAWS);
        activity = start();

        assertEquals("Available 3 weeks", ((TextView) view(activity, Repetitions.class, R.id.availableWeeksCountTV)).getText().toString());
        // Ordered by number, the bars run from 12 down to 1.
        assertEquals("12:1 11:1 10:1 9:2 8:1 7:1 6:1 5:3 4:1 3:1 2:1 1:1", chart());

        Switch byRepetitions = view(activity, Repetitions.class, R.id.sortRepetitionsSwitch);
        byRepetitions.setChecked(true);
        // Sorted by repetitions, bars with count one keep their number order and higher counts
        // move to the end, 9:2 then 5:3.
        assertEquals("12:1 11:1 10:1 8:1 7:1 6:1 4:1 3:1 2:1 1:1 9:2 5:3", chart());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SP_REPETITIONS_ORDER_BY_REPETITIONS", false));
        byRepetitions.setChecked(false);

        // Two weeks keeps draws 2 and 3 only: 5 is in both and 9 in one, and 10 to 12 drop out.
        setWeeksCount("2");
        assertEquals("Weeks count saved", ShadowToast.getTextOfLatestToast());
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(activity).getInt("SP_REPETITIONS_WEEKS_COUNT", 20));
        assertEquals("9:1 8:1 7:1 6:1 5:2 4:1 3:1 2:1 1:1", chart());
    }

    @Test
    public void nonNumericWeeksCountOpensTheErrorDialogAndSavesNothing() throws Exception {
        serve(DRAWS);
        activity = start();
        // The preference must read 20, the fallback the test passes, so nothing other than that
        // value was stored.
        setWeeksCount("two");
        assertEquals("Error", lastDialogTitle());
        assertEquals(20, PreferenceManager.getDefaultSharedPreferences(activity).getInt("SP_REPETITIONS_WEEKS_COUNT", 20));
    }
}
