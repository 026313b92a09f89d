// Stand-in for the app's backend.
package com.velvolor.possummary.server;

final class MaterialApi extends Api {
    MaterialApi(BackendServer srv) {
        super(srv);
    }
}
