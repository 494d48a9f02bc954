package com.valrotia.fantasyfivegenerator;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startsWithTabsAndDrawerAndStoresTheDownloadedDraws() throws Exception {
        serve("1,3,8,12,20,31,2026-12-01\n2,1,2,3,4,5,2026-12-02\n");
        MainActivity activity = start();

        ViewPager pager = activity.findViewById(R.id.container);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(activity.getString(R.string.title_generator), pager.getAdapter().getPageTitle(0));
        assertEquals(activity.getString(R.string.title_plays), pager.getAdapter().getPageTitle(3));
        assertEquals(6, ((ListView) activity.findViewById(R.id.navList)).getAdapter().getCount());
        assertEquals("2", activity.databaseHelper.getAvailableWeeksCount());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
