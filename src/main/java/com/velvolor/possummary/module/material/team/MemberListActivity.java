/*
 * Hosts the member search screen: it reads a start device code, an end device code and a delivery
 * quantity from the launching intent, hands them to a new MemberListFragment and shows that
 * fragment inside the activity_fragment layout.
 */
package com.velvolor.possummary.module.material.team;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;

public class MemberListActivity extends BaseActivity {

    private MemberListFragment mMemberListFragment;

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeViews() {
        // The null check means the fragment is built and its intent values copied only the first
        // time views are initialized.
        if (mMemberListFragment == null){
            mMemberListFragment = MemberListFragment.getInstance();
            // Each extra is read by key and is null if the caller did not put it.
            String startDeviceCodes = getIntent().getStringExtra("startDeviceCode");
            String endDeviceCodes = getIntent().getStringExtra("endDeviceCode");
            String deliveryQuantitys = getIntent().getStringExtra("deliveryQuantity");
            mMemberListFragment.setMember(startDeviceCodes,endDeviceCodes,deliveryQuantitys);
            replaceFragment(mMemberListFragment,false,"member_list_view");
        }
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
