/*
 * Shows the withdrawal progress layout with a single complete button that finishes the host
 * activity. Its view and data setup only call the base class.
 */
package com.velvolor.possummary.module.withdrawal;

import android.view.View;

import butterknife.OnClick;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;

public class WithdrawalProgressFragment extends BaseFragment {

    public static WithdrawalProgressFragment getInstance() {
        return new WithdrawalProgressFragment();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_withdrawal_progress;
    }

    @OnClick({R.id.btn_complete})
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_complete: {

                // Finishes the whole host activity rather than removing just this fragment.
                finishActivity();
            }
            break;
        }
    }
}
