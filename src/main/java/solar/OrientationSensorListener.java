/*
 * Copies each accelerometer or magnetic-field reading into one of two arrays owned by the caller,
 * chosen by kind, so the screen can work out orientation from the latest pair. Readings from other
 * sensor types are ignored.
 */
package solar;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Keeps the latest accelerometer and magnetometer readings in the screen's arrays. Kind 0
 * (irradiance screen) is given (gravity, geomagnetic), kind 1 (tilt screen) (magnetometer,
 * accelerometer).
 */
public final class OrientationSensorListener implements SensorEventListener {
    public final float[] first;
    public final float[] second;
    public final int kind;

    public OrientationSensorListener(float[] first, float[] second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only kind 0 puts the accelerometer in first. Any other kind, not just 1, writes
        // acceleration into second.
        float[] accelerometer = kind == 0 ? first : second;
        float[] magnetometer = kind == 0 ? second : first;
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // The copy length is the array's own, so each array must be no longer than
            // event.values. The array is overwritten in place, and the screen sees the new values
            // through its own reference.
            System.arraycopy(event.values, 0, accelerometer, 0, accelerometer.length);
        } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            System.arraycopy(event.values, 0, magnetometer, 0, magnetometer.length);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
