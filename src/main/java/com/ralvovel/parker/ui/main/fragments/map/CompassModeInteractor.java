/*
 * Runs compass mode: while it is on, it listens to the orientation sensor, smooths the azimuth and
 * passes it to the map fragment as the map heading. Turning on notifies the map position
 * interactor, the map fragment and the FAB presenter. Turning off unregisters the sensor and tells
 * the map fragment. onPause and onResume keep the on flag but drop and then restore the listener;
 * onResume does this by repeating the whole turn-on sequence.
 */
package com.ralvovel.parker.ui.main.fragments.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.ralvovel.parker.ui.main.MainActivity;

import java.util.Calendar;

public class CompassModeInteractor implements SensorEventListener {

  private MainActivity mainActivity;
  private boolean isCompassModeOn = false;
  /**
   * Smoothed heading in degrees; it starts at 0 and moves a tenth of the way toward each accepted
   * reading.
   */
  private float currentCompassValue;
  private float[] orientationValues = new float[3];
  /**
   * Time of the last reported reading; a reading arriving within 30 ms of it is reported without
   * re-smoothing.
   */
  private long lastEvent = Calendar.getInstance().getTimeInMillis();

  public CompassModeInteractor(MainActivity mainActivity) {
    this.mainActivity = mainActivity;
  }

  void turnOnCompassMode() {
    isCompassModeOn = true;
    mainActivity.mapPresenter.getMapPositionInteractor().onCompassModeStarted();
    SensorManager sm = (SensorManager) mainActivity.getSystemService(Context.SENSOR_SERVICE);
    // For TYPE_ORIENTATION, the first value of each event is the azimuth in degrees, delivered at
    // the UI rate.
    sm.registerListener(this, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    mainActivity.mapPresenter.fragment().turnOnCompassMode();
    mainActivity.fabsPresenter.changeIconToCompass();
  }

  void turnOffCompassMode() {
    // The guard keeps a second call from unregistering again or notifying the fragment twice.
    if (isCompassModeOn) {
      isCompassModeOn = false;
      unRegisterSesnsorListener();
      mainActivity.mapPresenter.fragment().turnOffCompassMode();
    }
  }

  private void unRegisterSesnsorListener() {
    ((SensorManager) mainActivity.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (orientationValues != null) {
      for (int i = 0; i < orientationValues.length; i++) {
        // All three values are copied, but only the first, the azimuth, is used below.
        orientationValues[i] = event.values[i];
      }
      // A reading of exactly 0 is ignored entirely, leaving both the heading and lastEvent
      // unchanged.
      if (orientationValues[0] != 0) {
        if ((System.currentTimeMillis() - lastEvent) > 30) {
          applySmoothAlgorithm(orientationValues[0]);
        }
        // The smoothed heading is reported; a negative one as its magnitude, so the map never
        // receives a negative value.
        if (currentCompassValue < 0) {
          mainActivity.mapPresenter.fragment().reportNewOrientation(-currentCompassValue);
        } else {
          mainActivity.mapPresenter.fragment().reportNewOrientation(currentCompassValue);
        }
        lastEvent = System.currentTimeMillis();
      }
    }
  }

  /**
   * Moves the heading 10% toward the new reading along the shorter way round the circle, so
   * crossing north does not swing the heading through 180.
   */
  private void applySmoothAlgorithm(float newOrientation) {
    float smoothingFactor = 0.1f;
    // Direct case, for example current 10 and new 20: 10 + 0.1 * 10 = 11.
    if (Math.abs(newOrientation - currentCompassValue) < 180) {
      currentCompassValue = currentCompassValue + smoothingFactor * (newOrientation - currentCompassValue);
    } else if (currentCompassValue > newOrientation) {
      // Wrap upward, for example current 350 and new 10: (350 + 0.1 * 20 + 360) % 360 = 352.
      currentCompassValue = ((currentCompassValue + smoothingFactor * ((newOrientation + 360 - currentCompassValue) % 360)) + 360) % 360;
    } else {
      // Wrap downward, for example current 10 and new 350: (10 - 0.1 * 20 + 360) % 360 = 8.
      currentCompassValue = ((currentCompassValue - smoothingFactor * ((360 - newOrientation + currentCompassValue) % 360)) + 360) % 360;
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  boolean isCompassModeOn() {
    return isCompassModeOn;
  }

  void onPause() {
    // Only the listener is dropped; isCompassModeOn stays true so onResume can restore the mode.
    if (isCompassModeOn) {
      unRegisterSesnsorListener();
    }
  }

  void onResume() {
    if (isCompassModeOn) {
      turnOnCompassMode();
    }
  }
}
