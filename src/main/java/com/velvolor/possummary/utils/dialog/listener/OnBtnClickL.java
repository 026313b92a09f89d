package com.velvolor.possummary.utils.dialog.listener;

/**
 * Click on one button of a NormalDialog / MaterialDialog.
 */
public interface OnBtnClickL {
    void onBtnClick();
}
