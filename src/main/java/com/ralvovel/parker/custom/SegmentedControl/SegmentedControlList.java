package com.ralvovel.parker.custom.SegmentedControl;

import java.util.ArrayList;
import java.util.List;

/**
 * Buttons of which exactly one is selected; the index is the button's place in addButtons. A tap
 * selects its button and reports it to the callback; setSelectedIndex does not report.
 */
public class SegmentedControlList {

    public interface ValueChangedCallbackInterface {
        void segmentedControlValueChanged(float val, int key);
    }

    private final ValueChangedCallbackInterface callback;
    private final List<SegmentedControlButton> buttons = new ArrayList<>();
    private int selectedIndex = -1;

    public SegmentedControlList(ValueChangedCallbackInterface callback) {
        this.callback = callback;
    }

    public void addButtons(List<SegmentedControlButton> list) {
        for (SegmentedControlButton button : list) {
            final int index = buttons.size();
            buttons.add(button);
            button.setOnClickListener(v -> {
                setSelectedIndex(index);
                callback.segmentedControlValueChanged(index, index);
            });
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < buttons.size(); i++) {
            buttons.get(i).setSelected(i == index);
        }
    }
}
