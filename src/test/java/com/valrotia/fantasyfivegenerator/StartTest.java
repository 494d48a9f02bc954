/*
 * Starts the main activity against served draw data and checks the first screen: four tabs, six
 * drawer entries, the stored draw count, and hidden progress and warning bars. Further tests check
 * that a second download replaces the stored draws without repeating any, and that bad or
 * unreachable data shows the warning bar, whose click opens an Error dialog.
 */
package com.valrotia.fantasyfivegenerator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

import java.util.ArrayList;

public class StartTest extends AppTest {

    @Test
    public void startsWithTabsAndDrawerAndStoresTheDownloadedDraws() throws Exception {
        // Two draws, each line in the results file's form: id, five numbers, date.
        serve("1,3,8,12,20,31,2026-12-01\n2,1,2,3,4,5,2026-12-02\n");
        MainActivity activity = start();

        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.title_generator), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.title_repetitions), pager.getAdapter().getPageTitle(1));
        assertEquals(activity.getString(R.string.title_results), pager.getAdapter().getPageTitle(2));
        assertEquals(activity.getString(R.string.title_plays), pager.getAdapter().getPageTitle(3));
        assertEquals(6, ((ListView) activity.findViewById(R.id.navList)).getAdapter().getCount());
        // The count comes back as text, so the two served draws give "2".
        assertEquals("2", activity.databaseHelper.getAvailableWeeksCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.warningBarLayout).getVisibility());
    }

    @Test
    public void aNewDownloadReplacesTheStoredDrawsWithoutDuplicates() throws Exception {
        serve("1,3,8,12,20,31,2026-12-01\n2,1,2,3,4,5,2026-12-02\n");
        start();
        // Stopping the first server lets the next one take its place, and draw 2 is sent in both
        // downloads.
        stopServer();
        serve("2,1,2,3,4,5,2026-12-02\n3,6,7,8,9,10,2026-12-03\n");
        MainActivity activity = start();

        ArrayList<Result> stored = activity.databaseHelper.getResults(10);
        // Two rows, not three or four: draw 1, missing from the second download, is dropped, and
        // draw 2, sent twice, is kept once.
        assertEquals(2, stored.size());
        // Rows come newest date first.
        assertEquals("2026-12-03", stored.get(0).getResultTime());
        assertEquals("2026-12-02", stored.get(1).getResultTime());
    }

    @Test
    public void serverErrorShowsTheWarningBar() throws Exception {
        // A line that is not a draw, which the test expects to be handled as a failed download.
        serve("not a draw\n");
        MainActivity activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.warningBarLayout).getVisibility());
    }

    @Test
    public void unreachableServerShowsTheWarningBarWhichExplainsTheError() {
        // No data is served before this start, so the download cannot reach a server.
        MainActivity activity = start();

        View warningBar = activity.findViewById(R.id.warningBarLayout);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, warningBar.getVisibility());
        warningBar.performClick();
        // Sits between the click and the title check so that the dialog opened by the click is
        // showing when its title is read.
        idle();
        assertEquals("Error", lastDialogTitle());
        // Nothing was stored, so the count is "0".
        assertEquals("0", activity.databaseHelper.getAvailableWeeksCount());
    }
}
