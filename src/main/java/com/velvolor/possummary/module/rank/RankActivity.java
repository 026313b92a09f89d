/*
 * Shows a ranking screen for three periods (a month list, a "day" list and a "today" list), all
 * fetched together by one request. getRankResult runs on first setup and on each pull-down. Its
 * result goes to updateView, which stores each non-empty list, picks the one named by tabType, and
 * splits it: the first three entries fill the podium views and the rest feed RankAdapter. OnClick
 * switches tabType and redraws from the stored lists without issuing a new request. The three
 * lists, tempList and tabType are the state shared between these paths, and the requests are
 * tracked in a CompositeSubscription that onDestroy releases.
 */
package com.velvolor.possummary.module.rank;

import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velvolor.possummary.MyApplication;
import com.velvolor.possummary.R;
import com.velvolor.possummary.base.BaseActivity;
import com.velvolor.possummary.data.DataRepository;
import com.velvolor.possummary.data.remote.retrofit.HttpResponseFunc;
import com.velvolor.possummary.data.remote.retrofit.RxSubscriber;
import com.velvolor.possummary.data.remote.retrofit.ServerResponseFunc;
import com.velvolor.possummary.exception.ApiException;
import com.velvolor.possummary.model.RankResult;
import com.velvolor.possummary.module.rank.adapter.RankAdapter;
import com.velvolor.possummary.utils.ToastShowUtils;
import com.velvolor.possummary.utils.dialog.MyDialogUtils;
import com.velvolor.possummary.view.refresh.JdRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 排行榜
 */

public class RankActivity extends BaseActivity{

    /**
     * Pull-to-refresh container. The list's scroll listener toggles its enabled flag, and the
     * request callbacks close its indicator.
     */
    @Bind(R.id.jdly_pull_up)
    JdRefreshLayout jdly_pull_up;

    /**
     * Placeholder shown when the result is null or when the adapter ends up with no rows.
     */
    @Bind(R.id.img_no_data)
    View img_no_data;

    //列表
    @Bind(R.id.recycler_list)
    RecyclerView recycler_list;

    /**
     * Podium views for the entry at index 1; the "one" and "three" groups below hold indices 0 and
     * 2. Each group of name, pos, num and avatar is shown or hidden together. tv_pos_* receives
     * the entry's count followed by 台, while tv_num_* only has its visibility changed in this
     * class.
     */
    @Bind(R.id.tv_name_two)
    TextView tv_name_two;
    @Bind(R.id.tv_pos_two)
    TextView tv_pos_two;
    @Bind(R.id.tv_num_two)
    TextView tv_num_two;
    @Bind(R.id.tv_name_one)
    TextView tv_name_one;
    @Bind(R.id.tv_pos_one)
    TextView tv_pos_one;
    @Bind(R.id.tv_num_one)
    TextView tv_num_one;
    @Bind(R.id.tv_name_three)
    TextView tv_name_three;
    @Bind(R.id.tv_pos_three)
    TextView tv_pos_three;
    @Bind(R.id.tv_num_three)
    TextView tv_num_three;

    /**
     * Avatars for the same three podium slots, loaded through Glide with the mine_big_avatar image
     * as both placeholder and error image.
     */
    @Bind(R.id.iv_user_avert_two)
    ImageView iv_user_avert_two;
    @Bind(R.id.iv_user_avert_one)
    ImageView iv_user_avert_one;
    @Bind(R.id.iv_user_avert_three)
    ImageView iv_user_avert_three;

    /**
     * Tab views. The selected tab gets color_FF5A00 text and the shape_rank_btn_bg background; the
     * other two get white text and shape_rank_trans_btn_bg.
     */
    @Bind(R.id.tv_month_rank)
    TextView tvMonthRank;
    @Bind(R.id.tv_today_rank)
    TextView tvTodayRank;
    @Bind(R.id.tv_day_rank)
    TextView tvDayRank;

    /**
     * Obtained in initializeViewData, so getRankResult must not run before that method has set it.
     */
    private DataRepository mDataRepository;
    /**
     * net工具
     */
    private CompositeSubscription mSubscriptions;

    /**
     * Holds only the entries after the top three of the selected list; the podium views show the
     * first three.
     */
    private RankAdapter mRankAdapter;

    /**
     * Filled from result.getList() and shown when tabType is "day".
     */
    private final List<RankResult.ListBean> dayRankList = new ArrayList<>();
    /**
     * Filled from result.getListMonth() and shown when tabType is "month"; todayRankList comes
     * from result.getListDay() for "today". All these lists are final and reused. updateView
     * clears and refills a list only when the server returns entries for it, so an empty response
     * keeps the previous contents.
     */
    private final List<RankResult.ListBean> monthRankList = new ArrayList<>();
    //日排行榜
    private final List<RankResult.ListBean> todayRankList = new ArrayList<>();
    //暂存排行榜的列表
    private final List<RankResult.ListBean> tempList = new ArrayList<>();
    //默认月排行榜
    private String tabType = "month";

    @Override
    protected int getLayoutView() {
        // Layout inflated for this screen; it must contain every ID bound above, because all the
        // bindings are required.
        return R.layout.activity_rank;
    }

    /**
     * Left empty: the repository is taken from the application's component in initializeViewData
     * instead.
     */
    @Override
    protected void initializeDependencyInjector() {
    }

    /**
     * Uses the bound views directly, so it relies on binding having completed before it is called.
     */
    @Override
    protected void initializeViews() {
        mRankAdapter = new RankAdapter(this);
        recycler_list.setLayoutManager(new LinearLayoutManager(this));
        recycler_list.setAdapter(mRankAdapter);
        recycler_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // Pull-down is allowed only near the top of the list. With an offset of 8 the
                // refresh layout is enabled; at 40 it is disabled, so a downward drag in mid-list
                // scrolls the list instead of starting a refresh. The flag changes only when a
                // scroll event arrives.
                int offset = recyclerView.computeVerticalScrollOffset();
                if (offset <= 10) {   //处于顶部，启用下拉刷新
                    jdly_pull_up.setEnabled(true);
                } else {
                    jdly_pull_up.setEnabled(false);
                }
            }
        });

        // Pull-down refetches all three lists through getRankResult; that request's onCompleted
        // or onError closes the refresh indicator.
        jdly_pull_up.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                getRankResult();
            }
        });
    }

    @Override
    protected void initializeViewData() {
        super.initializeViewData();
        // The repository and the subscription container must both exist before getRankResult,
        // which uses them.
        mDataRepository = MyApplication.getInstance().getRepositoryComponent().getDataRepository();
        mSubscriptions = new CompositeSubscription();

        // First load. tabType still holds its default "month" here, so updateView draws the month
        // list.
        getRankResult();
    }

    /**
     * Redraws from lists already fetched; nothing is requested here, so a tab shows the data from
     * the last successful load. Each of the three cases repeats the same steps on a different
     * list: restyle the tabs, refill the adapter with entries from index 3 on, then fill or hide
     * each podium slot.
     */
    @OnClick({R.id.tv_month_rank, R.id.tv_today_rank, R.id.tv_day_rank})
    void OnClick(View v){
        switch (v.getId()){

            case R.id.tv_month_rank://月排行榜
                // Storing the tab lets a later refresh through updateView redraw the same tab
                // rather than the default.
                tabType = "month";
                tvMonthRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_FF5A00, null));
                tvDayRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                tvTodayRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

                tvMonthRank.setBackgroundResource(R.drawable.shape_rank_btn_bg);
                tvDayRank.setBackgroundResource(R.drawable.shape_rank_trans_btn_bg);
                tvTodayRank.setBackgroundResource(R.drawable.shape_rank_trans_btn_bg);

                // The adapter's backing list is emptied first, so a tab with no data shows zero
                // rows instead of the previous tab's rows.
                mRankAdapter.getData().clear();
                if(monthRankList.size()>0){
                    // Indices 0 to 2 go to the podium, so only i > 2 reaches the adapter. With 5
                    // entries, the adapter receives indices 3 and 4.
                    for(int i=0;i<monthRankList.size();i++){
                        if(i>2){
                            mRankAdapter.addData(monthRankList.get(i));
                        }
                    }
                    // These unconditional VISIBLE calls are then overridden slot by slot by the
                    // size checks below, so the final state depends only on the list size.
                    tv_name_one.setVisibility(View.VISIBLE);
                    tv_pos_one.setVisibility(View.VISIBLE);
                    tv_num_one.setVisibility(View.VISIBLE);
                    tv_name_two.setVisibility(View.VISIBLE);
                    tv_pos_two.setVisibility(View.VISIBLE);
                    tv_num_two.setVisibility(View.VISIBLE);
                    tv_name_three.setVisibility(View.VISIBLE);
                    tv_pos_three.setVisibility(View.VISIBLE);
                    tv_num_three.setVisibility(View.VISIBLE);
                    iv_user_avert_two.setVisibility(View.VISIBLE);
                    iv_user_avert_one.setVisibility(View.VISIBLE);
                    iv_user_avert_three.setVisibility(View.VISIBLE);
                    // Slot two (index 1) is handled first. With a single entry it is hidden while
                    // slot one stays visible; with 2 entries, slots one and two show and slot
                    // three is hidden.
                    if(monthRankList.size()>=2){
                        tv_name_two.setVisibility(View.VISIBLE);
                        tv_pos_two.setVisibility(View.VISIBLE);
                        tv_num_two.setVisibility(View.VISIBLE);
                        iv_user_avert_two.setVisibility(View.VISIBLE);
                        tv_name_two.setText(monthRankList.get(1).getUserName());
                        // %s formats the count through its string form, so a count of 12 reads
                        // "12台".
                        tv_pos_two.setText(String.format("%s台",monthRankList.get(1).getCount()));
                        // Glide shows the default avatar while the image loads and keeps it if
                        // loading fails.
                        Glide.with(this).load(monthRankList.get(1).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_two);
                    }else{
                        tv_name_two.setVisibility(View.INVISIBLE);
                        tv_pos_two.setVisibility(View.INVISIBLE);
                        tv_num_two.setVisibility(View.INVISIBLE);
                        iv_user_avert_two.setVisibility(View.INVISIBLE);
                    }
                    if(monthRankList.size()>=1){
                        tv_name_one.setVisibility(View.VISIBLE);
                        tv_pos_one.setVisibility(View.VISIBLE);
                        tv_num_one.setVisibility(View.VISIBLE);
                        iv_user_avert_one.setVisibility(View.VISIBLE);
                        tv_name_one.setText(monthRankList.get(0).getUserName());
                        tv_pos_one.setText(String.format("%s台",monthRankList.get(0).getCount()));
                        Glide.with(this).load(monthRankList.get(0).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_one);
                    }else{
                        tv_name_one.setVisibility(View.INVISIBLE);
                        tv_pos_one.setVisibility(View.INVISIBLE);
                        tv_num_one.setVisibility(View.INVISIBLE);
                        iv_user_avert_one.setVisibility(View.INVISIBLE);
                    }

                    if(monthRankList.size()>=3){
                        tv_name_three.setVisibility(View.VISIBLE);
                        tv_pos_three.setVisibility(View.VISIBLE);
                        tv_num_three.setVisibility(View.VISIBLE);
                        iv_user_avert_three.setVisibility(View.VISIBLE);
                        tv_name_three.setText(monthRankList.get(2).getUserName());
                        tv_pos_three.setText(String.format("%s台",monthRankList.get(2).getCount()));
                        Glide.with(this).load(monthRankList.get(2).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_three);
                    }else{
                        tv_name_three.setVisibility(View.INVISIBLE);
                        tv_pos_three.setVisibility(View.INVISIBLE);
                        tv_num_three.setVisibility(View.INVISIBLE);
                        iv_user_avert_three.setVisibility(View.INVISIBLE);
                    }
                }else{
                    // An empty stored list hides every podium view, leaving the cleared adapter
                    // with no rows.
                    tv_name_one.setVisibility(View.INVISIBLE);
                    tv_pos_one.setVisibility(View.INVISIBLE);
                    tv_num_one.setVisibility(View.INVISIBLE);
                    tv_name_two.setVisibility(View.INVISIBLE);
                    tv_pos_two.setVisibility(View.INVISIBLE);
                    tv_num_two.setVisibility(View.INVISIBLE);
                    tv_name_three.setVisibility(View.INVISIBLE);
                    tv_pos_three.setVisibility(View.INVISIBLE);
                    tv_num_three.setVisibility(View.INVISIBLE);
                    iv_user_avert_two.setVisibility(View.INVISIBLE);
                    iv_user_avert_one.setVisibility(View.INVISIBLE);
                    iv_user_avert_three.setVisibility(View.INVISIBLE);
                }
                // Needed because the adapter's backing list was changed directly rather than
                // through a notifying call.
                mRankAdapter.notifyDataSetChanged();
                break;

            case R.id.tv_today_rank://日排行榜
                // Same steps as the month case, driven by todayRankList.
                tabType = "today";
                tvMonthRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                tvDayRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                tvTodayRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_FF5A00, null));

                tvMonthRank.setBackgroundResource(R.drawable.shape_rank_trans_btn_bg);
                tvDayRank.setBackgroundResource(R.drawable.shape_rank_trans_btn_bg);
                tvTodayRank.setBackgroundResource(R.drawable.shape_rank_btn_bg);

                mRankAdapter.getData().clear();
                if(todayRankList!=null && todayRankList.size()>0) {
                    for (int i = 0; i < todayRankList.size(); i++) {
                        if (i > 2) {
                            mRankAdapter.addData(todayRankList.get(i));
                        }
                    }
                    tv_name_one.setVisibility(View.VISIBLE);
                    tv_pos_one.setVisibility(View.VISIBLE);
                    tv_num_one.setVisibility(View.VISIBLE);
                    tv_name_two.setVisibility(View.VISIBLE);
                    tv_pos_two.setVisibility(View.VISIBLE);
                    tv_num_two.setVisibility(View.VISIBLE);
                    tv_name_three.setVisibility(View.VISIBLE);
                    tv_pos_three.setVisibility(View.VISIBLE);
                    tv_num_three.setVisibility(View.VISIBLE);
                    iv_user_avert_two.setVisibility(View.VISIBLE);
                    iv_user_avert_one.setVisibility(View.VISIBLE);
                    iv_user_avert_three.setVisibility(View.VISIBLE);
                    if (todayRankList.size() >= 2) {
                        tv_name_two.setVisibility(View.VISIBLE);
                        tv_pos_two.setVisibility(View.VISIBLE);
                        tv_num_two.setVisibility(View.VISIBLE);
                        iv_user_avert_two.setVisibility(View.VISIBLE);
                        tv_name_two.setText(todayRankList.get(1).getUserName());
                        tv_pos_two.setText(String.format("%s台", todayRankList.get(1).getCount()));
                        Glide.with(this).load(todayRankList.get(1).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_two);
                    } else {
                        tv_name_two.setVisibility(View.INVISIBLE);
                        tv_pos_two.setVisibility(View.INVISIBLE);
                        tv_num_two.setVisibility(View.INVISIBLE);
                        iv_user_avert_two.setVisibility(View.INVISIBLE);
                    }
                    if(todayRankList.size()>=1){
                        tv_name_one.setVisibility(View.VISIBLE);
                        tv_pos_one.setVisibility(View.VISIBLE);
                        tv_num_one.setVisibility(View.VISIBLE);
                        iv_user_avert_one.setVisibility(View.VISIBLE);
                        tv_name_one.setText(todayRankList.get(0).getUserName());
                        tv_pos_one.setText(String.format("%s台",todayRankList.get(0).getCount()));
                        Glide.with(this).load(todayRankList.get(0).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_one);
                    }else{
                        tv_name_one.setVisibility(View.INVISIBLE);
                        tv_pos_one.setVisibility(View.INVISIBLE);
                        tv_num_one.setVisibility(View.INVISIBLE);
                        iv_user_avert_one.setVisibility(View.INVISIBLE);
                    }


                    if(todayRankList.size()>=3){
                        tv_name_three.setVisibility(View.VISIBLE);
                        tv_pos_three.setVisibility(View.VISIBLE);
                        tv_num_three.setVisibility(View.VISIBLE);
                        iv_user_avert_three.setVisibility(View.VISIBLE);
                        tv_name_three.setText(todayRankList.get(2).getUserName());
                        tv_pos_three.setText(String.format("%s台",todayRankList.get(2).getCount()));
                        Glide.with(this).load(todayRankList.get(2).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_three);
                    }else{
                        tv_name_three.setVisibility(View.INVISIBLE);
                        tv_pos_three.setVisibility(View.INVISIBLE);
                        tv_num_three.setVisibility(View.INVISIBLE);
                        iv_user_avert_three.setVisibility(View.INVISIBLE);
                    }
                }else{
                    tv_name_one.setVisibility(View.INVISIBLE);
                    tv_pos_one.setVisibility(View.INVISIBLE);
                    tv_num_one.setVisibility(View.INVISIBLE);
                    tv_name_two.setVisibility(View.INVISIBLE);
                    tv_pos_two.setVisibility(View.INVISIBLE);
                    tv_num_two.setVisibility(View.INVISIBLE);
                    tv_name_three.setVisibility(View.INVISIBLE);
                    tv_pos_three.setVisibility(View.INVISIBLE);
                    tv_num_three.setVisibility(View.INVISIBLE);
                    iv_user_avert_two.setVisibility(View.INVISIBLE);
                    iv_user_avert_one.setVisibility(View.INVISIBLE);
                    iv_user_avert_three.setVisibility(View.INVISIBLE);

                }

                // Redraws the rows after the today list has been copied in.
                mRankAdapter.notifyDataSetChanged();
            break;

            case R.id.tv_day_rank://周排行榜
                // Same steps again for tabType "day", driven by dayRankList, which holds
                // result.getList().
                tabType = "day";
                tvMonthRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));
                tvDayRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_FF5A00, null));
                tvTodayRank.setTextColor(ResourcesCompat.getColor(getResources(), R.color.white, null));

                tvMonthRank.setBackgroundResource(R.drawable.shape_rank_trans_btn_bg);
                tvDayRank.setBackgroundResource(R.drawable.shape_rank_btn_bg);
                tvTodayRank.setBackgroundResource(R.drawable.shape_rank_trans_btn_bg);

                mRankAdapter.getData().clear();
                if(dayRankList.size()>0) {
                    for(int i=0;i<dayRankList.size();i++){
                        if(i>2){
                            mRankAdapter.addData(dayRankList.get(i));
                        }
                    }

                    tv_name_one.setVisibility(View.VISIBLE);
                    tv_pos_one.setVisibility(View.VISIBLE);
                    tv_num_one.setVisibility(View.VISIBLE);
                    tv_name_two.setVisibility(View.VISIBLE);
                    tv_pos_two.setVisibility(View.VISIBLE);
                    tv_num_two.setVisibility(View.VISIBLE);
                    tv_name_three.setVisibility(View.VISIBLE);
                    tv_pos_three.setVisibility(View.VISIBLE);
                    tv_num_three.setVisibility(View.VISIBLE);
                    iv_user_avert_two.setVisibility(View.VISIBLE);
                    iv_user_avert_one.setVisibility(View.VISIBLE);
                    iv_user_avert_three.setVisibility(View.VISIBLE);

                    if (dayRankList.size() >= 2) {
                        tv_name_two.setVisibility(View.VISIBLE);
                        tv_pos_two.setVisibility(View.VISIBLE);
                        tv_num_two.setVisibility(View.VISIBLE);
                        iv_user_avert_two.setVisibility(View.VISIBLE);
                        tv_name_two.setText(dayRankList.get(1).getUserName());
                        tv_pos_two.setText(String.format("%s台", dayRankList.get(1).getCount()));
                        Glide.with(this).load(dayRankList.get(1).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_two);
                    } else {
                        tv_name_two.setVisibility(View.INVISIBLE);
                        tv_pos_two.setVisibility(View.INVISIBLE);
                        tv_num_two.setVisibility(View.INVISIBLE);
                        iv_user_avert_two.setVisibility(View.INVISIBLE);
                    }
                    if(dayRankList.size()>=1){
                        tv_name_one.setVisibility(View.VISIBLE);
                        tv_pos_one.setVisibility(View.VISIBLE);
                        tv_num_one.setVisibility(View.VISIBLE);
                        iv_user_avert_one.setVisibility(View.VISIBLE);
                        tv_name_one.setText(dayRankList.get(0).getUserName());
                        tv_pos_one.setText(String.format("%s台",dayRankList.get(0).getCount()));
                        Glide.with(this).load(dayRankList.get(0).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_one);
                    }else{
                        tv_name_one.setVisibility(View.INVISIBLE);
                        tv_pos_one.setVisibility(View.INVISIBLE);
                        tv_num_one.setVisibility(View.INVISIBLE);
                        iv_user_avert_one.setVisibility(View.INVISIBLE);
                    }

                    if(dayRankList.size()>=3){
                        tv_name_three.setVisibility(View.VISIBLE);
                        tv_pos_three.setVisibility(View.VISIBLE);
                        tv_num_three.setVisibility(View.VISIBLE);
                        iv_user_avert_three.setVisibility(View.VISIBLE);
                        tv_name_three.setText(dayRankList.get(2).getUserName());
                        tv_pos_three.setText(String.format("%s台",dayRankList.get(2).getCount()));
                        Glide.with(this).load(dayRankList.get(2).getAvatarUrl())
                                .apply(new RequestOptions()
                                        .placeholder(R.mipmap.mine_big_avatar)
                                        .error(R.mipmap.mine_big_avatar))
                                .into(iv_user_avert_three);
                    }else{
                        tv_name_three.setVisibility(View.INVISIBLE);
                        tv_pos_three.setVisibility(View.INVISIBLE);
                        tv_num_three.setVisibility(View.INVISIBLE);
                        iv_user_avert_three.setVisibility(View.INVISIBLE);
                    }
                }else{
                    tv_name_one.setVisibility(View.INVISIBLE);
                    tv_pos_one.setVisibility(View.INVISIBLE);
                    tv_num_one.setVisibility(View.INVISIBLE);
                    tv_name_two.setVisibility(View.INVISIBLE);
                    tv_pos_two.setVisibility(View.INVISIBLE);
                    tv_num_two.setVisibility(View.INVISIBLE);
                    tv_name_three.setVisibility(View.INVISIBLE);
                    tv_pos_three.setVisibility(View.INVISIBLE);
                    tv_num_three.setVisibility(View.INVISIBLE);
                    iv_user_avert_two.setVisibility(View.INVISIBLE);
                    iv_user_avert_one.setVisibility(View.INVISIBLE);
                    iv_user_avert_three.setVisibility(View.INVISIBLE);
                }

                // Redraws the rows after the day list has been copied in.
                mRankAdapter.notifyDataSetChanged();
                break;
        }
    }

    /**
     * 获取排行榜数据
     */
    private void getRankResult(){
        // The dialog opens before the request and is closed in onNext or onError. The request runs
        // on the io scheduler and delivers on the main thread, which the view updates in the
        // callbacks require.
        showProgressDialog();
        Subscription sub = mDataRepository.getRankResult()
                .map(new ServerResponseFunc<RankResult>())
                .onErrorResumeNext(new HttpResponseFunc<RankResult>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<RankResult>(){
                    @Override
                    public void onNext(RankResult result) {
                        // Renders the result; the refresh indicator is closed afterwards, in
                        // onCompleted.
                        super.onNext(result);
                        hideProgressDialog();
                        updateView(result);
                    }
                    @Override
                    protected void onError(ApiException ex) {
                        super.onError(ex);
                        hideProgressDialog();
                        // The views may already be unbound when this arrives, hence the null
                        // check; showMessage skips a null message.
                        if(jdly_pull_up!=null) {
                            jdly_pull_up.refreshComplete();
                        }
                        showMessage(ex.message);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The view is null once unbind has run; onDestroy releases the request
                        // before that.
                        if(jdly_pull_up!=null) {
                            jdly_pull_up.refreshComplete();
                        }
                    }
                });
        // Added to the composite so that onDestroy can cancel it. Each pull-down adds another
        // subscription to the same composite.
        mSubscriptions.add(sub);
    }

    /**
     * For each of the three lists, a non-empty server list replaces the stored one. An empty or
     * missing list leaves the stored one unchanged and hides the podium, which showDefaultHeadData
     * may show again at the end. The list for the current tabType is then copied into tempList and
     * split between the adapter and the podium.
     */
    private void updateView(RankResult result) {
        if(result!=null){
            if(result.getListMonth()!=null && result.getListMonth().size()>0) {
                monthRankList.clear();
                monthRankList.addAll(result.getListMonth());
            }else{
                // Hidden here as a default; showDefaultHeadData below decides the final podium
                // state from the selected list.
                tv_name_one.setVisibility(View.INVISIBLE);
                tv_pos_one.setVisibility(View.INVISIBLE);
                tv_num_one.setVisibility(View.INVISIBLE);
                tv_name_two.setVisibility(View.INVISIBLE);
                tv_pos_two.setVisibility(View.INVISIBLE);
                tv_num_two.setVisibility(View.INVISIBLE);
                tv_name_three.setVisibility(View.INVISIBLE);
                tv_pos_three.setVisibility(View.INVISIBLE);
                tv_num_three.setVisibility(View.INVISIBLE);
                iv_user_avert_two.setVisibility(View.INVISIBLE);
                iv_user_avert_one.setVisibility(View.INVISIBLE);
                iv_user_avert_three.setVisibility(View.INVISIBLE);
            }
            if(result.getList()!=null && result.getList().size()>0) {
                dayRankList.clear();
                dayRankList.addAll(result.getList());
            }else{
                tv_name_one.setVisibility(View.INVISIBLE);
                tv_pos_one.setVisibility(View.INVISIBLE);
                tv_num_one.setVisibility(View.INVISIBLE);
                tv_name_two.setVisibility(View.INVISIBLE);
                tv_pos_two.setVisibility(View.INVISIBLE);
                tv_num_two.setVisibility(View.INVISIBLE);
                tv_name_three.setVisibility(View.INVISIBLE);
                tv_pos_three.setVisibility(View.INVISIBLE);
                tv_num_three.setVisibility(View.INVISIBLE);
                iv_user_avert_two.setVisibility(View.INVISIBLE);
                iv_user_avert_one.setVisibility(View.INVISIBLE);
                iv_user_avert_three.setVisibility(View.INVISIBLE);
            }
            if(result.getListDay()!=null && result.getListDay().size()>0){
                todayRankList.clear();
                todayRankList.addAll(result.getListDay());
            }else{
                tv_name_one.setVisibility(View.INVISIBLE);
                tv_pos_one.setVisibility(View.INVISIBLE);
                tv_num_one.setVisibility(View.INVISIBLE);
                tv_name_two.setVisibility(View.INVISIBLE);
                tv_pos_two.setVisibility(View.INVISIBLE);
                tv_num_two.setVisibility(View.INVISIBLE);
                tv_name_three.setVisibility(View.INVISIBLE);
                tv_pos_three.setVisibility(View.INVISIBLE);
                tv_num_three.setVisibility(View.INVISIBLE);
                iv_user_avert_two.setVisibility(View.INVISIBLE);
                iv_user_avert_one.setVisibility(View.INVISIBLE);
                iv_user_avert_three.setVisibility(View.INVISIBLE);
            }

            // Cleared so that it holds only the current tab's entries from this pass.
            tempList.clear();

            // Maps the tab name to a key. A tabType other than the three known strings leaves the
            // key at -1, no case matches, and tempList stays empty.
            int taskKey = -1;
            switch (tabType){
                case "month":
                    taskKey = 0;
                    break;
                case "day":
                    taskKey = 1;
                    break;
                case "today":
                    taskKey = 2;
                    break;
            }

            switch (taskKey){
                case 0:
                    if(monthRankList.size()>0){
                        tempList.addAll(monthRankList);
                    }
                break;

                case 1:

                    if(dayRankList.size()>0){
                        tempList.addAll(dayRankList);
                    }
                    break;
                case 2:
                    if(todayRankList.size()>0){
                        tempList.addAll(todayRankList);
                    }
                    break;
            }

            // The adapter's rows are replaced only when the selected list has entries; if it is
            // empty, the rows already in the adapter remain.
            if(tempList.size()>0){
                mRankAdapter.getData().clear();
                // Same split as in OnClick: with 7 entries, indices 3 to 6 become 4 adapter rows.
                for(int i=0;i<tempList.size();i++){
                    if(i>2){
                        mRankAdapter.addData(tempList.get(i));
                    }
                }
            }

            mRankAdapter.notifyDataSetChanged();
            // The placeholder follows the adapter's row count, which only counts entries from the
            // fourth on. For example, 7 entries give 4 rows and hide the placeholder.
            if(mRankAdapter.getData().size()>0){
                img_no_data.setVisibility(View.GONE);
            }else{
                img_no_data.setVisibility(View.VISIBLE);
            }
            // The podium is drawn from the same tempList, so it shows indices 0 to 2 of the
            // selected list.
            showDefaultHeadData(tempList);
        }else{
            // With a null result, only the placeholder changes; the stored lists, the adapter and
            // the podium stay as they were.
            img_no_data.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills slots one, two and three from indices 0, 1 and 2, showing each slot only when the list
     * is long enough; 2 entries show slots one and two and hide slot three. The name views are
     * also set selected, which is the state a TextView with marquee ellipsizing needs in order to
     * scroll.
     */
    private void showDefaultHeadData(List<RankResult.ListBean> tempList) {
        if(tempList.size()>=2){
            tv_name_two.setVisibility(View.VISIBLE);
            tv_pos_two.setVisibility(View.VISIBLE);
            tv_num_two.setVisibility(View.VISIBLE);
            iv_user_avert_two.setVisibility(View.VISIBLE);
            tv_name_two.setText(tempList.get(1).getUserName());
            tv_name_two.setSelected(true);
            tv_pos_two.setText(String.format("%s台", tempList.get(1).getCount()));
            Glide.with(this).load(tempList.get(1).getAvatarUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.mine_big_avatar)
                            .error(R.mipmap.mine_big_avatar))
                    .into(iv_user_avert_two);
        } else {
            tv_name_two.setVisibility(View.INVISIBLE);
            tv_pos_two.setVisibility(View.INVISIBLE);
            tv_num_two.setVisibility(View.INVISIBLE);
            iv_user_avert_two.setVisibility(View.INVISIBLE);
        }
        if(tempList.size()>=1){
            tv_name_one.setVisibility(View.VISIBLE);
            tv_pos_one.setVisibility(View.VISIBLE);
            tv_num_one.setVisibility(View.VISIBLE);
            iv_user_avert_one.setVisibility(View.VISIBLE);
            tv_name_one.setText(tempList.get(0).getUserName());
            tv_name_one.setSelected(true);
            tv_pos_one.setText(String.format("%s台",tempList.get(0).getCount()));
            Glide.with(this).load(tempList.get(0).getAvatarUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.mine_big_avatar)
                            .error(R.mipmap.mine_big_avatar))
                    .into(iv_user_avert_one);
        }else{
            tv_name_one.setVisibility(View.INVISIBLE);
            tv_pos_one.setVisibility(View.INVISIBLE);
            tv_num_one.setVisibility(View.INVISIBLE);
            iv_user_avert_one.setVisibility(View.INVISIBLE);
        }

        if(tempList.size()>=3){
            tv_name_three.setVisibility(View.VISIBLE);
            tv_pos_three.setVisibility(View.VISIBLE);
            tv_num_three.setVisibility(View.VISIBLE);
            iv_user_avert_three.setVisibility(View.VISIBLE);
            tv_name_three.setText(tempList.get(2).getUserName());
            tv_name_three.setSelected(true);
            tv_pos_three.setText(String.format("%s台",tempList.get(2).getCount()));
            Glide.with(this).load(tempList.get(2).getAvatarUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.mine_big_avatar)
                            .error(R.mipmap.mine_big_avatar))
                    .into(iv_user_avert_three);
        }else{
            tv_name_three.setVisibility(View.INVISIBLE);
            tv_pos_three.setVisibility(View.INVISIBLE);
            tv_num_three.setVisibility(View.INVISIBLE);
            iv_user_avert_three.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // mSubscriptions is null if initializeViewData never ran. Cancelling before the base
        // teardown stops pending callbacks from reaching the views afterwards.
        if(mSubscriptions!=null) {
            mSubscriptions.unsubscribe();
        }
        super.onDestroy();
    }

    public void showProgressDialog() {
        // Shows the shared loading dialog with the app's loading string.
        MyDialogUtils.showLoadingDialog(this, getResources().getString(R.string.loading));
    }

    public void hideProgressDialog() {
        MyDialogUtils.closeLoadingDialog();
    }

    public void showMessage(String message) {
        // A null message is skipped rather than shown as an empty toast.
        if(null != message) {
            ToastShowUtils.showToastMsg(this, message);
        }
    }

    public void showErrorMessage(String errorMsg) {
        // Same null rule as showMessage, but using the error-styled toast.
        if(null != errorMsg) {
            ToastShowUtils.showToastErrorMsg(this, errorMsg);
        }
    }

}
