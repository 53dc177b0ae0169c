/*
 * Lists the payment vendors from PaymentVendorFactory and opens a screen for the one tapped.
 * onCreate wires the RecyclerView and adapter with this activity as the click listener. onResume
 * rebuilds the list and records an analytics view, and onItemClicked dispatches on the vendor's
 * type code.
 */
package com.ralvovel.parker.ui.payment;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
import com.ralvovel.parker.analytics.ParkerAnalytics;

import java.util.List;

public class PaymentVendorsListActivity extends AppCompatActivity implements PaymentVendorClickListener {
    
    private final static String TAG = "PaymentVendorsListActivity";
    private RecyclerView recyclerView;
    
    LinearLayoutManager layoutManager;
    PaymentVendorAdapter paymentVendorAdapter;
    /**
     * Obtained from the App instance in onCreate, which always runs before onResume and before any
     * click that uses it.
     */
    public ParkerAnalytics parkerAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_generic_list);
        ActionBar appBar = getSupportActionBar();
        if (appBar != null) {
            appBar.setTitle(getString(R.string.payment_options));
        }
        recyclerView = findViewById(R.id.recycler_view);
        initUI();

        parkerAnalytics = ((App) getApplication()).getParkerAnalytics();
    }

    private void initUI() {
        layoutManager = new LinearLayoutManager(this);
        // This activity serves as both context and click listener.
        paymentVendorAdapter = new PaymentVendorAdapter(this, this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(paymentVendorAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list is rebuilt and all rows rebound each time the screen
        // returns to the front.
        populateTable();
        parkerAnalytics.trackViewListOfPaymentProviders();
    }

    private void populateTable() {
        PaymentVendorFactory factory = new PaymentVendorFactory();
        List<PaymentVendor> paymentVendorList = factory.getAllPaymentVendors();
        if (paymentVendorList!= null)
            paymentVendorAdapter.setPaymentVendorList(paymentVendorList);
    }

    @Override
    public void onItemClicked(PaymentVendor paymentVendor) {
        // ParkMobile and PayByPhone have dedicated screens, while Passport and Whoosh share the
        // generic web view that opens their payment URL. Type 0 and unknown codes do nothing.
        switch (paymentVendor.getType()) {
            case PaymentVendorFactory.PAYMENT_VENDOR_TYPE_PARKMOBILE:
                // Labels use the same name constants the factory sets as vendorName, so every
                // branch reports a vendor name.
                parkerAnalytics.trackPaymentOptionSelected(PaymentVendorFactory.PARKMOBILE);
                Intent pmIntent = new Intent(PaymentVendorsListActivity.this, ParkmobileScreen.class);
                PaymentVendorsListActivity.this.startActivity(pmIntent);
                break;
            case PaymentVendorFactory.PAYMENT_VENDOR_TYPE_PAYBYPHONE:
                parkerAnalytics.trackPaymentOptionSelected(PaymentVendorFactory.PAYBYPHONE);
                Intent intent = new Intent(PaymentVendorsListActivity.this, PaybyphoneScreen.class);
                PaymentVendorsListActivity.this.startActivity(intent);
                break;
            case PaymentVendorFactory.PAYMENT_VENDOR_TYPE_PASSPORT:
            case PaymentVendorFactory.PAYMENT_VENDOR_TYPE_WHOOSH:
                startPaymentWebView(paymentVendor);
                break;

            case PaymentVendorFactory.PAYMENT_VENDOR_TYPE_INVALID:
            default:

        }
    }
    
    private void startPaymentWebView(PaymentVendor paymentVendor){
        parkerAnalytics.trackPaymentOptionSelected(paymentVendor.getVendorName());
        Intent intent = new Intent(PaymentVendorsListActivity.this, PaymentWebView.class);
        // PaymentWebView reads the URL back under this same key, so both sides must use
        // kUrlString.
        intent.putExtra(PaymentVendor.kUrlString, paymentVendor.getPaymentURL());
        PaymentVendorsListActivity.this.startActivity(intent);
    }
}
