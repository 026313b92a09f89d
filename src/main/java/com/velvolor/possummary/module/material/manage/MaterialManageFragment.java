/*
 * Material management screen that shows four counts from a MaterialMessage and opens related
 * screens. initializeData creates a MaterialManagePresenter, whose constructor sets mPresenter
 * through setPresenter, and then requests the summary. The result comes back through
 * responseMaterialMessage, which writes the four TextViews. Taps on the five bound views go to
 * OnClick, which starts one activity per view id.
 */
package com.velvolor.possummary.module.material.manage;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.MaterialMessage;
import com.velvolor.possummary.module.material.TransfersRecordActivity;
import com.velvolor.possummary.module.material.callback.MaterialCallBackActivity;
import com.velvolor.possummary.module.material.deposit.DepositActivity;
import com.velvolor.possummary.module.material.query.MaterialQueryActivity;
import com.velvolor.possummary.module.material.transfer.MaterialTransfersActivity;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;

public class MaterialManageFragment extends BaseFragment implements MaterialManageContract.View {

    private MaterialManageContract.Presenter mPresenter;

    /**
     * Replaced on each responseMaterialMessage call with the latest summary.
     */
    private MaterialMessage mMaterialMessage;

    @Bind(R.id.fragment_material_all)
    TextView all;
    @Bind(R.id.fragment_material_t1)
    TextView t1;
    @Bind(R.id.fragment_material_t2)
    TextView t2;
    @Bind(R.id.fragment_material_t3)
    TextView t3;


    public static MaterialManageFragment getInstance(){
        return new MaterialManageFragment();
    }


    @Override
    protected void initializeData() {
        // The presenter is not kept here; its constructor calls setPresenter, so mPresenter is set
        // before getMaterialManage is called on the next line.
        new MaterialManagePresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(),
        this);
        mPresenter.getMaterialManage();
    }

    @Override
    protected void initializeViews() {
        // Nothing is set up here beyond the base class; the TextViews are filled only when the
        // summary arrives.
        super.initializeViews();
    }

    @OnClick({R.id.layout_material_query,R.id.layout_material_transfer,R.id.layout_material_callback,R.id.txt_transfers_record
            ,R.id.layout_ya_jin})
    void OnClick(View v){
        // Each case starts exactly one activity through IntentStart, with the current activity as
        // context; an id outside these five does nothing.
        switch (v.getId()){
        case R.id.layout_material_query:
            IntentStart.getInstance().startActivity(getActivity(),
                    MaterialQueryActivity.class);
            break;
        case R.id.layout_material_transfer:
            IntentStart.getInstance().startActivity(getActivity(),
                    MaterialTransfersActivity.class);
            break;
        case R.id.layout_material_callback:
            IntentStart.getInstance().startActivity(getActivity(),
                    MaterialCallBackActivity.class);
            break;
        case R.id.txt_transfers_record:
            IntentStart.getInstance().startActivity(getActivity(),
                    TransfersRecordActivity.class);
            break;
        case R.id.layout_ya_jin:
            IntentStart.getInstance().startActivity(getActivity(),
                    DepositActivity.class);
        break;
        }
    }

    @Override
    public void showProgressDialog() {
        // Uses the shared loading dialog utility with the app's loading string; hideProgressDialog
        // closes it through the same utility.
        MyDialogUtils.showLoadingDialog(getActivity(),getResources().getString(R.string.loading));
    }

    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // A null message is skipped instead of being passed to the toast utility; showErrorMessage
        // does the same for errors.
        if(message != null){
            ToastShowUtils.showToastMsg(getActivity(),message);
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        if(errorMessage != null){
            ToastShowUtils.showToastErrorMsg(getActivity(),errorMessage);
        }
    }

    @Override
    public void responseMaterialMessage(MaterialMessage materialMessage) {
        mMaterialMessage = materialMessage;
        // Appending + "" makes each value a String so setText receives text; total, available,
        // registered and activation go to all, t1, t2 and t3 in that order.
        all.setText(materialMessage.getTotal()+"");
        t1.setText(materialMessage.getAvailable() + "");
        t2.setText(materialMessage.getRegistered() + "");
        t3.setText(materialMessage.getActivation() + "");
    }

    @Override
    public void setPresenter(MaterialManageContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still pending so its callbacks no longer update this fragment.
        mPresenter.unsubscribe();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_material_manage;
    }
}
