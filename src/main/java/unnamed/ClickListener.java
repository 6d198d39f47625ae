package unnamed;

import android.os.Bundle;

import java.nio.ShortBuffer;

import quanovex.biz.gpstrack.db.types.TripRecord;

/**
 * One class for several roles (R8 merged them); the constructor decides the role.
 * Role "geoid" (new ClickListener(15, false), AppContainer): the EGM96 geoid table from the asset
 * EGM96.dat, which AppContainer loads into {@link #values}: a 15' grid of 721 rows (90N to 90S)
 * by 1440 columns (0E eastward), geoid heights above the WGS84 ellipsoid in centimetres, 16-bit
 * big-endian. GPS receivers report height above the ellipsoid; subtracting the geoid height gives
 * height above sea level.
 * Role "open trip" (new ClickListener(13, refreshViewModel), DayOnMapFragment's trip list): a
 * tapped trip (accept) opens its details screen through the activity's RefreshViewModel.
 */
public final class ClickListener implements ResultCallback2 {
    private static final int ROWS = 721;
    private static final int COLUMNS = 1440;
    /** Grid cells per degree. */
    private static final double CELLS_PER_DEGREE = 4.0;

    public final int kind;
    public final boolean flag;
    /** Role "geoid": the grid, or null before AppContainer has loaded it. */
    public ShortBuffer values;
    /** Role "completer" (TaskRunnable): the target that receives the outcome. */
    public Object target;

    public ClickListener(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.flag = false;
        this.target = target;
    }

    /**
     * Role "open trip": shows the details of the tapped trip, deletable, and with the trip lists
     * reloaded when it is closed.
     */
    @Override
    public final void accept(Object item) {
        TripRecord trip = (TripRecord) item;
        TripDetailsFragment fragment = new TripDetailsFragment();
        Bundle arguments = new Bundle();
        arguments.putLong("extra_trip_id", trip.rowId);
        arguments.putBoolean("extra_disable_delete", false);
        arguments.putBoolean("extra_refresh_trips", true);
        fragment.setArguments(arguments);
        ((RefreshViewModel) target).setLocation(new Location2(fragment, 14));
    }

    /**
     * Geoid height in metres at the position, interpolated bilinearly between the four grid
     * points around it; 0 when the grid is not loaded or incomplete.
     */
    public final double getGeoidHeight(double latitude, double longitude) {
        ShortBuffer grid = values;
        if (grid == null || grid.capacity() < ROWS * COLUMNS) {
            return 0.0;
        }
        double lat = Math.max(-90.0, Math.min(90.0, latitude));
        double lon = longitude % 360.0;
        if (lon < 0) {
            lon += 360.0;
        }
        double row = (90.0 - lat) * CELLS_PER_DEGREE;
        double column = lon * CELLS_PER_DEGREE;
        int row0 = Math.min((int) Math.floor(row), ROWS - 1);
        int row1 = Math.min(row0 + 1, ROWS - 1);
        int column0 = (int) Math.floor(column) % COLUMNS;
        int column1 = (column0 + 1) % COLUMNS;
        double dRow = row - Math.floor(row);
        double dColumn = column - Math.floor(column);
        double h00 = grid.get(row0 * COLUMNS + column0);
        double h01 = grid.get(row0 * COLUMNS + column1);
        double h10 = grid.get(row1 * COLUMNS + column0);
        double h11 = grid.get(row1 * COLUMNS + column1);
        double top = h00 + (h01 - h00) * dColumn;
        double bottom = h10 + (h11 - h10) * dColumn;
        return (top + (bottom - top) * dRow) / 100.0;
    }

    /** Height above sea level for a GPS (ellipsoid) altitude at the position. */
    public final double toSeaLevelAltitude(double latitude, double longitude, double ellipsoidAltitude) {
        return ellipsoidAltitude - getGeoidHeight(latitude, longitude);
    }
}
