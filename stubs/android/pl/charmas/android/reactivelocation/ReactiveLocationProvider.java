/*
 * Stand-in for the ReactiveLocationProvider library, which needs Google Play services (served by no
 * registry here): only the members the app calls, read from the system LocationManager.
 */
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import rx.Observable;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context;
    }

    /** Emits the newest last known fix of any provider, and nothing when there is none. */
    public Observable<Location> getLastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) last = location;
        }
        return last == null ? Observable.<Location>empty() : Observable.just(last);
    }
}
