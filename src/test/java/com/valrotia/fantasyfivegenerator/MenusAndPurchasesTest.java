/*
 * Exercises MainActivity's drawer, options menu, back press, billing flow and ad banner with no
 * store connected, checking which page, dialog, toast or preference each action leaves. Purchases
 * are built by hand and passed straight to onPurchasesUpdated, and dialogs are found through the
 * latest one Robolectric recorded.
 */
package com.valrotia.fantasyfivegenerator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.ump.UserMessagingPlatform;

import org.json.JSONException;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

public class MenusAndPurchasesTest extends AppTest {

    private MainActivity activity;

    /**
     * Clicks the drawer row at this position with a freshly built row view, the position doubling
     * as id, then idles.
     */
    private void drawerItem(int position) {
        ListView drawer = activity.findViewById(R.id.navList);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        idle();
    }

    /**
     * Acts on the most recent alert dialog, so it belongs right after the action that opened it.
     */
    private void pressDialogButton(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle();
    }

    /**
     * Builds a Purchase in the purchased state with a token made from the product name, and hands
     * it to the activity's listener with response code OK, bypassing the billing client.
     */
    private void purchase(String product) throws JSONException {
        Purchase purchase = new Purchase("{\"productId\":\"" + product + "\",\"purchaseState\":0,\"purchaseToken\":\"token-" + product + "\"}", "");
        activity.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(purchase));
        idle();
    }

    @Test
    public void drawerItemsSwitchPagesAndOpenTheirDialogs() {
        activity = start();
        ListView drawer = activity.findViewById(R.id.navList);
        // Row 2 must show the About label and the icon it was built from; shadowOf gives the
        // resource id behind the drawable.
        View row = drawer.getAdapter().getView(2, null, drawer);
        assertEquals("About", ((TextView) row.findViewById(R.id.item)).getText().toString());
        assertEquals(R.drawable.ic_additional_number, shadowOf(((ImageView) row.findViewById(R.id.icon)).getDrawable()).getCreatedFromResId());

        ViewPager pager = activity.findViewById(R.id.container);
        // Drawer rows 0 and 1 move the pager to pages 1 and 2, one past their row index.
        drawerItem(0);
        assertEquals(1, pager.getCurrentItem());
        drawerItem(1);
        assertEquals(2, pager.getCurrentItem());

        drawerItem(2);
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("About", ((TextView) about.findViewById(R.id.title)).getText().toString());
        assertEquals(activity.getString(R.string.app_name), ((TextView) about.findViewById(R.id.sub_title)).getText().toString());
        about.findViewById(R.id.negative).performClick();
        assertFalse(about.isShowing());

        // Rows 3, 4 and 5 each open an alert dialog; rows 3 and 5 share the title Note.
        drawerItem(3);
        assertEquals("Note", lastDialogTitle());
        drawerItem(4);
        assertEquals("Donation", lastDialogTitle());
        drawerItem(5);
        assertEquals("Note", lastDialogTitle());
    }

    @Test
    public void everySixteenthPageTapOpensTheCodeDialog() {
        activity = start();
        // Fifteen taps on row 0 open nothing, and the sixteenth, on row 1, opens the dialog, so
        // one count spans both page rows.
        for (int i = 0; i < 15; i++) {
            drawerItem(0);
        }
        assertNull(lastDialogTitle());
        drawerItem(1);
        assertEquals("SECRET", lastDialogTitle());
    }

    @Test
    public void purchaseWithoutAStoreShowsTheBillingError() {
        activity = start();
        drawerItem(3);
        // Confirming either purchase with no store connected ends in the billing service dialog.
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Billing service", lastDialogTitle());

        drawerItem(4);
        pressDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Billing service", lastDialogTitle());
    }

    @Test
    public void restoreWithoutAStoreShowsTheQueryError() {
        activity = start();
        drawerItem(5);
        // The neutral button of row 5's dialog asks for a restore; with no store the purchase
        // query fails and its message is shown.
        pressDialogButton(DialogInterface.BUTTON_NEUTRAL);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error querying purchased items", String.valueOf(shadowOf(dialog).getMessage()));
    }

    @Test
    public void adsShowUntilRemovedThenAreGoneAfterARestart() throws JSONException {
        activity = start();
        TextView banner = activity.findViewById(R.id.adView);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Ad", banner.getText().toString());
        view(activity, Repetitions.class, R.id.considerRemoveAdsLayout).performClick();
        idle();
        assertEquals("Note", lastDialogTitle());

        // A donation is thanked by a toast but leaves ads on; only the remove_ads product turns
        // them off and saves the flag to preferences.
        purchase(Constants.ITEM_SKU_DONATE_MEDIUM);
        assertTrue(ShadowToast.showedToast("Thank you for your donation!"));
        assertFalse(activity.isAdsRemoved());

        purchase(Constants.ITEM_SKU_REMOVE_ADS);
        assertEquals("Purchase success", lastDialogTitle());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("SP_BILLING_KEY_ADS_REMOVED", false));

        // A fresh activity reads the saved flag at start, so both the banner and the remove-ads
        // prompt stay hidden.
        activity = start();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, view(activity, Repetitions.class, R.id.considerRemoveAdsLayout).getVisibility());
    }

    @Test
    public void adsShowWhenNoConsentFormIsAvailable() {
        // Startup must still show the ad with no consent form; the flag is reset in finally so
        // later tests see the default.
        UserMessagingPlatform.consentFormAvailable = false;
        try {
            activity = start();
        } finally {
            UserMessagingPlatform.consentFormAvailable = true;
        }
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
    }

    @Test
    public void rateOpensTheStorePage() {
        activity = start();
        // Builds the options menu into a fresh MenuBuilder and selects rate; the next started
        // activity must be a VIEW intent whose data ends in this app's id.
        Menu menu = new MenuBuilder(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.action_rate));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.getDataString(), intent.getDataString().endsWith("?id=com.valrotia.fantasyfivegenerator"));
    }

    @Test
    public void firstBackPressAsksForASecond() {
        activity = start();
        // One press only shows the press-again toast and leaves the activity running.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.doubleClickToExit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
