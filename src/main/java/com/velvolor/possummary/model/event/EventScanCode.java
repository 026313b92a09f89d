package com.velvolor.possummary.model.event;

/**
 * Event 扫码成功
 */
public class EventScanCode {

    /**
     * The decoded text of the scanned code, as read from the barcode or QR code.
     */
    private String scanCode;

    public EventScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public String getScanCode() {
        return scanCode;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }
}
