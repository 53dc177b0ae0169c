/*
 * On create the list first shows what the database already holds, then the activity listens for
 * the local address broadcast and starts FetchAddressIntentService. A success result reloads the
 * list from the database; any other result shows the service's error text as a short toast. Every
 * load replaces the adapter's whole list and redraws all rows. A tap returns the entry's parking,
 * made Parcelable by Utils, as the result with RESULT_OK.
 */
package com.ralvovel.parker.ui.menu.history;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovel.parker.App;
import com.ralvovel.parker.R;
import com.ralvovel.parker.Utils;
import com.ralvovel.parker.inferenceSdk.DatabaseUtil;
import com.ralvovel.parker.reverseGeocoder.AddressConstants;
import com.ralvovel.parker.reverseGeocoder.FetchAddressIntentService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Lists the stored parkings, newest first, with the addresses FetchAddressIntentService looks up.
 * A tapped entry goes back to MainActivity as "activityEvent", which shows it on the map.
 */
public class ParkingHistoryActivity extends AppCompatActivity {

    private HistoryAdapter historyAdapter;

    private final BroadcastReceiver addressReceiver = new BroadcastReceiver() {
        // A broadcast lacking the result extra reads as FAILURE_RESULT, so only an explicit
        // SUCCESS_RESULT reloads.
        @Override
        public void onReceive(Context context, Intent intent) {
            // The service stored the entries with their addresses.
            if (intent.getIntExtra(AddressConstants.RESULT_DATA_KEY, AddressConstants.FAILURE_RESULT) == AddressConstants.SUCCESS_RESULT) {
                loadHistory();
            } else {
                Toast.makeText(context, intent.getStringExtra(AddressConstants.ERROR_MSG_EXTRA), Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).getAppComponent().plus().inject(this);

        setContentView(R.layout.layout_generic_list);
        ActionBar appBar = getSupportActionBar();
        // The action bar is absent under a theme without one, hence the null check.
        if (appBar != null) {
            appBar.setTitle("Parking history");
        }
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before loadHistory, which writes into it.
        historyAdapter = new HistoryAdapter();
        recyclerView.setAdapter(historyAdapter);
        loadHistory();

        // Registering before the service starts means a result sent right away is not missed.
        LocalBroadcastManager.getInstance(this).registerReceiver(addressReceiver, new IntentFilter(AddressConstants.ADDRESS_RESULT_ACTION));
        startService(new Intent(this, FetchAddressIntentService.class));
    }

    @Override
    protected void onDestroy() {
        // After this no late result reaches loadHistory on a destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(addressReceiver);
        super.onDestroy();
    }

    private void loadHistory() {
        ArrayList<ParkingHistoryModel> history = DatabaseUtil.getAllParkingHistoryFromDatabase();
        // Sorts in place by ParkingHistoryModel.compareTo; the sort is stable, so entries that
        // compare equal keep their database order.
        Collections.sort(history);
        // notifyDataSetChanged rebinds every row; there is no per-item diff.
        historyAdapter.history = history;
        historyAdapter.notifyDataSetChanged();
    }

    private void onHistoryClick(ParkingHistoryModel model) {
        Intent data = new Intent();
        data.putExtra("activityEvent", Utils.getParcelableFromParkingModel(model.getParking()));
        // Set before finish so the caller receives the data; leaving with back sets no result, so
        // the caller sees RESULT_CANCELED.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Inner, not static, so binds can call the activity's onHistoryClick.
     */
    class HistoryAdapter extends RecyclerView.Adapter<HistoryViewHolder> {
        /**
         * Empty at first so getItemCount is zero until the first load.
         */
        List<ParkingHistoryModel> history = new ArrayList<>();

        @NonNull
        @Override
        public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row itself; the parent only
            // supplies layout params.
            return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_history, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
            final ParkingHistoryModel model = history.get(position);
            long time = model.getParking().getTimestamp();
            holder.time.setText(Utils.getFormattedDateForParkingHistory(time) + ", " + Utils.getFormattedTimeForParkingHistory(time));
            AddressModel address = model.getAddress();
            // For lines A and B the text is A, a newline, then B; with A and an empty second line
            // it is just A; with no address yet it is empty.
            String lines = address == null ? "" : address.getAddressLine1();
            // The geocoder often gives one line only.
            if (address != null && address.getAddressLine2() != null && !address.getAddressLine2().isEmpty()) {
                lines += "\n" + address.getAddressLine2();
            }
            holder.address.setText(lines);
            // Set on every bind, replacing the listener a recycled row had for its previous entry.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onHistoryClick(model);
                }
            });
        }

        @Override
        public int getItemCount() {
            return history.size();
        }
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView address;

        HistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.history_time);
            address = itemView.findViewById(R.id.history_address);
        }
    }
}
