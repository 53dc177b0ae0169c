/*
 * Shows one line of text passed in by an Intent, and makes the action bar's home item go back.
 */
package com.ralvovel.parker.ui.main.fragments.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvovel.parker.R;

public class DetailActivity extends AppCompatActivity {
    public static final String DETAIL_ACTION = "DETAIL_ACTION";
    public static final String DETAIL_EXTRA = "DETAIL_EXTRA";

    @BindView(R.id.detail_text1) TextView text1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        ButterKnife.bind(this);

        Intent intent = getIntent();

        // The text is filled only when the intent carries DETAIL_ACTION. DetailFragment builds
        // such an intent and puts the selected space group's toString() in DETAIL_EXTRA. Any other
        // launch shows an empty string.
        if (DETAIL_ACTION.equals(intent.getAction())) {
            text1.setText(intent.getStringExtra(DETAIL_EXTRA));

        } else {
            text1.setText("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up/home item is handled as a plain back press and is consumed. Every other item goes
        // to the default handling.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
