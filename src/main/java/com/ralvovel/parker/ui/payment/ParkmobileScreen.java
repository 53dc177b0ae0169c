/*
 * Shows a payment vendor's options screen with four buttons: register, pay, locations and support.
 * Each button records a checkout-progress event with the vendor id and the button's label string.
 * It then opens PaymentWebView with that button's page address in the PaymentVendor.kUrlString
 * extra. The up arrow in the action bar acts as the back button.
 */
package com.ralvovel.parker.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;

public class ParkmobileScreen extends AppCompatActivity {

    /**
     * Page addresses handed to the web view; each button sends exactly one of them.
     */
    protected static final String REG_URL = "https://www.parkmobile.us/phonixxmobile/NewUser.aspx";
    protected static final String PAY_URL = "https://parkmobile.us/phonixxmobile/Settings.aspx?a=login";
    protected static final String LOCATIONS_URL = "https://parkmobile.io/locations/";
    protected static final String SUPPORT_URL = "https://support.parkmobile.io/";

    /**
     * Assigned in onCreate from the App instance before any listener is attached, so every click
     * finds it set.
     */
    public ParkerAnalytics parkerAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must contain the register, pay, locations and support buttons; a missing id
        // makes findViewById return null, and the following setOnClickListener throws.
        setContentView(R.layout.payment_options_screen);

        ActionBar ab = getSupportActionBar();
        // The action bar can be absent, depending on the theme, so the title is set only when one
        // exists.
        if (ab != null)
            ab.setTitle("Payment");

        parkerAnalytics = ((App) getApplication()).getParkerAnalytics();

        // Setup the button events.
        Button mButton = findViewById(R.id.register);

        mButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Track the button press
                parkerAnalytics.trackCheckoutProgress(PaymentVendorFactory.PARKMOBILE, getString(R.string.kPaymentOptionsRegisterButton));

                Intent intent = new Intent(ParkmobileScreen.this, PaymentWebView.class);
                intent.putExtra(PaymentVendor.kUrlString, REG_URL);
                startActivity(intent);
            }

        });

        // The same local is reused for each button; each listener is attached before the local is
        // reassigned, so every button keeps its own handler.
        mButton = findViewById(R.id.pay);

        mButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Track the button press
                parkerAnalytics.trackCheckoutProgress(PaymentVendorFactory.PARKMOBILE, getString(R.string.kPaymentOptionsPayButton));

                Intent intent = new Intent(ParkmobileScreen.this, PaymentWebView.class);
                intent.putExtra(PaymentVendor.kUrlString, PAY_URL);
                startActivity(intent);
            }

        });

        mButton = findViewById(R.id.locations);

        mButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Track the button press
                parkerAnalytics.trackCheckoutProgress(PaymentVendorFactory.PARKMOBILE, getString(R.string.kPaymentOptionsLocationsButton));

                Intent intent = new Intent(ParkmobileScreen.this, PaymentWebView.class);
                intent.putExtra(PaymentVendor.kUrlString, LOCATIONS_URL);
                startActivity(intent);
            }

        });

        mButton = findViewById(R.id.support);

        mButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Track the button press
                parkerAnalytics.trackCheckoutProgress(PaymentVendorFactory.PARKMOBILE, getString(R.string.kPaymentOptionsSupportButton));

                Intent intent = new Intent(ParkmobileScreen.this, PaymentWebView.class);
                intent.putExtra(PaymentVendor.kUrlString, SUPPORT_URL);
                startActivity(intent);
            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        // The home id is the action bar's up arrow. It is handled as a back press and returns true
        // to stop further handling, while other items go to the superclass.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
