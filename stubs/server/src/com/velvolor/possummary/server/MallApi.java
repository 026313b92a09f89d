// Stand-in for the app's backend.
package com.velvolor.possummary.server;

final class MallApi extends Api {
    MallApi(BackendServer srv) {
        super(srv);
    }
}
