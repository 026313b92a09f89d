/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.velvolor.possummary.model;

public class TransferBackResult {
}
