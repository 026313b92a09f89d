// Stand-in for the app's backend.
package com.velvolor.possummary.server;

final class MoneyApi extends Api {
    MoneyApi(BackendServer srv) {
        super(srv);
    }
}
