/*
 * Shows a country-specific parking payment site in an embedded WebView, with a button that opens a
 * country picker. onCreate passes fixed coordinates and the handler to a resolver on a background
 * thread; the handler then picks the country, labels the button and loads the page. A picker
 * result returns through onActivityResult and repeats those two steps, all driven by the shared
 * currentCountry index.
 */
package com.ralvovel.parker.ui.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvovel.parker.R;
import com.ralvovel.parker.logger.Logger;
import com.ralvovel.parker.search.HardCodedCities;

public class PaybyphoneScreen extends AppCompatActivity {
    
    /**
     * Display names searched by the handler; the position of a name is the index stored in
     * currentCountry.
     */
    final public static String[] PAYBYPHONE_COUNTRIES = {"United States", "Canada", "United Kingdom", "France"};
    /**
     * Index into Constants.PAYBYPHONE_BUTTON_TEXTS and PAYBYPHONE_URLS, set by the handler and by
     * a picker result; it must stay inside both arrays or the lookups throw.
     */
    protected int currentCountry = 0;
    
    protected WebView webView = null;
    protected Button btnCountrySelect = null;
    protected String url = null;
    
    protected static void Log(String format, Object...  args) {
        Logger.d("Paybyphone", String.format(format, args));
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybyphone_screen);
        
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setTitle("Pay by phone");
        }
        
        TextView text = this.findViewById(R.id.textCountryPrompt);

        this.btnCountrySelect = this.findViewById(R.id.btnCountrySelect);
        this.btnCountrySelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(PaybyphoneScreen.this, PaybyphoneCountrySelectActivity.class);
                // The request code must match the check in onActivityResult, or the chosen
                // country is ignored.
                startActivityForResult(intent, Constants.ACTIVITY_REQUEST_COUNTRY);
            }
        });
                
        this.webView = this.findViewById(R.id.webView);
        this.webView.setWebChromeClient(new MyWebChromeClient());        
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new HelloWebViewClient());
        
        // Shown before any page is requested; MyWebChromeClient hides it once progress reaches
        // 100.
        this.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);

        Location currentLocation = new Location("a");
        // Starts from the second entry (index 1) of the hard-coded region list, not from a device
        // location fix.
        currentLocation.setLatitude(HardCodedCities.hardcodedInitialRegionList_old().get(1).getLocation().latitude);
        currentLocation.setLongitude(HardCodedCities.hardcodedInitialRegionList_old().get(1).getLocation().longitude);
        // Try to map location to region.
        double latitude = currentLocation.getLatitude();
        double longitude = currentLocation.getLongitude();
        // The handler field is initialised during construction, before onCreate runs, so it is
        // already non-null when passed to the resolver thread.
        Runnable runnable = new LocationNameResolverRunnable(this, handler, latitude, longitude);
        Thread resolverThread = new Thread(runnable);
        resolverThread.start();
    }
    
    /**
     * Created with no looper argument during construction on the main thread, so handleMessage
     * runs on the UI thread and may touch the button and WebView.
     */
    protected Handler handler = new Handler() {
        public void handleMessage(Message message) {
            Intent reply = (Intent) message.obj;


            currentCountry = 0; // default is United States        
            // Searches by name, case-insensitively; with the current array United States sits at
            // index 0, so the loop stops on the first pass and currentCountry stays 0.
            for (int i = 0; i < PAYBYPHONE_COUNTRIES.length; i++) {
                if (PAYBYPHONE_COUNTRIES[i].equalsIgnoreCase("United States")) {
                    currentCountry = i; break;
                }
            }
            
            setButtonText();
            loadPage();
        }
    };
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request code with RESULT_OK changes the country, so a cancelled picker
        // leaves the current page. A missing index extra falls back to 0.
        if (Constants.ACTIVITY_REQUEST_COUNTRY == requestCode && resultCode == RESULT_OK) {
            this.currentCountry = data.getIntExtra(Constants.INTENT_EXTRA_COUNTRY_INDEX, 0);
            this.setButtonText();
            this.loadPage();
        }
    }

    protected void setButtonText() {
        this.btnCountrySelect.setText(Constants.PAYBYPHONE_BUTTON_TEXTS[this.currentCountry]);
    }

    protected void loadPage() {
        this.findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        this.webView.loadUrl(Constants.PAYBYPHONE_URLS[this.currentCountry]);
    }
    
    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // WebView reports progress from 0 to 100, but the window progress scale runs from 0 to
            // 10000, so 50 becomes 5000.
            PaybyphoneScreen.this.setProgress(newProgress * 100);
            
            PaybyphoneScreen.this.findViewById(R.id.progressBar).setVisibility(
                    (newProgress == 100) ? View.GONE : View.VISIBLE);
            
            super.onProgressChanged(view, newProgress);
        }
    }
    
    class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads every followed link in this same WebView and returns true so the system does
            // not open it elsewhere.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PaybyphoneScreen.this);
            builder.setMessage("Error");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    PaybyphoneScreen.this.finish();
                }
            });
            builder.show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The app-bar home arrow behaves like the back key.
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
    
}
