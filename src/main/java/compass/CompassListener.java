package compass;

/** Told each new heading of the device. */
public interface CompassListener {
    /** The azimuth in degrees clockwise from magnetic north, 0 to 360. */
    void onNewAzimuth(float azimuth);
}
