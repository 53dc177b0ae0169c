/*
 * Lazily creates a view holder of the given class by reflection, then inflates the ViewStub with
 * the given id in the main activity and passes the inflated view to the holder's start.
 * onMainResume and onMainPause are empty hooks here.
 */
package com.ralvovel.parker.ui.main;

import android.view.View;
import android.view.ViewStub;

import com.ralvovel.parker.logger.Logger;

public class BasePresenterStub<T extends BaseViewHolder> {

    Class<? extends BaseViewHolder> classT;
    protected int fragmentId;
    protected MainActivity mainActivity;
    private T viewHolder;

    public BasePresenterStub(MainActivity mainActivity, int fragmentId, Class<? extends BaseViewHolder> viewHolderClass) {
        this.mainActivity = mainActivity;
        this.fragmentId = fragmentId;
        this.classT = viewHolderClass;
    }

    @SuppressWarnings("unchecked")
    public T fragment() {
        // The holder is built once and reused on later calls. newInstance needs an accessible
        // no-argument constructor; if creation fails, the error is only logged.
        if (viewHolder == null) {
            try {
                viewHolder = (T) classT.newInstance();
            } catch (Exception e) {
                Logger.e("BasePresenterStub", "Problem on fragment" + "() method.");
            }
        }
        // If no stub with this id is found, as happens once the stub has been inflated and
        // removed, the existing holder is returned without being started again.
        ViewStub stub = mainActivity.findViewById(fragmentId);
        View inflated = null;
        if (stub != null) {
            inflated = stub.inflate();
            viewHolder.start(mainActivity, inflated);
        }
        return viewHolder;
    }

    public void onMainResume() {
    }

    public void onMainPause() {
    }

}
