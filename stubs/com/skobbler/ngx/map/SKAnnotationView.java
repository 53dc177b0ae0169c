// Stand-in for the Skobbler SDK class SKAnnotationView.
package com.skobbler.ngx.map;

import android.view.View;

public class SKAnnotationView {

    private View view;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }
}
