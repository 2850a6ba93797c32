package app.track;

public class TimeUtils {
    public static long getCorrectedTimeMillis() {

        long currentTimeMillis = System.currentTimeMillis();

        // Clocks reporting a time before the cutoff are shifted forward by a fixed offset
        if (currentTimeMillis > 0 && currentTimeMillis < 1667785259000L) {

            long offset = 619315200000L;
            return currentTimeMillis + offset;
        } else {
            return currentTimeMillis;
        }
    }
}
