package com.velvolor.possummary.server;

import com.google.gson.JsonParser;

/** Test access to the backend stand-in's state: rows that a user's data holds beyond the seed. */
public final class Rows {

    private Rows() {
    }

    /** Adds a row, written as lenient JSON, to a table of the stand-in. */
    public static void add(BackendServer server, String table, String json) {
        synchronized (server.db) {
            server.db.add(table, JsonParser.parseString(json).getAsJsonObject());
        }
    }
}
