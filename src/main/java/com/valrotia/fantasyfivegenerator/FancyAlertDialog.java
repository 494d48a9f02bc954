/*
 * A builder collects an image, four texts and a click callback, then build() puts dialog_about
 * into a new Dialog, fills its views and wires the negative button. The dialog comes back unshown,
 * so the caller still calls show(). Each setter returns the builder for chaining, and any value
 * never set stays at its field default, zero or null.
 */
package com.valrotia.fantasyfivegenerator;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Dialog with an image, a title, a sub title, a body and one negative button (layout dialog_about).
 */
public class FancyAlertDialog {

    /**
     * Receives the dialog as well as the tapped view, because the button listener itself never
     * dismisses it; closing is up to the callback.
     */
    public interface OnNegativeClicked {
        void OnClick(View view, Dialog dialog);
    }

    public static class Builder {

        private final Activity activity;
        private int imageResource;
        private String title, subTitle, body, negativeButtonText;
        private OnNegativeClicked onNegativeClicked;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setImageRecourse(int imageResource) {
            this.imageResource = imageResource;
            return this;
        }

        public Builder setTextTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTextSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setNegativeButtonText(String negativeButtonText) {
            this.negativeButtonText = negativeButtonText;
            return this;
        }

        public Builder setOnNegativeClicked(OnNegativeClicked onNegativeClicked) {
            this.onNegativeClicked = onNegativeClicked;
            return this;
        }

        /**
         * Each call makes a separate Dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public Dialog build() {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_about);
            ((ImageView) dialog.findViewById(R.id.image)).setImageResource(imageResource);
            ((TextView) dialog.findViewById(R.id.title)).setText(title);
            ((TextView) dialog.findViewById(R.id.sub_title)).setText(subTitle);
            ((TextView) dialog.findViewById(R.id.body)).setText(body);
            Button negative = dialog.findViewById(R.id.negative);
            negative.setText(negativeButtonText);
            // The callback field is read when the button is tapped, not when build runs; with none
            // set, a tap does nothing and the dialog stays open.
            negative.setOnClickListener(view -> {
                if (onNegativeClicked != null) {
                    onNegativeClicked.OnClick(view, dialog);
                }
            });
            return dialog;
        }
    }

} // End of class
