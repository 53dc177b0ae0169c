/*
 * Lets the user pick a country for phone payment. It lists one clickable row per distinct label in
 * Constants.PAYBYPHONE_BUTTON_TEXTS and returns the chosen array index as the activity result.
 * Each row gets a view id from a static counter shared by all instances, and tapping a row
 * finishes the activity with RESULT_OK.
 */
package com.ralvovel.parker.ui.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NavUtils;

import com.ralvovel.parker.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PaybyphoneCountrySelectActivity extends AppCompatActivity {

    /**
     * Shared by every instance, so ids keep rising across recreations of the activity; the counter
     * starts at 1.
     */
    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybyphone_country_select);

        final ActionBar ab = getSupportActionBar();
        if (ab != null)
            ab.setTitle("Pay by phone");

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layoutCountryList = findViewById(R.id.layoutCountryList);

        // Labels already shown; contains compares Integer values with equals, so a repeated
        // resource id is recognised. Example: entries 0 and 1 share a label, so rows are built for
        // indices 0, 2 and 3, and index 1 is never returned.
        ArrayList<Integer> countryList = new ArrayList<Integer>();
        View v = null;
        TextView tv = null;
        Integer index = 0;

        for (index = 0; index < Constants.PAYBYPHONE_BUTTON_TEXTS.length; index++) {

            if (countryList.contains(Constants.PAYBYPHONE_BUTTON_TEXTS[index]) == false) {

                countryList.add(Constants.PAYBYPHONE_BUTTON_TEXTS[index]);
                v = inflater.inflate(R.layout.selectable_menu_item, null);

                v.setId(generateViewId());
                tv = v.findViewById(R.id.textItem);

                // Set the country name
                tv.setText(Constants.PAYBYPHONE_BUTTON_TEXTS[index]);

                // The loop variable keeps changing, so its value on this pass is copied for the
                // click listener to capture.
                final int finalIndex = index;

                v.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The result carries the array index, not the row's position in the list,
                        // so it indexes the parallel arrays in Constants directly.
                        intent.putExtra(Constants.INTENT_EXTRA_COUNTRY_INDEX, finalIndex);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });

                layoutCountryList.addView(v);
            }
        }
    }

    /**
     * Hands out ids with a compare-and-set loop. It reads the counter, computes the next value and
     * retries if another thread changed the counter in between, so concurrent callers never
     * receive the same value. Example: a counter at 0x00FFFFFF returns that value and stores 1.
     */
    public int generateViewId() {
        for (;;) {
            final int result = sNextGeneratedId.get();
            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Up goes to the parent activity declared for this one instead of simply finishing.
            NavUtils.navigateUpFromSameTask(PaybyphoneCountrySelectActivity.this);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
