/*
 * Builds and recycles the Skobbler map overlays for parking space groups: price pins for on-street
 * groups, availability pins for garages, and coloured polylines along on-street coordinates. Pin
 * views come from two queues that the drawer refills with the views of deleted annotations, and
 * each factory method inflates a new layout only when its queue yields no view. Each pin keeps
 * what it shows in its own view: price text, colour as decimal text, and the availability label.
 * The comparison methods read those views back so the drawer can keep any overlay whose content
 * would not change.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.skobbler.ngx.SKCoordinate;
import com.skobbler.ngx.map.SKAnnotation;
import com.skobbler.ngx.map.SKAnnotationView;
import com.skobbler.ngx.map.SKPolyline;
import com.ralvovel.parker.R;
import com.ralvovel.parker.guidanceApi.model.OffStreet;
import com.ralvovel.parker.guidanceApi.model.OnStreet;
import com.ralvovel.parker.guidanceApi.model.SpaceGroupInterface;
import com.ralvovel.parker.ui.main.fragments.filter.FilterModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Factory that builds overlays for the Skobbler map
 */
public class SkobblerOverlayFactory {

    /**
     * Views of deleted price pins, pushed by the drawer and taken back first-in first-out by
     * createPriceIconAnnotation.
     */
    Queue<View> priceViewBank = new LinkedList<>();
    /**
     * Views of deleted garage pins, pushed by the drawer and reused by createGarageAnnotation
     * before it inflates a new layout.
     */
    Queue<View> garageViewBank = new LinkedList<>();


    private Activity activity;

    /**
     * The activity is used only to get the layout inflater when a queue has no view to reuse.
     */
    public SkobblerOverlayFactory(Activity activity){
        this.activity = activity;
    }

    /**
     * The annotation id is the group uid, the key the drawer later looks up in mapPriceIcon.
     * Background, triangle and label are set again on every call, because a recycled view still
     * shows the group it last belonged to.
     */
    SKAnnotation createPriceIconAnnotation(OnStreet spaceGroup, int color){

        SKAnnotation skAnnotation = new SKAnnotation(spaceGroup.getUid());
        SKAnnotationView skAnnotationView = new SKAnnotationView();
        View view =  null;

        // reuse a recycled view, skipping null entries in the bank
        while(!priceViewBank.isEmpty() && view == null){
            view = priceViewBank.remove();
        }

        if(view == null) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pin_layout_space_group, null, false);
        }

        ((ImageView) view.findViewById(R.id.pin_space_group_on_back_color)).setColorFilter(color);
        ((ImageView) view.findViewById(R.id.pin_space_group_on_back_triangle)).setColorFilter(color);
        ((TextView)view.findViewById(R.id.pin_space_group_on_text)).setText(spaceGroup.getPriceTextForIcon());

        view.measure(view.getMeasuredWidth(), view.getMeasuredHeight());
        skAnnotationView.setView(view);
        skAnnotation.setMininumZoomLevel(16);
        skAnnotation.setAnnotationView(skAnnotationView);
        // The group's LatLng is converted to a Skobbler coordinate; garage pins get their location
        // the same way.
        skAnnotation.setLocation(UtilsSkobbler.fromGmToSk(spaceGroup.getUniquePos()));

        return skAnnotation;
    }

    /**
     * The garage pin is keyed by the negated uid, so uid 42 gives id -42. The drawer computes the
     * same key when it looks the pin up in mapGarageIcon.
     */
    SKAnnotation createGarageAnnotation(SpaceGroupInterface spaceGroup, int color){

        // garages use negative ids so they don't clash with on-street price icons
        SKAnnotation skAnnotation = new SKAnnotation(0 - spaceGroup.getUid());
        SKAnnotationView skAnnotationView = new SKAnnotationView();
        View view = null;

        if(garageViewBank.isEmpty()) {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.pin_layout_space_group_off, null, false);
        }else{
            view = garageViewBank.remove();
        }

        ((ImageView) view.findViewById(R.id.pin_space_group_off_back_color)).setColorFilter(color);
        ((ImageView) view.findViewById(R.id.pin_space_group_off_back_availability_color)).setColorFilter(color);
        ((TextView)view.findViewById(R.id.pin_space_group_off_color_text2)).setText(color + "");

        // The availability label is set only for OffStreet groups. The colour label written just
        // above holds the int in decimal, so 0xFF00FF00 is stored as "-16711936", and
        // isSameGarageAnnotation reads it back.
        if (spaceGroup instanceof OffStreet) {
            if(((OffStreet) spaceGroup).hasCapacityText()){
                OffStreet offStreet = (OffStreet) spaceGroup;
                TextView availability = view.findViewById(R.id.pin_space_group_off_availability_text);
                availability.setText(offStreet.getCapacityText());
                view.findViewById(R.id.pin_space_group_off_availability_layout).setVisibility(View.VISIBLE);
            } else{
                view.findViewById(R.id.pin_space_group_off_availability_layout).setVisibility(View.GONE);
            }

        }

        view.measure(view.getMeasuredWidth(), view.getMeasuredHeight());
        skAnnotationView.setView(view);
        skAnnotation.setMininumZoomLevel(16);
        skAnnotation.setAnnotationView(skAnnotationView);
        skAnnotation.setLocation(UtilsSkobbler.fromGmToSk(spaceGroup.getUniquePos()));

        return skAnnotation;
    }

    /**
     * Each LatLng is converted to a Skobbler coordinate, and the group uid becomes the identifier,
     * which matches the mapPolyline key. With null or empty coordinates the method returns null,
     * so callers must check. The outline takes the line's own colour with size 0, so only the
     * 5-wide line is visible.
     */
    SKPolyline createPolyline(SpaceGroupInterface spaceGroup, float[] polylineColor){
        SKPolyline polyline = new SKPolyline();
        polyline.setColor(polylineColor);
        List<LatLng> coordinates = spaceGroup.getCoordinates();
        if(coordinates != null && coordinates.size() > 0) {
            List<SKCoordinate> listCoordinates = new ArrayList<>();
            for (LatLng latLng : coordinates) {
                listCoordinates.add(UtilsSkobbler.fromGmToSk(latLng));
            }
            polyline.setOutlineColor(polyline.getColor());
            polyline.setIdentifier(spaceGroup.getUid());
            polyline.setNodes(listCoordinates);
            polyline.setLineSize(5);
            polyline.setOutlineSize(0);
            return polyline;
        }else{
            return null;
        }
    }

    /**
     * Compares the first four components (red, green, blue, alpha, each in 0..1) for exact float
     * equality. Both arrays need at least four entries, and a null on either side counts as
     * different.
     */
    boolean isSamePolyline(float[] currentColor, float[] newColor){
        if(currentColor!= null && newColor != null && currentColor[0] == newColor[0] &&
                currentColor[1] == newColor[1] &&
                currentColor[2] == newColor[2] &&
                currentColor[3] == newColor[3] ){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Only the price label text is compared, not the pin colour; the drawer covers colour by also
     * requiring an unchanged polyline colour. A null overlay, or one without an annotation view,
     * counts as changed.
     */
    boolean isSamePriceAnnotation(SKAnnotation currentOverlay, OnStreet spaceGroup){

        if(currentOverlay != null && currentOverlay.getAnnotationView()!= null) {
            CharSequence currentText = ((TextView) currentOverlay.getAnnotationView().getView().findViewById(R.id.pin_space_group_on_text)).getText();
            String newText = spaceGroup.getPriceTextForIcon();
            if (currentText.equals(newText)) {
                return true;
            } else {
                return false;
            }
        } else{
            return false;
        }
    }

    /**
     * True only when the stored colour text equals the colour computed now, newColor equals that
     * same colour, the availability label shows exactly when there is capacity text, and its text
     * is unchanged.
     * currentOverlay must be non-null and carry a view.
     */
    boolean isSameGarageAnnotation(SKAnnotation currentOverlay, OffStreet spaceGroup, FilterModel filterModel, int newColor, boolean isSelected){

        View statusAvailabilityView = currentOverlay.getAnnotationView().getView();

        // The label holds the text that createGarageAnnotation wrote, so the check compares
        // decimal strings. The Integer from getColor is then unboxed to compare with newColor.
        String currentColor = ((TextView)statusAvailabilityView.findViewById(R.id.pin_space_group_off_color_text2)).getText() + "";
        Integer uniqueColor = spaceGroup.getColor(isSelected, filterModel);

        boolean sameColor = currentColor.equals(uniqueColor + "");
        boolean isSameBackColor = newColor == uniqueColor;

        // The label must show exactly when the garage has capacity text, and only then is the
        // availability text compared.
        boolean labelShown = statusAvailabilityView.findViewById(R.id.pin_space_group_off_availability_layout).getVisibility() == View.VISIBLE;
        boolean hasText = spaceGroup.hasCapacityText();
        boolean isSameTextAvailability = ((TextView) statusAvailabilityView.findViewById(R.id.pin_space_group_off_availability_text)).getText().equals(spaceGroup.getCapacityText());

        // Example: the colour text matches, capacity text "12" is shown, and the label is visible,
        // so the result is true. If the group loses its capacity text while the label is still
        // visible, labelShown differs from hasText, the result is false, and the drawer rebuilds
        // the pin.
        return sameColor && isSameBackColor && labelShown == hasText && (!hasText || isSameTextAvailability);

    }

}
