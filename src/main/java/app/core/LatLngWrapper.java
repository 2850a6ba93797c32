package app.core;

/**
 * A named navigation point with its coordinate system: 1 WGS-84, 2 GCJ-02, 3 BD-09.
 */
public class LatLngWrapper {
    private final int type;
    private final String name;
    private final double latitude;
    private final double longitude;

    public LatLngWrapper(int type, String name, double latitude, double longitude) {
        this.type = type;
        this.name = name;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Both axes must be away from 0. */
    public boolean isValid() {
        return Math.abs(latitude) > 1E-06 && Math.abs(longitude) > 1E-06;
    }

    /** The same point in GCJ-02 (type 2). */
    public LatLngWrapper convertToType2() {
        CoordinateConverter.LatLng point = new CoordinateConverter.LatLng(latitude, longitude);
        if (type == 1) {
            point = CoordinateConverter.INSTANCE.wgs84ToGcj02(point);
        } else if (type == 3) {
            point = CoordinateConverter.INSTANCE.bd09ToGcj02(point);
        }
        return new LatLngWrapper(2, name, point.latitude, point.longitude);
    }
}
