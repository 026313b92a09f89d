/*
 * Screen for transferring a range of devices: the user picks a material type in a four-column
 * grid, enters or scans a start and end device number on a single pager page, and sees how many
 * devices the range covers. The presenter loads the type list and reports back through
 * notifyTypeData. Text watchers on both number fields recompute the count into mNum locally each
 * time either field changes. A scan runs in CaptureActivity after a camera permission check, and
 * its result comes back as an EventBus event that fills the field scanType names, which in turn
 * fires that field's watcher. Confirm checks the count, shows a notice dialog and, on accept,
 * opens MemberListActivity with both numbers and the count.
 */
package com.velvolor.possummary.module.material.transfer;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.MaterialTypeList;
import com.velvolor.possummary.model.event.EventScanCode;
import com.velvolor.possummary.module.material.adapter.TransfersSerialNumAdapter;
import com.velvolor.possummary.module.material.team.MemberListActivity;
import com.velvolor.possummary.module.system.PermissionsActivity;
import com.velvolor.possummary.module.zbar.CaptureActivity;
import com.velvolor.possummary.utils.BigDecimalUtils;
import com.velvolor.possummary.utils.PermissionsChecker;
import com.velvolor.possummary.utils.SpanStringUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.gomore.gomorelibrary.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaterialTransfersFragment extends BaseFragment implements MaterialTransfersContract.View, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.tab_layout)
    TabLayout mTab;
    @Bind(R.id.type_list)
    RecyclerView mTypeList;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.txt_num)
    TextView mNum;

    /**
     * Text view of the highlighted type; the item click handler compares against it to ignore taps
     * on the current selection.
     */
    private TextView mFocusTypeText;
    /**
     * Classify value of the selected type; -1 until the type list loads and notifyTypeData takes
     * the first entry's value.
     */
    private int mFocusClassify = -1;
    private String mSelect = null;
    /**
     * Replaced wholesale by responseArraySize with the presenter's list.
     */
    private ArrayList<Integer> numList = new ArrayList<>();
    TypeAdapter mTypeAdapter;
    TransfersSerialNumAdapter mTransfersSerialNumAdapter;
    /**
     * Op and Ed are shared by both text watchers: each watcher first stores the trimmed input,
     * then overwrites it with the compared numeric tail, so after a successful count they hold the
     * last 4 or 5 digits of the start and end numbers.
     */
    private String Op = "";
    private String Ed = "";
    /**
     * Inputs of the pager page; assigned when the page is instantiated and read by the scan
     * callback, the watchers and confirm.
     */
    private EditText callbackStart, callbackEnd;
    private String scanType;//start和end  分别为开始和结束扫码类型
    RecyclerView mRecycleViewSelectSerialTransfers;
    private EditText mId;

    private MaterialTransfersContract.Presenter mPresenter;
    public static final String[] TAB_NAME = new String[]{"区间划拨"};
    /**
     * Request code passed to the permission screen; onActivityResult matches on it.
     */
    static final int REQUEST_CODE = 1002;

    static final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    public static MaterialTransfersFragment getInstance() {
        return new MaterialTransfersFragment();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_material_transfers;
    }

    @Override
    protected void initializeViews() {
        mTab.addTab(mTab.newTab().setText(TAB_NAME[0]));
        // The tab layout follows the pager, so selecting a tab and swiping pages stay in sync.
        mTab.setupWithViewPager(mViewPager);
        VpAdapter mViewPageAdapter = new VpAdapter(getActivity());
        mViewPager.setAdapter(mViewPageAdapter);
        mTypeList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The adapter is built on the list getTypeList returns; notifyTypeData later only calls
        // notifyDataSetChanged on it.
        mTypeAdapter = new TypeAdapter(mPresenter.getTypeList());
        mTypeList.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the type that is already highlighted changes nothing.
                if (mFocusTypeText == view) {
                    return;
                }
                // position indexes the presenter's type list, the same list the adapter was built
                // on. Redrawing after setSelectedPosition moves the highlight, so only one type is
                // marked at a time.
                mFocusClassify = mPresenter.getTypeList().get(position).getClassify();
                mFocusTypeText = (TextView) view;
                mTypeAdapter.setSelectedPosition(position);
                mTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initializeData() {
        // The lines below use mPresenter, which this class assigns only in setPresenter.
        new MaterialTransfersPresenter(MyApplication.getInstance().getRepositoryComponent()
                .getDataRepository(), this);
        // Needed for scanCodeSuccess to receive scan results; onDestroy unregisters.
        EventBus.getDefault().register(this);
        mPermissionsChecker = new PermissionsChecker(getActivity());
        // The loaded types come back through notifyTypeData.
        mPresenter.getMaterialTypeList();
    }

    @Override
    public void loadMoreComplete(boolean hasMore) {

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
    public void showMessage(String msg) {
        // A null message shows no toast.
        if (null != msg)
            ToastShowUtils.showToastMsg(getActivity(), msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        if (null != msg)
            ToastShowUtils.showToastErrorMsg(getActivity(), msg);
    }

    /**
     * Defaults the selection to the first type: highlights position 0 and, through setInit, has
     * the next bind of row 0 record its text view in mFocusTypeText. An empty list leaves
     * mFocusClassify unchanged at its previous value.
     */
    @Override
    public void notifyTypeData() {
        mTypeAdapter.notifyDataSetChanged();
        if (mPresenter.getTypeList().size() > 0) {
            mFocusClassify = mPresenter.getTypeList().get(0).getClassify();
        }
        mTypeAdapter.setInit(true);
        mTypeAdapter.setSelectedPosition(0);
    }

    /**
     * Stores the presenter's list and shows its size as the count, e.g. three entries display "3".
     */
    @Override
    public void responseArraySize(List<Integer> sizeList) {
        this.numList.clear();
        this.numList.addAll(sizeList);
        mNum.setText(sizeList.size() + "");
    }

    @Override
    public void setPresenter(MaterialTransfersContract.Presenter presenter) {
        this.mPresenter = presenter;
    }


    /**
     * Renders each type name as a bordered label; the item at selectedPosition gets the theme
     * background and amount color, every other item the gray style. With selectedPosition at -1 no
     * item is highlighted.
     */
    private class TypeAdapter extends BaseQuickAdapter<MaterialTypeList.TypelistBean, BaseViewHolder> {

        private boolean mIsInit;
        private int selectedPosition = -1;

        public TypeAdapter(List<MaterialTypeList.TypelistBean> list) {
            super(R.layout.iten_material_type, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, MaterialTypeList.TypelistBean item) {
            TextView textView = helper.getView(R.id.type_text);
            // After setInit(true), the first bind of row 0 stores its view as the focused text and
            // clears the flag, so later rebinds of row 0 do not take the focus back from a user
            // choice.
            if (mIsInit && helper.getLayoutPosition() == 0) {
                mFocusTypeText = textView;
                mIsInit = false;
            }
            if (selectedPosition == helper.getLayoutPosition()) {
                textView.setBackgroundResource(R.drawable.theme_border_round_bg2);
                textView.setTextColor(getResources().getColor(R.color.amount_color));
            } else {
                textView.setBackgroundResource(R.drawable.gray_border_round_bg);
                textView.setTextColor(getResources().getColor(R.color.mine_gray));
            }
            textView.setText(item.getName());
        }

        public void setInit(boolean isInit) {
            mIsInit = isInit;
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }
    }

    /**
     * Pager with one range-entry page per TAB_NAME entry; the page view itself is the page key,
     * which isViewFromObject and destroyItem rely on.
     */
    private class VpAdapter extends PagerAdapter {
        private Context mContext;

        public VpAdapter(Context context) {
            mContext = context;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View mView;
            mView = View.inflate(mContext, R.layout.layout_material_interval_transfers, null);
            // Each instantiation points these fields at the new page's inputs, so they always
            // refer to the most recently created page.
            callbackStart = (EditText) mView.findViewById(R.id.transfers_start);
            callbackEnd = (EditText) mView.findViewById(R.id.transfers_end);
            View viewScanStart = mView.findViewById(R.id.fl_scan_start);
            View viewScanEnd = mView.findViewById(R.id.fl_scan_end);
            TextView tvTip = mView.findViewById(R.id.tv_tip);

            viewScanStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // scanType tells scanCodeSuccess which field the next scan fills.
                    scanType = "start";
                    // On Android 6.0 and later the camera permission is checked first; when it is
                    // missing the permission screen opens instead of the scanner, and its result
                    // arrives in onActivityResult.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 缺少权限时, 进入权限配置页面
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                        } else {
                            IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                        }
                    } else {
                        IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                    }
                }
            });

            viewScanEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as the start button, but the scan result goes to the end field.
                    scanType = "end";
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 缺少权限时, 进入权限配置页面
                        if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                            PermissionsActivity.startActivityForResult(getActivity(), REQUEST_CODE, PERMISSIONS);
                        } else {
                            IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                        }
                    } else {
                        IntentStart.getInstance().startActivity(getActivity(), CaptureActivity.class);
                    }
                }
            });

            callbackStart.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    Op = editable.toString().trim();
                    // The count drops to 0 on every edit; a new count is computed only when both
                    // trimmed fields are longer than 6 characters.
                    mNum.setText("0");
                    String mEndLimit = callbackEnd.getText().toString().trim();
                    // 前段一致时，按末4位或末5位计算划拨数量
                    if (!TextUtils.isEmpty(mEndLimit) && Op.length() > 6 && mEndLimit.length() > 6) {
                        // When both numbers are longer than 9 characters, start with four zeros and
                        // end with two zeros, those are stripped before prefixes are compared.
                        if (Op.length() > 9 && mEndLimit.length() > 9 && Op.startsWith("0000") && mEndLimit.startsWith("0000") && Op.endsWith("00") && mEndLimit.endsWith("00")) {
                            // Example: "0000ABC001200" becomes "ABC0012". Both inputs are longer
                            // than 9 characters, so each keeps at least 4 characters after
                            // stripping.
                            Op = Op.substring(4, Op.length() - 2);
                            mEndLimit = mEndLimit.substring(4, mEndLimit.length() - 2);
                        }
                        // Prefixes are compared without the last 4 characters. Example: "ABC0012"
                        // and "ABC0020" share "ABC", so the tails "0012" and "0020" are compared.
                        if (Op.substring(0, Op.length() - 4).equals(mEndLimit.substring(0, mEndLimit.length() - 4))) {
                            Op = Op.substring(Op.length() - 4);
                            Ed = mEndLimit.substring(mEndLimit.length() - 4);
                            // Both tails must be digits only; a tail such as "12A4" leads to the
                            // format tip instead.
                            if (Op.matches(("[0-9]+")) && Ed.matches("[0-9]+")) {
                                boolean cp = BigDecimalUtils.compare(Ed, Op);
                                if (cp) {
                                    // When BigDecimalUtils.compare(Ed, Op) is true the range is
                                    // inclusive: with sub and add doing what their names say, 0012
                                    // to 0020 shows 20 - 12 + 1 = 9.
                                    mNum.setText(BigDecimalUtils.add(BigDecimalUtils.sub(Ed, Op, 0), "1", 0));
                                    tvTip.setVisibility(View.GONE);
                                } else {
                                    mNum.setText("0");
                                    tvTip.setText("结束机具号应该大于开始机具号");
                                    tvTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mNum.setText("0");
                                tvTip.setText("机具号格式不正确");
                                tvTip.setVisibility(View.VISIBLE);
                            }
                        } else if (Op.length() > 4 && mEndLimit.length() > 4 && Op.substring(0, Op.length() - 5).equals(mEndLimit.substring(0, mEndLimit.length() - 5))) {
                            Op = Op.substring(Op.length() - 5);
                            Ed = mEndLimit.substring(mEndLimit.length() - 5);
                            if (Op.matches(("[0-9]+")) && Ed.matches("[0-9]+")) {
                                boolean cp = BigDecimalUtils.compare(Ed, Op);
                                if (cp) {
                                    mNum.setText(BigDecimalUtils.add(BigDecimalUtils.sub(Ed, Op, 0), "1", 0));
                                    tvTip.setVisibility(View.GONE);
                                } else {
                                    mNum.setText("0");
                                    tvTip.setText("结束机具号应该大于开始机具号");
                                    tvTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mNum.setText("0");
                                tvTip.setText("机具号格式不正确");
                                tvTip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Neither split gives a shared prefix, so the tip about mismatched
                            // leading parts is shown.
                            mNum.setText("0");
                            tvTip.setText("机具号前段不一致");
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            callbackEnd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // Mirror of the start watcher with the roles swapped: mEndLimit holds the
                    // start field's text here, so Op comes from it and Ed from this field, and
                    // both watchers give the same count for the same pair of inputs.
                    Ed = editable.toString().trim();
                    mNum.setText("0");
                    String mEndLimit = callbackStart.getText().toString().trim();
                    if (!TextUtils.isEmpty(mEndLimit) && Ed.length() > 6 && mEndLimit.length() > 6) {
                        if (Ed.length() > 9 && mEndLimit.length() > 9 && Ed.startsWith("0000") && mEndLimit.startsWith("0000") && Ed.endsWith("00") && mEndLimit.endsWith("00")) {
                            Ed = Ed.substring(4, Ed.length() - 2);
                            mEndLimit = mEndLimit.substring(4, mEndLimit.length() - 2);
                        }
                        if (Ed.substring(0, Ed.length() - 4).equals(mEndLimit.substring(0, mEndLimit.length() - 4))) {
                            Op = mEndLimit.substring(mEndLimit.length() - 4);
                            Ed = Ed.substring(Ed.length() - 4);
                            if (Op.matches(("[0-9]+")) && Ed.matches("[0-9]+")) {
                                boolean cp = BigDecimalUtils.compare(Ed, Op);
                                if (cp) {
                                    mNum.setText(BigDecimalUtils.add(BigDecimalUtils.sub(Ed, Op, 0), "1", 0));
                                    tvTip.setVisibility(View.GONE);
                                } else {
                                    mNum.setText("0");
                                    tvTip.setText("结束机具号应该大于开始机具号");
                                    tvTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mNum.setText("0");
                                tvTip.setText("机具号格式不正确");
                                tvTip.setVisibility(View.VISIBLE);
                            }
                        } else if (Ed.length() > 4 && mEndLimit.length() > 4 && Ed.substring(0, Ed.length() - 5).equals(mEndLimit.substring(0, mEndLimit.length() - 5))) {
                            Op = mEndLimit.substring(mEndLimit.length() - 5);
                            Ed = Ed.substring(Ed.length() - 5);
                            if (Op.matches(("[0-9]+")) && Ed.matches("[0-9]+")) {
                                boolean cp = BigDecimalUtils.compare(Ed, Op);
                                if (cp) {
                                    mNum.setText(BigDecimalUtils.add(BigDecimalUtils.sub(Ed, Op, 0), "1", 0));
                                    tvTip.setVisibility(View.GONE);
                                } else {
                                    mNum.setText("0");
                                    tvTip.setText("结束机具号应该大于开始机具号");
                                    tvTip.setVisibility(View.VISIBLE);
                                }
                            } else {
                                mNum.setText("0");
                                tvTip.setText("机具号格式不正确");
                                tvTip.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mNum.setText("0");
                            tvTip.setText("机具号前段不一致");
                            tvTip.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });

            // The inflated view is added to the container and also returned as the page key.
            container.addView(mView);


            return mView;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, final int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from TAB_NAME, which getCount also sizes the pager by.
            return TAB_NAME[position];
        }

        @Override
        public int getCount() {
            return TAB_NAME.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }
    }

    private void requestSize(String Op, String Ed) {
        this.Op = Op;
        this.Ed = Ed;
        mPresenter.getMaterialArray(mFocusClassify, this.Op, this.Ed);
    }

    @OnClick(R.id.btn_confirm)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // mNum holds the count as text; a count below 1 or an empty start or end field
                // shows an error toast and stops here.
                if (Integer.parseInt(mNum.getText().toString()) < 1 || TextUtils.isEmpty(callbackStart.getText().toString()) || TextUtils.isEmpty(callbackEnd.getText().toString())) {
                    ToastShowUtils.showToastErrorMsg(getActivity(),"至少需要划拨一台");
                    return;
                }
                // Notice text where two phrases use the amount color and the rest color_333333;
                // each setForegroundColor styles the text appended just before it.
                SpannableStringBuilder ssb = SpanStringUtils.getBuilder(getActivity(),
                        "此划拨方式为线下分货方式，")
                        .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_333333, null))
                        .append("无积分")
                        .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.amount_color, null))
                        .append("反馈，若在平台采购，请前往")
                        .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_333333, null))
                        .append("团队订单")
                        .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.amount_color, null))
                        .append("划拨")
                        .setForegroundColor(ResourcesCompat.getColor(getActivity().getResources(), R.color.color_333333, null))
                        .create();
                MyDialogUtils.showPosTransferDialog(getActivity(), ssb, new MyDialogUtils.TipConfirmListener() {
                    @Override
                    public void confirm() {
                        // The raw field texts, without trimming, and the count text are passed on
                        // as extras.
                        Intent intent = new Intent(getActivity(), MemberListActivity.class);
                        intent.putExtra("startDeviceCode", callbackStart.getText().toString());
                        intent.putExtra("endDeviceCode", callbackEnd.getText().toString());
                        intent.putExtra("deliveryQuantity", mNum.getText().toString());
                        IntentStart.getInstance().startActivity(getActivity(), intent);
                    }
                });
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        String Ed = mId.getText().toString();
        if (Ed == null || Ed.isEmpty()) {

        } else {

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the denied result is acted on, with a toast.
        if (requestCode == REQUEST_CODE && resultCode == PermissionsActivity.PERMISSIONS_DENIED) { // 没有获取权限
            showMessage(getString(R.string.authorization_failure));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void scanCodeSuccess(EventScanCode scanMsg) {//扫码机具号结果回调
        if (scanMsg != null && StringUtils.isNotEmpty(scanMsg.getScanCode())) {
            if ("start".equals(scanType)) {
                callbackStart.setText(scanMsg.getScanCode());
            } else {
                callbackEnd.setText(scanMsg.getScanCode());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mPresenter.unsubscribe();
    }


}
