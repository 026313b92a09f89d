// Stand-in for the app's backend.
package com.velvolor.possummary.server;

final class ContentApi extends Api {
    ContentApi(BackendServer srv) {
        super(srv);
    }
}
