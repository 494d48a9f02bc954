/*
 * Hosts four tab fragments in a ViewPager with a side drawer, and coordinates result loading,
 * consent, banner ads and in-app purchases. onCreate wires the views, starts the results download,
 * connects the billing client and starts the consent request. The download callbacks either store
 * results in databaseHelper and ask the generator and repetitions fragments to refresh, or reveal
 * a warning bar. Consent handling ends in initBannerAds, which loads a banner unless the
 * shared-preference flag SP_BILLING_KEY_ADS_REMOVED is true. Purchase, restore and secret-code
 * paths write that flag, so a change shows the next time initBannerAds runs.
 */
package com.valrotia.fantasyfivegenerator;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.multidex.MultiDex;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.tabs.TabLayout;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.valrotia.http.HTTPGetResults;
import com.valrotia.http.HTTPGetResultsInterface;

import java.util.ArrayList;
import java.util.List;

// Main activity
public class MainActivity extends AppCompatActivity implements HTTPGetResultsInterface, PurchasesUpdatedListener {

    // Database
    public DatabaseHelper databaseHelper = new DatabaseHelper(this);

    // Elements
    private ViewPager viewPager;
    private ViewPagerAdapter viewPagerAdapter;
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mDrawerToggle;
    /**
     * Captured in onCreate so the drawer-close callback can restore it after showing MENU.
     */
    private String mActivityTitle;
    private ListView mDrawerList;

    // Progress element (loading data icon)
    private ProgressBar progressBar;

    // Warning bar layout
    private LinearLayout warningBarLayout;

    private static final int TIME_INTERVAL = 2000; // # milliseconds, desired time passed between two back presses.
    /**
     * Time of the last back press in epoch milliseconds; it starts at 0, so the first press always
     * shows the toast.
     */
    private long mBackPressed;

    // Fragments
    private Generator generatorFragment = new Generator();
    /**
     * Kept as fields so onGetResults calls into the same instances that setupViewPager registered
     * with the adapter.
     */
    private Repetitions repetitionsFragment = new Repetitions();
    private Results resultsFragment = new Results();
    private PlayGenerator playGeneratorFragment = new PlayGenerator();

    // Shared prefs
    private SharedPreferences sharedPreferences;


    // Billing
    private BillingClient mBillingClient;


    // Debug tag
    private static final String TAG = "MainActivity";

    /**
     * Set in onCreate and read by the consent callbacks and loadForm to check the consent status.
     */
    private ConsentInformation consentInformation;
    /**
     * Replaced each time loadForm loads a form.
     */
    private ConsentForm consentForm;


    /**
     * Configure MultiDex
     * @param base
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run as soon as the base context is attached, before classes from
        // secondary dex files are needed.
        MultiDex.install(this);
    } // end of function


    // ON CREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Allow network calls on the main thread
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // ViewPager and its adapters
        viewPager = findViewById(R.id.container);
        setupViewPager(viewPager);
        viewPager.setAdapter(viewPagerAdapter);

        // Navigation tabs
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab titles come from the names passed to addFragment in setupViewPager.
        tabLayout.setupWithViewPager(viewPager);

        // Menu view
        mDrawerList = findViewById(R.id.navList);
        mDrawerLayout = findViewById(R.id.drawer_layout);

        // Menu
        mActivityTitle = getTitle().toString();
        // addDrawerItems and setupDrawer use mDrawerList and mDrawerLayout, so the two lookups
        // above must come first.
        addDrawerItems();
        setupDrawer();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Shared preferences
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);

        // Warning bar initialisation
        warningBarLayout = findViewById(R.id.warningBarLayout);

        // Load results to database
        startLoadResultsTask();

        // Initialize in app
        initInAppBilling();


        // Consent request parameters
        ConsentRequestParameters consentRequestParameters = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        // sharedPreferences and warningBarLayout are already assigned at this point, which
        // initBannerAds and the results callbacks depend on. Every branch below ends in either
        // initBannerAds or loadForm.
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The outer callback asks for the consent info again, and the inner result decides whether
        // a form is loaded. If no form is available, or on either error, banner ads start here.
        consentInformation.requestConsentInfoUpdate(
            this,
            consentRequestParameters,
            () -> {
                // The consent information state was updated.
                // You are now ready to check if a form is
                // available.

                consentInformation.requestConsentInfoUpdate(
                    this,
                    consentRequestParameters,
                    () -> {
                        // Reached only when the second update succeeds.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        } else {
                            initBannerAds();
                        }
                    },
                    formError -> {
                        // Handle the error.
                        initBannerAds();
                    }
                );
            },
            formError -> {
                // Handle the error.
                initBannerAds();
            });

    } // end of function


    public void loadForm() {
        // Loads the form, then shows it only while the status is REQUIRED; any other status goes
        // straight to initBannerAds. After a shown form closes, loadForm runs again, so the form
        // comes back while consent stays REQUIRED and ads start once it is not.
        UserMessagingPlatform.loadConsentForm(
            this,
            consentForm -> {
                this.consentForm = consentForm;
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(
                        this,
                        formError -> {
                            // Runs when the shown form is dismissed, whether or not consent was
                            // given; ads start here only if the status became OBTAINED, and the
                            // reload below also reaches initBannerAds once the status is no longer
                            // REQUIRED.
                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                // App can start requesting ads.
                                initBannerAds();
                            }

                            // Handle dismissal by reloading form.
                            loadForm();
                        });
                } else {
                    // App can start requesting ads.
                    initBannerAds();
                }
            },
            formError -> {
                // Handle the error.
                initBannerAds();
            }
        );
    }


    /**
     * Banner ads init
     */
    private void initBannerAds() {
        // Needs sharedPreferences, which onCreate assigns before the consent request that leads
        // here.
        AdView mAdView = findViewById(R.id.adView);
        // The default is false, so with no stored purchase flag the banner is loaded.
        if(!sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false)) {

            // Set test devices for test ads
            RequestConfiguration requestConfiguration
                    = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Constants.AdTestDevices())
                    .build();
            // Devices listed by Constants.AdTestDevices receive test ads; the configuration is set
            // before the ad request is built.
            MobileAds.setRequestConfiguration(requestConfiguration);

            AdRequest adRequest = new AdRequest
                .Builder()
                .build();
            mAdView.loadAd(adRequest);
        } else {
            // With ads removed the banner view is set to GONE so it takes no layout space.
            mAdView.setVisibility(View.GONE);
        }
    } // End of function



    /**
     * Viewpager fragment setup
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {
        // The order of the addFragment calls fixes the page indexes (0 generator, 1 repetitions, 2
        // results, 3 plays), which the drawer's setCurrentItem calls rely on.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPagerAdapter.addFragment(generatorFragment, getString(R.string.title_generator));
        viewPagerAdapter.addFragment(repetitionsFragment, getString(R.string.title_repetitions));
        viewPagerAdapter.addFragment(resultsFragment, getString(R.string.title_results));
        viewPagerAdapter.addFragment(playGeneratorFragment, getString(R.string.title_plays));
        viewPager.setAdapter(viewPagerAdapter);
    } // End of function



    /**
     * Load results from HTTP task
     */
    private void startLoadResultsTask() {
        // Progress bar loading
        progressBar = findViewById(R.id.progressBar);
        // Stretches the bar threefold vertically while the download runs.
        progressBar.setScaleY(3f);
        progressBar.setVisibility(View.VISIBLE);

        // Hide warning bar
        warningBarLayout.setVisibility(View.GONE);

        // Start fetch results
        new HTTPGetResults(this).execute();
    } // end of function

    /**
     * The status argument is not read. The results are inserted before the two fragment calls, so
     * the rows are stored before those fragments are asked to refresh.
     */
    @Override
    public void onGetResults(int status, ArrayList<Result> arrayList) {
        // Insert new results
        databaseHelper.insertResults(arrayList);
        // Complete last steps
        closeProgressDialog();
        // Call after results download for generator fragment class
        generatorFragment.generateNumbersPredictInit();
        // Call after results download for repetitions fragment class
        repetitionsFragment.getResults();
    } // end of function

    /**
     * Stored results are left as they were; the warning bar becomes visible and tapping it opens
     * an explanatory dialog.
     */
    @Override
    public void onGetResultsFailed() {
        closeProgressDialog();
        // Show warning bar
        warningBarLayout.setVisibility(View.VISIBLE);
        // Setting the listener again on each failure replaces the old one, so one tap opens one
        // dialog.
        warningBarLayout.setOnClickListener(v -> {
            genericErrorDialog("Error", "Application failed to load results to check that you have latest's numbers stored on device. This can be caused by multiple factors like: network connection problems, server problems and so on. Try again later.\n\nIf you continue to see this message, please contact me via email support@mail.example");
        });
    } // end of function


    /**
     * Close progress dialog
     */
    private void closeProgressDialog() {
        // progressBar is assigned in startLoadResultsTask, so this works only after that method
        // has run.
        progressBar.setVisibility(View.GONE);
    } // end of function


    /**
     * Side menu items
     */
    private void addDrawerItems() {
        // Six entries, matched by index with imageArray below and with the position checks in the
        // click listener.
        String[] menuItems = {
                getString(R.string.generator_drawer_1),
                getString(R.string.generator_drawer_0),
                getString(R.string.generator_drawer_2),
                "Remove ads",
                "Donate",
                "Restore bought's"
        };

        Integer[] imageArray = new  Integer[]{
                R.drawable.ic_main_number,
                R.drawable.ic_main_number,
                R.drawable.ic_additional_number,
                R.drawable.ic_additional_number,
                R.drawable.ic_additional_number,
                R.drawable.ic_additional_number
        };

        CustomMenuDrawerAdapter customMenuDrawerAdapter = new CustomMenuDrawerAdapter(this, menuItems, imageArray);
        mDrawerList.setAdapter(customMenuDrawerAdapter);
        // Positions 0 and 1 also feed the hidden tap counter, and positions 3 and 5 both open
        // removeAdsDialog, whose Restore button does the restoring. Any exception thrown by a
        // handler is shown in an error dialog instead of propagating.
        mDrawerList.setOnItemClickListener((parent, view, position, id) -> {
            try {
                if (position == 0) { // Generate
                    checkCodeInputTapCount();
                    // Page index 1 holds repetitionsFragment in the setupViewPager order.
                    viewPager.setCurrentItem(1, true);
                }
                if (position == 1) { // Repetitions
                    checkCodeInputTapCount();
                    // Page index 2 holds resultsFragment in the setupViewPager order.
                    viewPager.setCurrentItem(2, true);
                }
                if (position == 2) { // About
                    new FancyAlertDialog.Builder(MainActivity.this)
                            .setImageRecourse(R.mipmap.logo_round)
                            .setTextTitle("About")
                            .setTextSubTitle(getString(R.string.app_name))
                            .setBody("Thank you for downloading Fantasy Five Generator. I wish you luck!")
                            .setNegativeButtonText("Close")
                            .setOnNegativeClicked(new FancyAlertDialog.OnNegativeClicked() {
                                @Override
                                public void OnClick(View view, Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .build().show();
                }
                if (position == 3) { // Premium/remove ads
                    removeAdsDialog();
                }
                if (position == 4) { // Donate
                    donateDialog();
                }
                if (position == 5) { // Restore
                    removeAdsDialog();
                }
            } catch (Exception e) {
                genericErrorDialog("Error", e.toString());
            }
        });

    } // end of funciton


    /**
     * Setup drawer menu
     */
    private void setupDrawer() {
        // While open, the action bar shows MENU, and when closed it shows mActivityTitle again;
        // invalidateOptionsMenu rebuilds the menu for each state.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.menu_drawer_open, R.string.menu_drawer_close) {
            /** Called when a drawer has settled in a completely open state. */
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                getSupportActionBar().setTitle("MENU");
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }

            /** Called when a drawer has settled in a completely closed state. */
            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                getSupportActionBar().setTitle(mActivityTitle);
                invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
            }
        };

        mDrawerToggle.setDrawerIndicatorEnabled(true);
        // Registers the toggle so it receives drawer slide and open/close events.
        mDrawerLayout.setDrawerListener(mDrawerToggle);
    } // end of function


    /**
     * Helpers
     * @param savedInstanceState
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after onCreate and any state restore makes the indicator match whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can refresh its indicator for the new configuration.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    // Menu icons are inflated just as they were with actionbar
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar home/up action should open or close the drawer.
        // ActionBarDrawerToggle will take care of this.
        int id = item.getItemId();

        // The toggle consumes the home button tap that opens or closes the drawer, so it is
        // checked before any menu item.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        if(id == R.id.action_rate) {
            // Opens the app's store listing in whatever app handles the view intent; the method
            // then still falls through to super.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.valrotia.fantasyfivegenerator"));
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    } // end of function


    /**
     *  Custom back press function
     */
    @Override
    public void onBackPressed() {
        // At t = 10000 ms a press stores that time; a second press at 11500 ms passes 10000 + 2000
        // > 11500 and exits, while one at 12500 ms only shows the toast again.
        if (mBackPressed + TIME_INTERVAL > System.currentTimeMillis()) {
            super.onBackPressed();
            // System.exit ends the whole process, not just this activity.
            System.exit(0);
        } else {
            Toast.makeText(getBaseContext(), R.string.doubleClickToExit, Toast.LENGTH_SHORT).show();
        }
        // Updated on every press, so each toast opens a new two-second window.
        mBackPressed = System.currentTimeMillis();
    } // end of function


    // Generic error message dailog, show error to user
    void genericErrorDialog(String title, String message) {
        // runOnUiThread lets billing and download callbacks call this from any thread.
        runOnUiThread(() -> {
            AlertDialog.Builder alertDialog;
            try {
                // No dialog is built once the activity is finishing; a RuntimeException while
                // showing is swallowed.
                if (!isFinishing()) {
                    alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustom);
                    alertDialog.setTitle(title).setMessage(message);
                    // The empty listener only gives the dialog a Close button, which dismisses it.
                    alertDialog.setPositiveButton("Close", (dialog, which) -> {

                    }).setIcon(R.mipmap.logo_round).show();
                }
            } catch (RuntimeException e) {
                // Real context not found
            }
        });
    } // end of function


    // Access to private unaccessible var
    public Boolean isAdsRemoved() {
        // sharedPreferences stays null until onCreate assigns it, so earlier calls report ads as
        // not removed.
        if(sharedPreferences != null) {
            return sharedPreferences.getBoolean("SP_BILLING_KEY_ADS_REMOVED", false);
        } else {
            return false;
        }
    } // end of function


    //--------------------------------------------------------------------------------------------------------------//
    //--------------------------------------------------------------------------------------------------------------//
    /**
     * Inapp purchases
     */
    // Counter for code input
    private int CODE_INPUT_TAP_COUNT = 0;

    /**
     * Counts taps on the first two drawer items; the 16th tap resets the count to 0 and opens a
     * text prompt. The count belongs to this instance, so it starts over when the activity is
     * recreated.
     */
    private void checkCodeInputTapCount() {
        CODE_INPUT_TAP_COUNT++;
        if(CODE_INPUT_TAP_COUNT>=16) {
            CODE_INPUT_TAP_COUNT = 0;
            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustom);
            builder.setTitle("SECRET");
            builder.setMessage("Enter secret");
            EditText input = new EditText(MainActivity.this);
            input.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            builder.setView(input);
            builder.setIcon(R.mipmap.logo_round);

            // Set up the buttons
            builder.setPositiveButton("Enter", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    String m_Text = input.getText().toString();
                    // Matching text writes the ads-removed flag and shows the purchase thank-you
                    // dialog; any other text changes nothing.
                    if(m_Text.equals("YOUR_SECRET_CODE")) {
                        dialog.dismiss();
                        setAdsRemoved(false);
                    }
                }
            });
            builder.setNegativeButton("Return", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();
        }
    }


    /**
     * Continue starts the remove-ads purchase and Restore queries purchase history; Return has no
     * listener and only closes the dialog.
     */
    public void removeAdsDialog() {
        new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustom)
                .setIcon(R.mipmap.logo_round)
                .setTitle("Note")
                .setMessage("You can buy ads away as a appreciation, but note following lines:\n\n" +
                        "• You must agree my EULA.\n"+
                        "• I can't offer 24/7 support for problems so buy ads away if this app has been helpful so far.\n\n\n"+
                        "Restore bought's can be done with Restore button below.")

                // Continue with purchase
                .setPositiveButton("Continue", (dialog, which) -> {
                    adFreePurchase();
                })

                // Return
                .setNegativeButton("Return", null)

                // Restore
                .setNeutralButton("Restore", (dialog, which) -> {
                    restorePurchases();
                })
                .show();
    } // end of function


    /**
     * Function for donate purchase dialog
     */
    private void donateDialog() {
        new AlertDialog.Builder(MainActivity.this, R.style.AlertDialogCustom)
                .setIcon(R.mipmap.logo_round)
                .setTitle("Donation")
                .setMessage("You can donate if this app has been helpful. Donate amount will be shown after continuing.")

                // Continue with purchase
                .setPositiveButton("Continue", (dialog, which) -> {
                    donatePurchase();
                })

                // Return
                .setNegativeButton("Return", null)
                .show();
    } // end of function


    // Remove ads purchase
    public void adFreePurchase() {
        // Both purchase entry points share inAppPurchase and differ only in the product id.
        inAppPurchase(Constants.ITEM_SKU_REMOVE_ADS);
    } // end of function

    // Donate purchase
    public void donatePurchase() {
        inAppPurchase(Constants.ITEM_SKU_DONATE_MEDIUM);
    } // end of function


    /**
     * Initialize billing
     */
    private void initInAppBilling() {
        // enablePendingPurchases lets purchases that are not yet paid reach onPurchasesUpdated,
        // where they are skipped; setListener(this) routes every purchase update to
        // onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                billingResult.getResponseCode();
            }

            // No reconnect happens here; inAppPurchase calls initInAppBilling again when it finds
            // the client not ready.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    } // end of function



    /**
     * Acknowledging purchase
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = billingResult -> {
        // Shared by every acknowledgePurchase call; the toast is shown for whatever result is
        // passed in.
        Toast.makeText(MainActivity.this, "Purchase acknowledged!", Toast.LENGTH_SHORT).show();
    };

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

        // A null list is logged as size 0.
        Log.i(TAG, "PURCHASE LIST SIZE " + (list != null ? list.size() : 0));

        // Only this branch grants anything; the other branches log, and ITEM_ALREADY_OWNED also
        // acknowledges. A response with a null list matches no branch.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            for (Purchase purchase : list) {
                for(String sku : purchase.getProducts()) {
                    Log.i(TAG, "OK " + sku);
                    // Only the PURCHASED state counts, so a pending purchase is neither granted
                    // nor acknowledged until a later update reports it purchased.
                    if (sku.equals(Constants.ITEM_SKU_REMOVE_ADS) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        setAdsRemoved(false);
                        // Google Play refunds purchases that stay unacknowledged, so each granted
                        // purchase is acknowledged right away.
                        acknowledgePurchase(purchase);
                    } else if (sku.equals(Constants.ITEM_SKU_DONATE_MEDIUM) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        // Thank user
                        Toast.makeText(MainActivity.this, "Thank you for your donation!", Toast.LENGTH_LONG).show();
                        acknowledgePurchase(purchase);
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED && list != null) {
            for (Purchase purchase : list) {
                for(String sku : purchase.getProducts()) {
                    Log.i(TAG, "USER_CANCELED " + sku);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_NOT_OWNED && list != null) {
            for (Purchase purchase : list) {
                for(String sku : purchase.getProducts()) {
                    Log.i(TAG, "ITEM_NOT_OWNED " + sku);
                }
            }
        }else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED && list != null) {
            // Already-owned purchases are acknowledged if they are still unacknowledged, but the
            // ads-removed flag is not set here; restorePurchases does that.
            for (Purchase purchase : list) {
                for(String sku : purchase.getProducts()) {
                    Log.i(TAG, "ITEM_ALREADY_OWNED " + sku);
                }

                // Acknowledge
                if(!purchase.isAcknowledged()) {
                    acknowledgePurchase(purchase);
                }
            }
        }
    } // end of function


    private void acknowledgePurchase(Purchase purchase) {
        // The purchase token tells the billing service which purchase to acknowledge.
        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();
        mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
    } // end of function


    /**
     * In app purchase initialize
     * @param sku
     */
    public void inAppPurchase(String sku) {
        // Check is service initialized
        if(mBillingClient.isReady()) {
            // Queries details for exactly one in-app product id; the launch below uses the first
            // returned entry.
            List<String> skuList = new ArrayList<>();
            skuList.add(sku);
            SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.INAPP).build();
            mBillingClient.querySkuDetailsAsync(params, (billingResult, skuDetailsList) -> {
                try {
                    // An empty details list, such as for an id the store does not know, throws
                    // IndexOutOfBoundsException, which is caught and shown to the user.
                    BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();
                    mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                } catch(IndexOutOfBoundsException e) {
                    genericErrorDialog(getString(R.string.error), e.toString());
                }
            });
        } else {
            genericErrorDialog("Billing service", "Billing service is not initialized yet. Please try again.");
            // Restarting the connection lets a later tap succeed; the purchase itself is not
            // retried here.
            initInAppBilling();
        }
    } // end of function


    /**
     * Save ads remove as active
     */
    private void setAdsRemoved(Boolean restored) {
        // -- Save purchase success to device -- //
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        // Writes true whatever restored is; the argument only picks the message. The banner
        // already on screen stays until initBannerAds runs again, hence the restart prompt.
        editor.putBoolean("SP_BILLING_KEY_ADS_REMOVED", true);
        editor.apply();
        // Thank you message
        if(!restored) {
            genericErrorDialog("Purchase success", "Thank you for your purchase. Please restart the app.");
        } else {
            genericErrorDialog("Restore success", "Your purchase has been restored. Restart the app.");
        }
    } // end of function


    private void setAdsActive() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).edit();
        // Called only from restorePurchases, when the history query returns no records.
        editor.putBoolean("SP_BILLING_KEY_ADS_REMOVED", false);
        editor.apply();
    } // end of function


    /**
     * Restore purchases
     */
    public void restorePurchases() {
        // Each history record whose products include the remove-ads id calls setAdsRemoved(true),
        // so two such records show two dialogs. A non-empty history without that id changes
        // nothing and shows no message.
        mBillingClient.queryPurchaseHistoryAsync(BillingClient.SkuType.INAPP, (billingResult, list) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                if (list.size() > 0) {
                    for (PurchaseHistoryRecord purchase : list) {
                        for(String sku : purchase.getProducts()) {
                            if(sku.equals(Constants.ITEM_SKU_REMOVE_ADS)) {
                                setAdsRemoved(true);
                            }
                        }
                    }
                } else {
                    genericErrorDialog(getString(R.string.error), "No purchases made");
                    // An empty history also clears the flag, so ads come back at the next
                    // initBannerAds.
                    setAdsActive();
                }
            } else {
                genericErrorDialog(getString(R.string.error), "Error querying purchased items");
            }
        });
    } // end of function


} // End of class
