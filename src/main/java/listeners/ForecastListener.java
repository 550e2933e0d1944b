package listeners;

/** Told the position of the hourly forecast row the user picked. */
public interface ForecastListener {
    void selectHourlyPosition(int position);
}
