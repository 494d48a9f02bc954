/*
 * Launches MainActivity under Robolectric against whatever server Constants.RESULTS_URL names,
 * switches to page 2 and idles the main looper one second so the download result arrives. It then
 * prints the URL, every tab title, either the failure notice or the stored weeks count, and the
 * newest draw's numbers and date as read from the page.
 */
package com.valrotia.fantasyfivegenerator;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * Starts the app here: MainActivity in Robolectric, downloading from the results server at
 * Constants.RESULTS_URL (see README). Not a test: mvn test leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Runs background work at once on this thread, so the download is done before the idle
        // below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.container);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Results from " + Constants.RESULTS_URL);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            System.out.println("Tab " + i + ": " + pager.getAdapter().getPageTitle(i));
        }
        // A visible warning bar is taken as a failed download.
        boolean failed = activity.findViewById(R.id.warningBarLayout).getVisibility() == View.VISIBLE;
        System.out.println(failed ? "Download failed: the warning bar shows" : "Draws stored: " + activity.databaseHelper.getAvailableWeeksCount());
        StringBuilder latest = new StringBuilder("Latest draw:");
        for (int id : new int[]{R.id.rln1, R.id.rln2, R.id.rln3, R.id.rln4, R.id.rln5, R.id.lastResultDateTV}) {
            latest.append(' ').append(((TextView) activity.findViewById(id)).getText());
        }
        System.out.println(latest);
    }
}
