/*
 * Hosts the article list for one college category: it reads the serialized category bean from the
 * launching intent and shows a CollegeArticleFragment built from it in the layout from
 * getLayoutView.
 */
package com.velvolor.possummary.module.college;

import android.graphics.Color;

import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.model.CollegeSmallIconBean;

/**
 * desc   : 创业学院->创业学业
 */

public class CollegeArticleActivity extends BaseActivity {
    private CollegeArticleFragment articleFragment;
    public static final String INTENT_BEAN = "INTENT_DATA";

    @Override
    protected void initializeViews() {
        this.setStatusBarColor(Color.WHITE);
        // The bean is null when the intent lacks the extra; the fragment then shows no poster or
        // title and sends no request.
        CollegeSmallIconBean smallIconBean = (CollegeSmallIconBean) getIntent().getSerializableExtra(INTENT_BEAN);

        // The null check keeps the existing fragment if initializeViews runs again on this
        // activity object.
        if (articleFragment == null) {
            articleFragment = CollegeArticleFragment.getInstance(smallIconBean);
        }
        replaceFragment(articleFragment, false, "college_article");
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_fragment;
    }

    @Override
    protected void initializeDependencyInjector() {

    }

}
