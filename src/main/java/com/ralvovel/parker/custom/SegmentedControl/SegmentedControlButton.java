package com.ralvovel.parker.custom.SegmentedControl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One segment of a SegmentedControlList: dark blue with white text while selected, light grey
 * with dark text otherwise.
 */
public class SegmentedControlButton extends AppCompatTextView {

    public SegmentedControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setPadding(4, 24, 4, 24);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0xFF1565C0 : 0xFFE0E0E0);
        setTextColor(selected ? Color.WHITE : 0xFF212121);
    }
}
