/*
 * Shows the details of one card, read from the CardBean passed in the CARD_OBJ intent extra. The
 * back view closes the screen, and the promote view passes the same bean to
 * IntentStart.startSavePhotoActivity.
 */
package com.velvolor.possummary.module.card.activate;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.model.CardBean;
import com.velvolor.possummary.view.CircleImageView;

public class CardDetailActivity extends BaseActivity {

    /**
     * Intent extra key under which callers must put a Serializable CardBean.
     */
    public static final String CARD_OBJ = "CARD_OBJ";
    @Bind(R.id.iv_card_icon)
    CircleImageView mIv_card_icon;
    @Bind(R.id.tv_card_name)
    TextView mTv_card_name;
    @Bind(R.id.tv_card_desc)
    TextView mTv_card_desc;
    @Bind(R.id.tv_award)
    TextView mTv_award;
    @Bind(R.id.tv_card_rules)
    TextView mTv_card_rules;
    @Bind(R.id.tv_no_city)
    TextView mTv_no_city;


    private CardBean mCardBean;


    @Override
    protected void initializeViews() {
        // Without the extra, mCardBean stays null and every view keeps its layout default.
        mCardBean = (CardBean) getIntent().getSerializableExtra(CARD_OBJ);
        if (mCardBean != null){
            // The bank logo is loaded through Glide, which shows the module placeholder while
            // loading and on failure.
            Glide.with(MyApplication.getInstance()).load(mCardBean.getBankLogo()).apply(new RequestOptions().placeholder(R.mipmap.img_module_team_extend).error(R.mipmap.img_module_team_extend)).into(mIv_card_icon);
            mTv_card_name.setText(mCardBean.getMerCardName());

            mTv_card_desc.setText(mCardBean.getLabelTitle());
            // An audit type of "2" shows comAmountPrice, and any other value shows
            // mayComAmountPrice.
            if (mCardBean.getAuditType().equals("2")){
                mTv_award.setText("￥ " + mCardBean.getComAmountPrice());
            } else {
                mTv_award.setText("￥ " + mCardBean.getMayComAmountPrice());
            }

            mTv_card_rules.setText(mCardBean.getSettlementRules());
            mTv_no_city.setText(mCardBean.getNotsupportCity());
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
    }


    @Override
    protected int getLayoutView() {
        return R.layout.activity_card_order_detail;
    }

    @OnClick({R.id.ll_back, R.id.tv_to_promote})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_back:
                this.finish();
                break;

            case R.id.tv_to_promote:
                // Passes the bean read in initializeViews on to startSavePhotoActivity.
                IntentStart.getInstance().startSavePhotoActivity(this,mCardBean);
                break;
        }
    }
}
