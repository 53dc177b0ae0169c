/*
 * Shows the privacy policy in a WebView. onCreate enables JavaScript and installs a client that
 * keeps link navigation inside the same WebView. It then loads the address from the
 * "parker.policy.url" system property, falling back to a built-in default. The inner interface
 * class parses an HTML string with Jsoup and logs the content of the page's og:description meta
 * tag.
 */
package com.ralvovel.parker.ui.menu.policy;

import android.content.Context;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvovel.parker.R;
import com.ralvovel.parker.logger.Logger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * This activity, is a WebView containing privacy policy.<br></br>
 * Provide settings for WebView and last returned Html page.
 */
public class PolicyActivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Privacy Policy");
        }
        webView = findViewById(R.id.policy_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets the WebView load the request itself instead of handing it
                // to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }
        });
        // Setting the system property replaces the default address, so a different policy page can
        // be loaded without changing code.
        webView.loadUrl(System.getProperty("parker.policy.url", "https://www.parking-company.example/privacy-policy/application-privacy-policy-and-terms-of-use/"));
    }

    /** To get the requested Html from the WebView
     */
    class MyJavaScriptInterface {
        private Context ctx;

        MyJavaScriptInterface(Context ctx) {
            this.ctx = ctx;
        }

        // Callback function displaying retrieved html code
        @JavascriptInterface
        public void showHTML(String html) {
            // If several meta tags match, attr returns the content of the first one that has the
            // attribute. If none match, it returns an empty string, and that empty string is what
            // gets logged.
            Document doc = Jsoup.parse(html);
            Elements link = doc.select("meta[property=og:description]");
            String policyDescription = link.attr("content");
            Logger.v("HTML meta:", policyDescription);
        }


    }
}
