// Stand-in for the app's backend.
package com.velvolor.possummary.server;

final class DataApi extends Api {
    DataApi(BackendServer srv) {
        super(srv);
    }
}
