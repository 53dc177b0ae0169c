/*
 * Opens a web view titled Payment for a payment option's support content, whose raw resource id
 * arrives as an intent extra.
 */
package com.ralvovel.parker.ui.payment;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.ralvovel.parker.R;
import com.ralvovel.parker.logger.Logger;

import java.io.IOException;

public class PaymentSupportWebView extends AppCompatActivity {
    
    private static final String LOGID = "PaymentSupportWebView";
    
    void log(String format, Object... args) {
        Logger.d(LOGID, String.format(format, args));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_support_screen);
        
        ActionBar appBar = getSupportActionBar();
        if ( appBar != null ) {
            appBar.setTitle("Payment");
        }

        WebView view = this.findViewById(R.id.webView);
        // Defaults to 0 when the extra is absent.
        int id = getIntent().getIntExtra(Constants.INTENT_EXTRA_PAYOPTION_SUPPORT_RES, 0);
        
        // The resource is opened and closed, then the explicit throw sends control into the catch
        // block. There the client is installed and the view is given inline HTML with no base URL.
        try {
            this.getResources().openRawResource(id).close();
            throw new IOException();
        } catch (IOException e) {
            e.printStackTrace();
            view.setWebViewClient(new MyWebViewClient());
            view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        }        
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Navigates to this activity's declared parent instead of simply finishing.
            NavUtils.navigateUpFromSameTask(this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load tapped links itself rather than passing
                // them to another app.
                return false;
        }
    }        
    
}
