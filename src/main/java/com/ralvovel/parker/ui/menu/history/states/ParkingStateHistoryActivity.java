/*
 * Reads the stored SDK state records from the database, sorts them by their own natural ordering
 * and writes each one into a scrolling text view as the state's name and its formatted timestamp.
 */
package com.ralvovel.parker.ui.menu.history.states;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvovel.android.parkingsdk.models.StateModel;
import com.ralvovel.android.parkingsdk.state.SdkState;
import com.ralvovel.parker.R;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.inferenceSdk.DatabaseUtil;

import java.util.ArrayList;
import java.util.Collections;

public class ParkingStateHistoryActivity extends AppCompatActivity {

    TextView console;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_scrolling_text);
        console = findViewById(R.id.console);

        initUI();
    }

    private void initUI() {
        // A null result leaves the console as it was laid out, while an empty list sets empty
        // text.
        ArrayList<StateModel> encodedStatesList = DatabaseUtil.getSdkStatesFromDatabase();

        if (encodedStatesList!=null) {
            Collections.sort(encodedStatesList);

            // Get data and log into text view.
            StringBuilder sb = new StringBuilder();
            for (StateModel state : encodedStatesList) {

                // The stored state code is mapped back through SdkState to a display name. Each
                // entry becomes "<state name>,<formatted time>" followed by two newlines, so a
                // blank line separates the entries.
                sb.append(SdkState.getSdkState(state.getSdkState()).getStateName()).
                        append(",").
                        append(Utils.getFormattedTimeForDisplay(state.getTimestamp())).
                        append("\n").
                        append("\n");
            }
            console.setText(sb.toString());
        }
    }
}
