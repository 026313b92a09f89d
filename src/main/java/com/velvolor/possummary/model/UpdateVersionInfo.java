/*
 * Exposes an int code and a name as public fields with no accessors.
 */
package com.velvolor.possummary.model;

public class UpdateVersionInfo {
    public int v_code;
    public String v_name;
}
