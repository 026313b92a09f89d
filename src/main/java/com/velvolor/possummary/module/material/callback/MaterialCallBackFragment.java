/*
 * Lets the user enter a start and an end device number, shows how many devices lie in that range,
 * and asks for confirmation before passing the range to the presenter. Each edit to either input
 * reruns the same check. Both values must be longer than six characters and must match except for
 * their last four characters, or else their last five. The numeric tails then give end minus start
 * plus one in txtNum, or a tip explains the problem. The confirm handler reads the count back from
 * txtNum, so that text is the state shared between editing and submitting. initializeData creates
 * the presenter, which attaches itself through setPresenter; onDestroy depends on that attachment.
 */
package com.velvolor.possummary.module.material.callback;

import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.utils.BigDecimalUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

/**
 * @describe:材料回拨
 */
public class MaterialCallBackFragment extends BaseFragment implements MaterialCallBackContract.View {

    @Bind(R.id.callback_start)
    EditText callbackStart;
    @Bind(R.id.callback_end)
    EditText callbackEnd;
    @Bind(R.id.txt_num)
    TextView txtNum;

    private MaterialCallBackContract.Presenter mPresenter;
    /**
     * These first hold the trimmed input. Once the prefixes match they are overwritten with only
     * the numeric tail. Submission does not read them; it rereads the input fields.
     */
    private String mStartNo = "";
    private String mEndNo = "";
    @Bind(R.id.tv_tip)
    TextView tvTip;

    public static MaterialCallBackFragment getInstance() {
        return new MaterialCallBackFragment();
    }

    @Override
    protected void initializeViews() {
    }

    @Override
    protected void initializeData() {
        // the presenter registers itself with this view
        new MaterialCallBackPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_material_callback;
    }

    @Override
    public void showProgressDialog() {
        MyDialogUtils.showLoadingDialog(getActivity(), getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        if (message != null)
            ToastShowUtils.showToastMsg(getActivity(), message);
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null)
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
    }

    @Override
    public void setPresenter(MaterialCallBackContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the presenter's pending request subscriptions so that late results stop calling
        // back into this destroyed view.
        mPresenter.unsubscribe();
    }

    /**
     * Recomputes the count after the start field changes. The count is reset to 0 first, so every
     * path that stops early leaves 0 and the confirm handler refuses it. Nothing more happens
     * until the end field is non-empty and both values are longer than six characters.
     */
    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @OnTextChanged(value = R.id.callback_start, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChange(Editable editable) {
        mStartNo = editable.toString().trim();
        txtNum.setText("0");
        String endNo = callbackEnd.getText().toString().trim();
        if (!TextUtils.isEmpty(endNo)) {
            if (mStartNo.length() > 6 && endNo.length() > 6) {
                // Example: start "ABC1230001" and end "ABC1230050" share "ABC123" before their
                // last four characters. The tails "0001" and "0050" then give 50 - 1 + 1 = 50
                // devices.
                if (mStartNo.substring(0, mStartNo.length() - 4).equals(endNo.substring(0, endNo.length() - 4))) {
                    mStartNo = mStartNo.substring(mStartNo.length() - 4);
                    mEndNo = endNo.substring(endNo.length() - 4);
                    // Only all-digit tails can be counted. A non-digit in either tail gives the
                    // format tip and keeps the count at 0.
                    if (mStartNo.matches("[0-9]+") && mEndNo.matches("[0-9]+")) {
                        // When compare accepts the end tail against the start tail, the count is
                        // end minus start plus one at zero decimal places and the tip is hidden.
                        // Otherwise the count stays 0 and the ordering tip is shown.
                        if (BigDecimalUtils.compare(mEndNo, mStartNo)) {
                            String sub = BigDecimalUtils.sub(mEndNo, mStartNo, 0);
                            txtNum.setText(BigDecimalUtils.add(sub, "1", 0));
                            tvTip.setVisibility(View.GONE);
                        } else {
                            txtNum.setText("0");
                            tvTip.setText("结束机具号应该大于开始机具号");
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtNum.setText("0");
                        tvTip.setText("机具号格式不正确");
                        tvTip.setVisibility(View.VISIBLE);
                    }

                } else if (mStartNo.substring(0, mStartNo.length() - 5).equals(endNo.substring(0, endNo.length() - 5))) {
                    mStartNo = mStartNo.substring(mStartNo.length() - 5);
                    mEndNo = endNo.substring(endNo.length() - 5);
                    if (mStartNo.matches("[0-9]+") && mEndNo.matches("[0-9]+")) {
                        if (BigDecimalUtils.compare(mEndNo, mStartNo)) {
                            String sub = BigDecimalUtils.sub(mEndNo, mStartNo, 0);
                            txtNum.setText(BigDecimalUtils.add(sub, "1", 0));
                            tvTip.setVisibility(View.GONE);
                        } else {
                            txtNum.setText("0");
                            tvTip.setText("结束机具号应该大于开始机具号");
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtNum.setText("0");
                        tvTip.setText("机具号格式不正确");
                        tvTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    // No prefix split matches. The count stays at the 0 written above and only the
                    // mismatch tip is shown.
                    tvTip.setText("机具号前段不一致");
                    tvTip.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * Mirror of the start-field handler with the roles swapped, so the count always reflects both
     * fields after whichever one was edited last.
     */
    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @OnTextChanged(value = R.id.callback_end, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onAfterTextChanges(Editable editable) {
        mEndNo = editable.toString().trim();
        txtNum.setText("0");
        String startNo = callbackStart.getText().toString().trim();
        if (!TextUtils.isEmpty(startNo)) {
            if (mEndNo.length() > 6 && startNo.length() > 6) {
                if (mEndNo.substring(0, mEndNo.length() - 4).equals(startNo.substring(0, startNo.length() - 4))) {
                    mStartNo = startNo.substring(startNo.length() - 4);
                    mEndNo = mEndNo.substring(mEndNo.length() - 4);
                    if (mStartNo.matches("[0-9]+") && mEndNo.matches("[0-9]+")) {
                        if (BigDecimalUtils.compare(mEndNo, mStartNo)) {
                            String sub = BigDecimalUtils.sub(mEndNo, mStartNo, 0);
                            txtNum.setText(BigDecimalUtils.add(sub, "1", 0));
                            tvTip.setVisibility(View.GONE);
                        } else {
                            txtNum.setText("0");
                            tvTip.setText("结束机具号应该大于开始机具号");
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtNum.setText("0");
                        tvTip.setText("机具号格式不正确");
                        tvTip.setVisibility(View.VISIBLE);
                    }

                } else if (mEndNo.substring(0, mEndNo.length() - 5).equals(startNo.substring(0, startNo.length() - 5))) {
                    mStartNo = startNo.substring(startNo.length() - 5);
                    mEndNo = mEndNo.substring(mEndNo.length() - 5);
                    if (mStartNo.matches("[0-9]+") && mEndNo.matches("[0-9]+")) {
                        if (BigDecimalUtils.compare(mEndNo, mStartNo)) {
                            String sub = BigDecimalUtils.sub(mEndNo, mStartNo, 0);
                            txtNum.setText(BigDecimalUtils.add(sub, "1", 0));
                            tvTip.setVisibility(View.GONE);
                        } else {
                            txtNum.setText("0");
                            tvTip.setText("结束机具号应该大于开始机具号");
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    } else {
                        txtNum.setText("0");
                        tvTip.setText("机具号格式不正确");
                        tvTip.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvTip.setText("机具号前段不一致");
                    tvTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * The count is parsed back from txtNum. Anything below 1, including the 0 written by every
     * failed check, is rejected with a toast before any dialog opens.
     */
    @SuppressWarnings({"unused", "SpellCheckingInspection"})
    @OnClick(R.id.btn_confirm)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                if (Integer.parseInt(txtNum.getText().toString()) < 1) {
                    ToastShowUtils.showToastErrorMsg(getActivity(), "至少需要回拨一台");
                    return;
                }
                // The full trimmed input text is sent, not the stored numeric tails.
                String startNo = callbackStart.getText().toString().trim();
                String endNo = callbackEnd.getText().toString().trim();
                // transferBack runs only if the user confirms the tip dialog. At that moment the
                // lambda parses txtNum again, while the two numbers were captured at click time.
                MyDialogUtils.showTipDialog(getActivity(), getString(R.string.tip),
                        "共" + txtNum.getText().toString() + "台可回拨",
                        () -> mPresenter.transferBack(startNo, endNo, Integer.parseInt(txtNum.getText().toString())));
                break;
        }
    }
}
