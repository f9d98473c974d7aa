/*
 * Turns accelerometer readings into shake events for one listener. A reading counts when the
 * summed change of its three axes from the last counted reading exceeds MIN_THRESHOLD. Counted
 * readings must follow each other within TIME_LIMIT, or all state resets. After MIN_COUNT counted
 * readings within TIME_PERIOD of the first, the listener is called and the state resets.
 */
package com.belnotor.face.oldfacemaker.faceapp.common;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    private float MIN_THRESHOLD = 10.0f;
    private int MIN_COUNT = 3;
    private long TIME_LIMIT = 200L;
    private long TIME_PERIOD = 400L;
 
    private OnShakeListener listener;
 
    private float lastX = 0.0f;
    private float lastY = 0.0f;
    private float lastZ = 0.0f;
 
    private int shakeCount = 0;
 
    private long startTime = 0L;
    private long lastTime;
 
    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }
 
    /**
     * The first counted reading sets both timestamps, so it counts with a gap of 0; e.g. counted
     * readings at 0, 120 and 230 ms reach 3 at 230 < 400 and fire. setListener must be called
     * before a shake can fire.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
 
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
 
        // Compares the sums rather than each axis, so opposite changes on two axes can cancel out.
        float totalMovement = Math.abs(x + y + z - lastX - lastY - lastZ);
        if (totalMovement > MIN_THRESHOLD) {
            long now = System.currentTimeMillis();
            if (startTime == 0)
            {
                startTime = now;
                lastTime = now;
            }
            long diffTime = now - lastTime;
            if (diffTime < TIME_LIMIT) {
                lastTime = now;
                shakeCount++;
 
                lastX = x;
                lastY = y;
                lastZ = z;
 
                if (shakeCount >= MIN_COUNT) {
                    if (now - startTime < TIME_PERIOD) {
                        listener.onShake();
                        reset();
                    }
                }
            } else {
                reset();
            }
        }
 
    }
 
    private void reset() {
        startTime = 0;
        shakeCount = 0;
        lastTime = 0;
        lastX = 0.0f;
        lastY = 0.0f;
        lastZ = 0.0f;
    }
 
    public interface OnShakeListener {
        public void onShake();
    }
 
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
 
    }
 
}
