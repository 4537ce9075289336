// Stand-in for Google Play services location: the location settings a request needs.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public final class LocationSettingsRequest {

    private LocationSettingsRequest() {
    }

    public static final class Builder {
        private final List<LocationRequest> requests = new ArrayList<>();
        private boolean alwaysShow;

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public Builder setAlwaysShow(boolean show) {
            alwaysShow = show;
            return this;
        }

        /**
         * build() drops the added requests and alwaysShow, which Play services' request keeps.
         */
        public LocationSettingsRequest build() {
            return new LocationSettingsRequest();
        }
    }
}
