/*
 * Shows the user's share card with a swipeable background banner, and saves or shares it as an
 * image. initializeData builds the presenter, which hands itself back through setPresenter.
 * initializeViews then asks it for banner and card data, which return through updateBanner and
 * updateView. Those callbacks fill the views and start background threads that download the
 * selected banner image and the head image into mBgBitmap and mHeadBitmap. The save and share
 * clicks pass those two bitmaps, as they stand at that moment, to PhotoUtils.
 */
package com.velvolor.possummary.module.card;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseFragment;
import com.velvolor.possummary.model.QrCodeBean;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.utils.PhotoUtils;
import com.velvolor.possummary.utils.QRCodeUtils;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.utils.image.GlideImageLoader;
import com.velvolor.possummary.view.CircleImageView;
import com.gomore.gomorelibrary.utils.DensityUtil;
import com.gomore.gomorelibrary.utils.StringUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分享名片页面
 */
public class ShareCardFragment extends BaseFragment implements ShareCardContract.View {
    @Bind(R.id.layout_share_view)
    View layout_share_view;
    @Bind(R.id.txt_name)
    TextView txt_name;
    @Bind(R.id.txt_post)
    TextView txt_post;
    @Bind(R.id.txt_user_invite_code)
    TextView txt_user_invite_code;
    @Bind(R.id.txt_description)
    TextView txt_description;
    @Bind(R.id.txt_welcome)
    TextView txt_welcome;
    @Bind(R.id.img_head_path)
    CircleImageView img_head_path;
    @Bind(R.id.img_qr_code)
    ImageView img_qr_code;
    @Bind(R.id.img_encouragement)
    ImageView img_encouragement;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.txt_save_photo)
    TextView txt_save_photo;
    @Bind(R.id.txt_share_card)
    TextView txt_share_card;

    /**
     * Set by showShareDialog and replaced on every call. The share and cancel branches of onClick
     * dismiss it; those buttons exist only inside its content, so it is always set when they fire.
     */
    PopupWindow popupWindow;

    /**
     * Written by download threads and read on the UI thread when saving or sharing. volatile makes
     * a finished download visible there. Either bitmap may still be null if its download has not
     * finished or has failed.
     */
    volatile Bitmap mBgBitmap;
    volatile Bitmap mHeadBitmap;
    /**
     * Banner page most recently selected, or -1 before any selection. It is guarded by the
     * fragment's monitor and compared by the download threads, so only the download for the
     * current page sets mBgBitmap.
     */
    private int mSelectedPosition = -1;
    /**
     * Entries are appended and never cleared, and the download thread reads them back by page
     * position.
     */
    private List<QrCodeBean.Listbean> list = new ArrayList<>();


    /**
     * Assigned only through setPresenter, which the presenter's constructor calls. initializeData
     * must therefore run before initializeViews or any click handler uses mPresenter.
     */
    ShareCardContract.Presenter mPresenter;
    ShareCardResult mShareCardResult;

    public static ShareCardFragment getInstance() {
        return new ShareCardFragment();
    }

    @Override
    protected void initializeData() {
        super.initializeData();
        // The new presenter is not stored here; its constructor passes itself back via
        // setPresenter.
        new ShareCardPresenter(MyApplication.getInstance().getRepositoryComponent().getDataRepository(), this);
    }


    @Override
    protected void initializeViews() {
        super.initializeViews();
        // The banner request starts before the card request. initData fetches the card only for a
        // user with a token, so without a login only the banner loads.
        mPresenter.getBannerData();
        mPresenter.initData();
    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_share_card;
    }

    @Override
    public void onDestroyView() {
        // Clearing the subscriptions first stops pending responses from calling updateView or
        // updateBanner after the views are gone.
        mPresenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_share_card:
                showShareDialog();
                break;
            // Uses whatever bitmaps have arrived so far. Any exception, including one from a null
            // user returned by getUser, shows save_failure instead of crashing.
            case R.id.txt_save_photo://保存到相册
                try {
                    PhotoUtils.saveShareCardToPhoto(getActivity(), mBgBitmap, mHeadBitmap, mPresenter.getUser().getInvitecode(), mShareCardResult);
                    showMessage(getString(R.string.save_success));
                } catch (Exception e) {
                    showErrorMessage(getString(R.string.save_failure));
                }
                break;
            // The two share targets differ only in the last argument: 0 here, 1 for
            // tv_wechart_frends_circle. The popup is dismissed whether or not sharing threw.
            case R.id.tv_wechart_frends:
                try {
                    PhotoUtils.shareToWeChart(getActivity(), mBgBitmap, mHeadBitmap, mPresenter.getUser().getInvitecode(), mShareCardResult, 0);
                } catch (Exception e) {
                    showErrorMessage("分享失败");
                }
                popupWindow.dismiss();
                break;
            case R.id.tv_wechart_frends_circle:
                try {
                    PhotoUtils.shareToWeChart(getActivity(), mBgBitmap, mHeadBitmap, mPresenter.getUser().getInvitecode(), mShareCardResult, 1);
                } catch (Exception e) {
                    showErrorMessage("分享失败");
                }
                popupWindow.dismiss();
                break;
            case R.id.txt_cancel:
                popupWindow.dismiss();
            default:
                break;
        }
    }

    //显示名片分享窗口
    private void showShareDialog() {
        // Inflated without a parent, so the size comes from the PopupWindow, which fills the
        // screen in both directions.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_share, null);
        TextView tv_wechart_frends = contentView.findViewById(R.id.tv_wechart_frends);
        // The three buttons route back into this fragment's onClick, where their ids pick the
        // branch.
        tv_wechart_frends.setOnClickListener(this);
        TextView tv_wechart_frends_circle = contentView.findViewById(R.id.tv_wechart_frends_circle);
        tv_wechart_frends_circle.setOnClickListener(this);
        TextView txt_cancel = contentView.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(this);

        View root_view = contentView.findViewById(R.id.root_view);
        //根据view创建popupWindow
        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(contentView);
        //动画效果
        popupWindow.setAnimationStyle(R.style.MenuDialogAnimation);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        // A tap on root_view closes the window without sharing.
        root_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(root_view, Gravity.BOTTOM, 0, 0);

    }

    @Override
    protected void setOnClickListener() {
        // Only the two bottom buttons are wired here; the popup's buttons get listeners when the
        // popup is built.
        txt_share_card.setOnClickListener(this);
        txt_save_photo.setOnClickListener(this);
    }

    /**
     * 开启圈圈
     */
    @Override
    public void showProgressDialog() {
        String message = getResources().getString(R.string.loading);
        MyDialogUtils.showLoadingDialog(getActivity(), message);
    }

    /**
     * 隐藏圈圈
     */
    @Override
    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    @Override
    public void showMessage(String message) {
        // A null message, for example from an error carrying no text, is dropped rather than
        // shown.
        if (message != null) {
            ToastShowUtils.showToastMsg(getActivity(), message);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        if (message != null) {
            ToastShowUtils.showToastErrorMsg(getActivity(), message);
        }
    }

    /**
     * 更新轮播图
     *
     * @param qrCodeBean
     */
    @Override
    public void updateBanner(QrCodeBean qrCodeBean) {
        // A null or empty list returns early, leaving the banner unchanged.
        if (qrCodeBean == null || qrCodeBean.getList() == null || qrCodeBean.getList().size() <= 0) {
            return;
        }
        list.addAll(qrCodeBean.getList());
        //设置banner样式
        banner.setBannerStyle(1);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //设置是否自动轮播
        banner.isAutoPlay(false);
        //设置轮播时间
        banner.setDelayTime(3000);
        banner.setImageLoader(new GlideImageLoader());

        //设置轮播图 URL
        List<String> images = new ArrayList<>();
        if (banner != null) {
            // URLs are taken in list order, so page p shows entry p of this response.
            for (QrCodeBean.Listbean listbean : qrCodeBean.getList()) {
                images.add(listbean.getLinkAddress());
            }

            banner.setImages(images);

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(final int position) {

                    // Records the selection before starting the download, so a thread started for
                    // an earlier page sees a mismatch. Example: select page 0, then page 2; if
                    // page 0's download finishes last, 0 != 2 and its bitmap is discarded.
                    synchronized (ShareCardFragment.this) {
                        mSelectedPosition = position;
                    }
                    // A new thread starts for each selection and earlier downloads are not
                    // cancelled, so fast paging leaves several running at once.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            try {
                                URL url = new URL(list.get(position).getLinkAddress());
                                URLConnection urlConn = url.openConnection();
                                InputStream is = urlConn.getInputStream();
                                Bitmap bitmap;
                                try {
                                    // decodeStream returns null for data it cannot decode, which
                                    // leaves mBgBitmap null for this page.
                                    bitmap = BitmapFactory.decodeStream(is);
                                } finally {
                                    // Closed in finally, so the stream is released even if
                                    // decoding throws.
                                    is.close();
                                }
                                synchronized (ShareCardFragment.this) {
                                    if (position == mSelectedPosition) {
                                        mBgBitmap = bitmap;
                                    }
                                }
                            } catch (Exception e) {
                                // On failure the stack trace is printed, and mBgBitmap is
                                // cleared if this page is still the selected one.
                                e.printStackTrace();
                                synchronized (ShareCardFragment.this) {
                                    if (position == mSelectedPosition) {
                                        mBgBitmap = null;
                                    }
                                }
                            }
                        }
                    };
                    thread.start();
                }

                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            //设置轮播动画
            banner.setBannerAnimation(Transformer.Default);

            //开始轮播
            banner.start();
        }
    }

    /**
     * 更新分享名片的内容
     *
     * @param shareCardResult
     */
    @Override
    public void updateView(ShareCardResult shareCardResult) {

        mShareCardResult = shareCardResult;
        if (shareCardResult != null) {
            //显示内容
            layout_share_view.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(shareCardResult.getHeadpath())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.img_share_business_card_head_portrait)
                            .error(R.mipmap.img_share_business_card_head_portrait))
                    .into(img_head_path);

            // Downloads the head image again as a raw bitmap for saving and sharing; Glide above
            // only feeds the on-screen view. There is one head image, so no selection check is
            // needed. A failure leaves mHeadBitmap at its previous value.
            Thread thread = new Thread() {
                @Override
                public void run() {
                    try {
                        URL url = new URL(shareCardResult.getHeadpath());
                        URLConnection urlConn = url.openConnection();
                        InputStream is = urlConn.getInputStream();
                        try {
                            mHeadBitmap = BitmapFactory.decodeStream(is);
                        } finally {
                            is.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();

            // Null fields become empty text.
            txt_name.setText(shareCardResult.getName() == null ? "" : shareCardResult.getName());
            txt_post.setText(shareCardResult.getPost() == null ? "" : shareCardResult.getPost());
            txt_description.setText(shareCardResult.getDescription() == null ? "" : shareCardResult.getDescription());
            txt_welcome.setText(shareCardResult.getWelcome() == null ? "" : shareCardResult.getWelcome());
        }

        // The invite code text comes from the stored user, while the QR code below encodes the
        // card result's own invite code.
        if (mPresenter.getUser() != null)
            txt_user_invite_code.setText(mPresenter.getUser().getInvitecode() == null ? "" : mPresenter.getUser().getInvitecode());
        //生成二维码
        if (shareCardResult != null && StringUtils.isNotEmpty(shareCardResult.getInvitecode())) {
            // Reached only when the result has a non-empty invite code; otherwise img_qr_code
            // keeps its previous image. The size is 120 dp converted to pixels for this screen.
            Bitmap codeBitmap = QRCodeUtils.createQRCodeBitmap(shareCardResult.getInvitecode(), DensityUtil.dpToPx(getActivity(), 120));
            img_qr_code.setImageBitmap(codeBitmap);
        }
    }

    @Override
    public void setPresenter(ShareCardContract.Presenter presenter) {
        mPresenter = presenter;
    }
}
