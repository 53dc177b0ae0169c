/*
 * Loads a payment URL passed in the intent into a WebView with JavaScript, DOM storage and
 * geolocation support. The chrome client drives the progress bar and asks the user before a page
 * gets location access. The view client keeps navigation in this view and, after a load error,
 * ends the screen once the user confirms. Menu arrows step back and forward through the WebView
 * history.
 */
package com.ralvovel.parker.ui.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvovel.parker.R;

public class PaymentWebView extends AppCompatActivity {

	WebView webView;
	String urlString;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Bundle extras = getIntent().getExtras();
		// getExtras returns null when the intent carries no extras, so this screen must be started
		// with the kUrlString extra, as PaymentVendorsListActivity does.
		urlString = extras.getString(PaymentVendor.kUrlString);
		
		setContentView(R.layout.pay_webview_screen);
		ActionBar appBar = getSupportActionBar();
		if (appBar != null) {
			appBar.setTitle("Payment");
		}

		webView = findViewById(R.id.webview);

		webView.getSettings().setJavaScriptEnabled(true);		
		webView.getSettings().setDomStorageEnabled(true);
		// Stores page geolocation permission data under the app's private files directory.
		webView.getSettings().setGeolocationDatabasePath( this.getFilesDir().getPath() );		
		webView.loadUrl(urlString);
		webView.setWebChromeClient(new MyWebChromeClient());
		webView.setWebViewClient(new HelloWebViewClient());
	}

	class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Maps 0 to 100 onto the window progress scale of 0 to 10000, so 40 becomes 4000.
			PaymentWebView.this.setProgress(newProgress * 100);
			PaymentWebView.this.findViewById(R.id.progressBar)
					.setVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
			super.onProgressChanged(view, newProgress);
		}
		@Override
		public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
			// ask the user before granting geolocation to the page, without retaining the choice
			AlertDialog.Builder builder = new AlertDialog.Builder(PaymentWebView.this);
			builder.setMessage("Allow " + origin + " to use your location?");
			builder.setPositiveButton("Allow", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callback.invoke(origin, true, false);
				}
			});
			builder.setNegativeButton("Don't allow", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callback.invoke(origin, false, false);
				}
			});
			// Dismissing the dialog by back key or outside touch counts as a refusal, so the page
			// still gets an answer.
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				public void onCancel(DialogInterface dialog) {
					callback.invoke(origin, false, false);
				}
			});
			builder.show();
		}
	}

	class HelloWebViewClient extends WebViewClient {
		private final String TAG = HelloWebViewClient.class.getSimpleName();

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Keeps followed links inside this WebView; returning true stops the system from
			// handing them to another app.
			view.loadUrl(url);
			return true;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		
		// Special case to handle when there is error loading a page 
		@Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {		
			Log.d(TAG,"onReceivedError1");
			
			AlertDialog.Builder builder = new AlertDialog.Builder( PaymentWebView.this );
			builder.setMessage(R.string.payoption_loading_error);
			// The only button finishes the activity, returning to the previous screen.
			builder.setNegativeButton(R.string.kOk, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					PaymentWebView.this.finish();
				}
			});		
			builder.show();
	   }
		
		@Override
	    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
			// This overload only logs; it shows no dialog.
			Log.d(TAG,"onReceivedError2");
		}
		
		@Override
	    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
			// An HTTP error status is only logged; the page stays as loaded.
			Log.d(TAG,"onReceivedHttpError");
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webview_menu, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Each arrow moves only when the history allows it, and either arrow consumes the event by
		// returning true. Other items go to the default handling.
		switch (item.getItemId()) {
		case R.id.forward_arrow:
			if (webView.canGoForward())
				webView.goForward();
			break;
		case R.id.back_arrow:
			if (webView.canGoBack())
				webView.goBack();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

}
