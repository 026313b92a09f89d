/*
 * Has an empty body; instances hold no state and expose nothing beyond Object.
 */
package com.velvolor.possummary.model;

public class TransferDownResult {
}
