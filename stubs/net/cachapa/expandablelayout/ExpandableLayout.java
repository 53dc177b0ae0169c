// Stand-in for the ExpandableLayout class of the net.cachapa expandablelayout library.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout showing a fraction of its height, from 0 (collapsed) to 1 (expanded), animated
 * between the two. It starts collapsed unless the layout sets app:el_expanded="true".
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final int DURATION = 300; // ms

    public interface OnExpansionUpdateListener {
        /**
         * Called at each step of a change; the fraction is 0 once fully collapsed.
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    /**
     * Expansion is not kept in saved instance state, unlike the library, which restores it.
     */
    private float expansion;
    private int state = COLLAPSED;
    private ValueAnimator animator;
    private OnExpansionUpdateListener listener;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads only el_expanded, by bare name; the library also reads el_duration, el_parallax
        // and android:orientation.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("el_expanded".equals(attrs.getAttributeName(i)) && attrs.getAttributeBooleanValue(i, false)) {
                expansion = 1;
                state = EXPANDED;
            }
        }
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return state == EXPANDING || state == EXPANDED;
    }

    public void expand() {
        expand(true);
    }

    public void expand(boolean animate) {
        setExpanded(true, animate);
    }

    public void collapse() {
        collapse(true);
    }

    public void collapse(boolean animate) {
        setExpanded(false, animate);
    }

    private void setExpanded(boolean expand, boolean animate) {
        if (expand == isExpanded()) {
            return;
        }
        if (animator != null) {
            animator.cancel();
        }
        float end = expand ? 1 : 0;
        int endState = expand ? EXPANDED : COLLAPSED;
        if (!animate) {
            setExpansion(end, endState);
            return;
        }
        int movingState = expand ? EXPANDING : COLLAPSING;
        state = movingState;
        animator = ValueAnimator.ofFloat(expansion, end);
        animator.setDuration(DURATION);
        animator.addUpdateListener(a -> {
            if (a.getAnimatedFraction() < 1) {
                setExpansion((float) a.getAnimatedValue(), movingState);
            } else {
                setExpansion(end, endState);
            }
        });
        animator.start();
    }

    private void setExpansion(float expansion, int state) {
        this.expansion = expansion;
        this.state = state;
        requestLayout();
        if (listener != null) {
            listener.onExpansionUpdate(expansion, state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Scales height only; the library scales width when horizontal.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
