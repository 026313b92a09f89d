package com.velvolor.possummary.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Test access to the backend stand-in's state: rows that a user's data holds beyond the seed, and what a call left there. */
public final class Rows {

    private Rows() {
    }

    /** Adds a row, written as lenient JSON, to a table of the stand-in. */
    public static void add(BackendServer server, String table, String json) {
        synchronized (server.db) {
            server.db.add(table, JsonParser.parseString(json).getAsJsonObject());
        }
    }

    /** A field of the first row of a table whose key holds value (null when there is none). */
    public static String field(BackendServer server, String table, String key, String value, String field) {
        synchronized (server.db) {
            JsonObject row = server.db.find(table, key, value);
            return row == null ? null : Db.s(row, field);
        }
    }
}
