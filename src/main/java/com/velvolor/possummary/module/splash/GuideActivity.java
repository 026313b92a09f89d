/*
 * Shows a three-page image guide on first run and otherwise sends the user to login.
 * initializeViewData asks the repository for isFirst and prepares the image ids. initializeViews
 * turns each id into a full-screen ImageView held in viewList and hands that list to
 * GuidePageAdapter. A page listener reveals the start button only on the last page. The start
 * button opens login and calls intoGuide on the repository, and onDestroy passes every page view
 * to RecycleBitmap.
 */
package com.velvolor.possummary.module.splash;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.base.IntentStart;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.module.splash.adapter.GuidePageAdapter;
import com.velvolor.possummary.utils.RecycleBitmap;
import com.gomore.gomorelibrary.view.viewpager.HorizontalViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    HorizontalViewPager viewpager;
    @Bind(R.id.btn_guide_start)
    ImageButton btnGuideStart;
    private int imageIdArray[];
    private List<View> viewList;
    private DataRepository mDataRepository;

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        // finish only marks the activity to close, so the rest of this method still runs and
        // imageIdArray and viewList exist for initializeViews.
        if(!mDataRepository.isFirst()){
            IntentStart.getInstance().startLoginActivity();
            finish();
        }
        // The array length drives both the page count and the last-page test in onPageSelected.
        imageIdArray = new int[]{R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};
        viewList = new ArrayList<>();
    }

    @Override
    protected void initializeViews() {
        //将图片装在到数组中
        ImageView imageView;
        WeakReference<ImageView> weakReferenceImageView;
        LinearLayout.LayoutParams mParams;
        mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        for (int i = 0; i < imageIdArray.length; i++) {
            imageView = new ImageView(this);
            // The local imageView keeps a strong reference, so get() cannot return null within
            // this loop iteration.
            weakReferenceImageView = new WeakReference<>(imageView);
            weakReferenceImageView.get().setLayoutParams(mParams);
            weakReferenceImageView.get().setBackgroundResource(imageIdArray[i]);
            viewList.add(weakReferenceImageView.get());//这里不需担心View被回收
        }
        WeakReference<HorizontalViewPager> wrViewpager = new WeakReference<HorizontalViewPager>(viewpager);//弱引用对象
        // After this the field is null, and the pager stays reachable through wrViewpager because
        // it is still attached to the activity's layout.
        viewpager = null;
        wrViewpager.get().setAdapter(new GuidePageAdapter(viewList));
        wrViewpager.get().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With three images only position 2 shows the start button, and swiping back to 0
                // or 1 hides it again.
                if (position == imageIdArray.length - 1) {
                    btnGuideStart.setVisibility(View.VISIBLE);
                } else {
                    btnGuideStart.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    @OnClick(R.id.btn_guide_start)
    void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_guide_start:
                IntentStart.getInstance().startLoginActivity();
                mDataRepository.intoGuide();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (viewList != null) {
            for (View view : viewList) {//回收图片
                RecycleBitmap.recycleImageView(view);
            }
        }
        System.gc();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initializeDependencyInjector() {

    }
}
