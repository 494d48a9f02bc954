// Stand-in for Google's User Messaging Platform consent SDK (not served by these registries): it answers
// with a form that is dismissed as soon as it is shown.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);
}
