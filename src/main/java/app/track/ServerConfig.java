/*
 * Supplies the fixed key identifiers read by RequestBodyFactory and the tracking base URL read by
 * TrackRemoteRepository.
 */
package app.track;

import app.escort.api.LocalApiEndpoints;

public final class ServerConfig implements IdentifierProvider {

    @Override
    public String getPrimaryId() {
        return "YOUR_PRIMARY_KEY";
    }

    @Override
    public String getSecondaryId() {
        return "YOUR_APP_SECRET";
    }

    @Override
    public String getTertiaryId() {
        return "YOUR_OTHER_KEY_1";
    }

    @Override
    public String getQuaternaryId() {
        // escort.backend 设置时埋点也发往本机
        String local = LocalApiEndpoints.address();
        // Both branches end in a slash because TrackRemoteRepository appends paths such as
        // token/refresh directly.
        if (local != null) {
            return local + "/escortBuriedPoint/escort/buried/sdk/";
        }
        return "https://test-escort.tracking.example/escortBuriedPoint/escort/buried/sdk/";
    }

}
