/*
 * Robolectric tests of two payment screens. The first checks that the pay-by-phone screen loads
 * its default page, and that picking a country in the country-select activity loads that country's
 * page and relabels the button. The second checks that a failed page load in the payment web view
 * shows an alert dialog.
 */
package com.ralvovel.parker.ui.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ralvovel.parker.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Test
    public void chosenCountryLoadsItsPayByPhonePage() throws Exception {
        PaybyphoneScreen screen = Robolectric.buildActivity(PaybyphoneScreen.class).setup().get();
        WebView webView = screen.findViewById(R.id.webView);
        // The location lookup runs on its own thread, then loads the default (US) page.
        for (int i = 0; i < 250 && shadowOf(webView).getLastLoadedUrl() == null; i++) {
            // Each pass sleeps 20 ms so the lookup thread can progress, then idles the paused main
            // looper to run what it posted; after 250 passes, about 5 seconds, the loop gives up
            // and the assertion below fails.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("http://m.paybyphone.com/", shadowOf(webView).getLastLoadedUrl());

        screen.findViewById(R.id.btnCountrySelect).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        PaybyphoneCountrySelectActivity select = Robolectric.buildActivity(PaybyphoneCountrySelectActivity.class, pick.intent).setup().get();
        LinearLayout countries = select.findViewById(R.id.layoutCountryList);
        // The second row of the list; the assertions below expect it to be the United Kingdom.
        countries.getChildAt(1).performClick();
        // Robolectric does not route results between separately built activities, so the picker's
        // result is handed back to the screen's onActivityResult here.
        shadowOf(screen).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        assertEquals("http://m.paybyphone.co.uk/", shadowOf(webView).getLastLoadedUrl());
        assertEquals("United Kingdom", ((Button) screen.findViewById(R.id.btnCountrySelect)).getText().toString());
    }

    @Test
    public void pageLoadErrorShowsItsDialog() {
        String url = "https://my.whooshstore.com/";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentWebView.class).putExtra(PaymentVendor.kUrlString, url);
        PaymentWebView screen = Robolectric.buildActivity(PaymentWebView.class, intent).setup().get();
        WebView webView = screen.findViewById(R.id.webview);
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());

        // The error is raised by calling the client directly; -2 is
        // WebViewClient.ERROR_HOST_LOOKUP.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
