/*
 * Empty class: it declares nothing, so instances carry no data.
 */
package com.velvolor.possummary.model;

public class WelcomeResult {
}
