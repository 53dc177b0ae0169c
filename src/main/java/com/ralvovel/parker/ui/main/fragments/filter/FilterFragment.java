/*
 * Holds the filter panel views and turns taps on three segmented controls (price, duration, type)
 * into a FilterModel. start must run before anything else, because it creates each control with
 * its callback and buttons. After that, any selection runs onFilterChanged, which builds the
 * model, writes it back onto all controls and the report text, and hands it to the activity's
 * filter presenter. The expandable layouts are opened and closed only through the show and hide
 * methods the presenter calls.
 */
package com.ralvovel.parker.ui.main.fragments.filter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvovel.parker.R;
import com.ralvovel.parker.custom.SegmentedControl.SegmentedControlButton;
import com.ralvovel.parker.custom.SegmentedControl.SegmentedControlList;
import com.ralvovel.parker.ui.main.BaseViewHolder;
import com.ralvovel.parker.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FilterFragment extends BaseViewHolder {

    @BindView(R.id.maps_filter_layout) ExpandableLayout filterLayout;
    @BindView(R.id.maps_filter_settings_layout) ExpandableLayout filterSettingsLayout;
    @BindView(R.id.maps_filter_report_layout) public ViewGroup filterReportLayout;
    @BindView(R.id.maps_filter_price_layout) public ViewGroup priceLayout;
    @BindView(R.id.maps_filter_report_text) TextView reportText;

    /**
     * Six price buttons give the price control indices 0 to 5, the length of FilterModel's price
     * tables.
     */
    @BindView(R.id.priceSegControlBtn1) SegmentedControlButton priceSegControlBtn1;
    @BindView(R.id.priceSegControlBtn2) SegmentedControlButton priceSegControlBtn2;
    @BindView(R.id.priceSegControlBtn3) SegmentedControlButton priceSegControlBtn3;
    @BindView(R.id.priceSegControlBtn4) SegmentedControlButton priceSegControlBtn4;
    @BindView(R.id.priceSegControlBtn5) SegmentedControlButton priceSegControlBtn5;
    @BindView(R.id.priceSegControlBtn6) SegmentedControlButton priceSegControlBtn6;
    private SegmentedControlList priceSegmentedControl;

    /**
     * Five duration buttons give indices 0 to 4, the length of FilterModel's time tables.
     */
    @BindView(R.id.durButton1) SegmentedControlButton durSegControlBtn1;
    @BindView(R.id.durButton2) SegmentedControlButton durSegControlBtn2;
    @BindView(R.id.durButton3) SegmentedControlButton durSegControlBtn3;
    @BindView(R.id.durButton4) SegmentedControlButton durSegControlBtn4;
    @BindView(R.id.durButton5) SegmentedControlButton durSegControlBtn5;
    private SegmentedControlList durationSegmentedControl;

    /**
     * Three type buttons give indices 0 to 2; FilterModel shows off-street for 0 and 1 and
     * on-street for 1 and 2.
     */
    @BindView(R.id.typeButton1) SegmentedControlButton typeSegControlBtn1;
    @BindView(R.id.typeButton2) SegmentedControlButton typeSegControlBtn2;
    @BindView(R.id.typeButton3) SegmentedControlButton typeSegControlBtn3;
    private SegmentedControlList typeSegmentedControl;

    @Override
    public void start(MainActivity mainActivity, View root) {
        super.start(mainActivity, root);
        // Each control gets its own callback, but all three ignore the value and key they receive
        // and rebuild the whole model from every control's current index, so a change in one
        // control keeps the others' selections.
        priceSegmentedControl = new SegmentedControlList(new SegmentedControlList.ValueChangedCallbackInterface() {
            @Override
            public void segmentedControlValueChanged(float val, int key) {
                onFilterChanged();
            }
        });
        durationSegmentedControl = new SegmentedControlList(new SegmentedControlList.ValueChangedCallbackInterface() {
            @Override
            public void segmentedControlValueChanged(float val, int key) {
                onFilterChanged();
            }
        });
        typeSegmentedControl = new SegmentedControlList(new SegmentedControlList.ValueChangedCallbackInterface() {
            @Override
            public void segmentedControlValueChanged(float val, int key) {
                onFilterChanged();
            }
        });

        // Each list is built in button-number order, and each control's selected index is later
        // used directly as an index into FilterModel's label and value tables.
        List<SegmentedControlButton> priceButtons = new ArrayList<>();
        priceButtons.add(priceSegControlBtn1);
        priceButtons.add(priceSegControlBtn2);
        priceButtons.add(priceSegControlBtn3);
        priceButtons.add(priceSegControlBtn4);
        priceButtons.add(priceSegControlBtn5);
        priceButtons.add(priceSegControlBtn6);
        priceSegmentedControl.addButtons(priceButtons);

        List<SegmentedControlButton> durationButtons = new ArrayList<>();
        durationButtons.add(durSegControlBtn1);
        durationButtons.add(durSegControlBtn2);
        durationButtons.add(durSegControlBtn3);
        durationButtons.add(durSegControlBtn4);
        durationButtons.add(durSegControlBtn5);
        durationSegmentedControl.addButtons(durationButtons);

        List<SegmentedControlButton> typeButtons = new ArrayList<>();
        typeButtons.add(typeSegControlBtn1);
        typeButtons.add(typeSegControlBtn2);
        typeButtons.add(typeSegControlBtn3);
        typeSegmentedControl.addButtons(typeButtons);
    }

    private void onFilterChanged() {
        // Argument order follows the FilterModel constructor, duration before price; both boolean
        // flags are passed as true here.
        FilterModel model = new FilterModel(
                durationSegmentedControl.getSelectedIndex(),
                priceSegmentedControl.getSelectedIndex(),
                true,
                true,
                typeSegmentedControl.getSelectedIndex()
        );
        // Writing the model back re-selects the same indices and refreshes the report, e.g. type
        // 2, price 1, duration 0 gives "On Street only; $2.50 or less".
        setFilterFromModel(model);

        // The presenter stores the model in the map view model and redraws the map.
        getMainActivity().filterPresenter.onFilterChanged(model);

        Map<String, Object> map = new HashMap<>();
        map.put("maxPrice", Integer.toString(model.getMaxPriceIndex()));
        map.put("duration", Integer.toString(model.getMaxTimeIndex()));
    }

    /**
     * The presenter also calls this when the map leaves LOADING, to show the stored filter; an
     * index outside a table's range would throw while building the label.
     */
    public void setFilterFromModel(FilterModel filterModel) {
        priceSegmentedControl.setSelectedIndex(filterModel.getMaxPriceIndex());
        durationSegmentedControl.setSelectedIndex(filterModel.getMaxTimeIndex());
        typeSegmentedControl.setSelectedIndex(filterModel.getType());

        reportText.setText(filterModel.filterReportLabel());
    }

    public void showFilterLayout(boolean animate) {
        filterLayout.expand(animate);
    }

    public void hideFilterLayout(boolean animate) {
        filterLayout.collapse(animate);
    }

    public void showFilterSettingsLayout(boolean animate) {
        filterSettingsLayout.expand(animate);
    }

    public void hideFilterSettingsLayout(boolean animate) {
        filterSettingsLayout.collapse(animate);
    }

    /**
     * Checks the settings layout, not the outer filter layout, so the presenter's toggle depends
     * only on whether the settings are open.
     */
    public boolean isFilterExpanded() {
        return filterSettingsLayout.isExpanded();
    }
}
