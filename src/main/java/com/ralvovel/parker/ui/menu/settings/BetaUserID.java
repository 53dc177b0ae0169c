package com.ralvovel.parker.ui.menu.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ralvovel.parker.R;

/**
 * This class display UserId for Beta users, or simple string if
 * debug user not active<br />
 * Also support Copy To Clipboard (copy user id)
 */
public class BetaUserID extends AppCompatActivity {

    /**
     * Shows the stored beta user ID and copies it to the clipboard on demand.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beta_user_id);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle("Beta User");
        }

        // Text view to display the beta user ID.
        TextView tv = findViewById(R.id.beatUserID_textView);

        // Reads the app's private shared preferences file named by R.string.shared_prefs.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences(getString(R.string.shared_prefs), Context.MODE_PRIVATE);
        // With no stored ID, this fallback text is shown and is also what gets copied.
        final String uuid = prefs.getString("betaUserID", "no beta user ID");
        String betaUserTitle = "Beta User ID = " + uuid;
        tv.setText(betaUserTitle);

        // Copy To Clip board.
        findViewById(R.id.beta_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip label is empty. uuid is final so the click listener can capture it.
                ClipData clip = ClipData.newPlainText("", uuid);
                clipboard.setPrimaryClip(clip);
                Toast.makeText(BetaUserID.this, "Beta user ID copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
