/*
 * Binds a list of payment vendors to RecyclerView rows that show only each vendor's logo, and
 * forwards a tapped row's vendor to a PaymentVendorClickListener. The list is supplied whole
 * through setPaymentVendorList, which redraws every row.
 */
package com.ralvovel.parker.ui.payment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvovel.parker.R;

import java.util.ArrayList;
import java.util.List;

public class PaymentVendorAdapter extends RecyclerView.Adapter<PaymentVendorAdapter.PaymentVendorViewHolder> {
    
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list appear only after
     * a notify call.
     */
    private List<PaymentVendor> paymentVendorList;
    private Context context;
    
    /**
     * Must be set before a row is tapped; the no-argument constructor leaves it null.
     */
    private PaymentVendorClickListener listener;

    public PaymentVendorAdapter() {
        paymentVendorList = new ArrayList<>();
    }

    public PaymentVendorAdapter(Context context, PaymentVendorClickListener listener) {
        this.context = context;
        this.listener = listener;
        paymentVendorList = new ArrayList<>();
    }

    public List<PaymentVendor> getPaymentVendorList() {
        return paymentVendorList;
    }

    public void setPaymentVendorList(List<PaymentVendor> paymentVendorList) {
        this.paymentVendorList = paymentVendorList;
        notifyDataSetChanged();
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public PaymentVendorClickListener getListener() {
        return listener;
    }

    public void setListener(PaymentVendorClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public PaymentVendorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_payment_vendor, null);
        return new PaymentVendorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PaymentVendorViewHolder holder, int position) {
        // Each bind replaces the row's click listener, so a recycled view reports the vendor at
        // its new position.
        PaymentVendor paymentVendor = paymentVendorList.get(position);
        int imageResId = paymentVendor.getLogoImageId();
        holder.imageView.setImageResource(imageResId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClicked(paymentVendor);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so setPaymentVendorList(null) shows no rows.
        return paymentVendorList != null ? paymentVendorList.size() : 0;
    }

    class PaymentVendorViewHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        PaymentVendorViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder so binding does not search the view tree again.
            imageView = itemView.findViewById(R.id.payment_provider_logo_iv);
        }
    }

}
