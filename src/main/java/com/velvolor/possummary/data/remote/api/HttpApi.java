package com.velvolor.possummary.data.remote.api;

import com.velvolor.possummary.data.remote.bean.ResponseEntity;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.model.AddAddressResult;
import com.velvolor.possummary.model.AddNewAddressData;
import com.velvolor.possummary.model.AddOrderResult;
import com.velvolor.possummary.model.AddressDataResult;
import com.velvolor.possummary.model.ApplyOrderBean;
import com.velvolor.possummary.model.BankCardData;
import com.velvolor.possummary.model.BankListData;
import com.velvolor.possummary.model.BillDataResult;
import com.velvolor.possummary.model.BinPosResult;
import com.velvolor.possummary.model.BranchBankName;
import com.velvolor.possummary.model.CardData;
import com.velvolor.possummary.model.CheckUpdateResult;
import com.velvolor.possummary.model.CollegeBannerBean;
import com.velvolor.possummary.model.CollegeBigIconBean;
import com.velvolor.possummary.model.CollegeContentBean;
import com.velvolor.possummary.model.CollegeSmallIconBean;
import com.velvolor.possummary.model.CouponBean;
import com.velvolor.possummary.model.CustomerData;
import com.velvolor.possummary.model.CustomerEquityResult;
import com.velvolor.possummary.model.DataSumTopBean;
import com.velvolor.possummary.model.DefaultAddressData;
import com.velvolor.possummary.model.DefaultBankCardResult;
import com.velvolor.possummary.model.DirectlyMerchBean;
import com.velvolor.possummary.model.DrawRuleResult;
import com.velvolor.possummary.model.ExchangeBean;
import com.velvolor.possummary.model.FeedBackResult;
import com.velvolor.possummary.model.FindBinPosResult;
import com.velvolor.possummary.model.GetBankNameResult;
import com.velvolor.possummary.model.HeadResult;
import com.velvolor.possummary.model.HomeAdResult;
import com.velvolor.possummary.model.IconLinkResult;
import com.velvolor.possummary.model.JiFenResult;
import com.velvolor.possummary.model.MallTypeResult;
import com.velvolor.possummary.model.MatchListData;
import com.velvolor.possummary.model.MatchRankBean;
import com.velvolor.possummary.model.MaterialCanData;
import com.velvolor.possummary.model.MaterialInfoData;
import com.velvolor.possummary.model.MaterialList;
import com.velvolor.possummary.model.MaterialMessage;
import com.velvolor.possummary.model.MaterialTypeList;
import com.velvolor.possummary.model.MerchantBean;
import com.velvolor.possummary.model.MessageResult;
import com.velvolor.possummary.model.MyEarningsResult;
import com.velvolor.possummary.model.MyPosTradingResult;
import com.velvolor.possummary.model.MyScoreResult;
import com.velvolor.possummary.model.MyTeamListResult;
import com.velvolor.possummary.model.MyTeamTopBean;
import com.velvolor.possummary.model.MyUserDataBean;
import com.velvolor.possummary.model.NoticeResult;
import com.velvolor.possummary.model.OperationListResult;
import com.velvolor.possummary.model.OrderDetail;
import com.velvolor.possummary.model.OrderRequest;
import com.velvolor.possummary.model.OrderResult;
import com.velvolor.possummary.model.PayListData;
import com.velvolor.possummary.model.PaymentResult;
import com.velvolor.possummary.model.PosDataBean;
import com.velvolor.possummary.model.ProductInfoData;
import com.velvolor.possummary.model.QrCodeBean;
import com.velvolor.possummary.model.RankResult;
import com.velvolor.possummary.model.RealtimeBalanceResult;
import com.velvolor.possummary.model.RegisterRequest;
import com.velvolor.possummary.model.ScoreRankBean;
import com.velvolor.possummary.model.ScoreRecordData;
import com.velvolor.possummary.model.SecondWithdrawResult;
import com.velvolor.possummary.model.SendOrderResult;
import com.velvolor.possummary.model.ShareCardResult;
import com.velvolor.possummary.model.StoreProductResult;
import com.velvolor.possummary.model.TeamData;
import com.velvolor.possummary.model.TeamDataBean;
import com.velvolor.possummary.model.TeamEarningsResult;
import com.velvolor.possummary.model.TeamListResult;
import com.velvolor.possummary.model.TradeDataBean;
import com.velvolor.possummary.model.TradeMerchBean;
import com.velvolor.possummary.model.TradingDataTopBean;
import com.velvolor.possummary.model.TransactionRecordData;
import com.velvolor.possummary.model.TransferBackResult;
import com.velvolor.possummary.model.TransferHistoryResult;
import com.velvolor.possummary.model.TransferPerson;
import com.velvolor.possummary.model.TransferPersonNew;
import com.velvolor.possummary.model.TransfersArrayData;
import com.velvolor.possummary.model.TuiguangSubBean;
import com.velvolor.possummary.model.TuiguangType;
import com.velvolor.possummary.model.TypeBean;
import com.velvolor.possummary.model.UpdateAddressData;
import com.velvolor.possummary.model.UpdateBankCardData;
import com.velvolor.possummary.model.UsePosRateBean;
import com.velvolor.possummary.model.UserResult;
import com.velvolor.possummary.model.VersionBean;
import com.velvolor.possummary.model.event.NoticeDetail;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 网络请求接口
 */
public interface HttpApi {

    /**
     * 发送验证码
     */
    @GET("app/login/getcode")
    Observable<WrapperResponseEntity<String>> getCode(@Query("mobile") String mobile);

    /**
     * 上传头像
     */
    @Multipart
    @POST("app/login/uploadinfo")
    Observable<WrapperResponseEntity<HeadResult>> uploadinfo(@Part MultipartBody.Part files);

    /**
     * 注册
     */
    @FormUrlEncoded
    @POST("app/login/iosregister")
    Observable<WrapperResponseEntity<UserResult>> doRegister(@Query("mobile") String phone,
                                                             @Query("code") String code,
                                                             @Query("invitecode") String invitecode,
                                                             @Field("pwd") String password);

    /**
     * 检查手机号已经被注册
     */
    @GET("app/login/isregister")
    Observable<WrapperResponseEntity<String>> isRegister(@Query("mobile") String mobile);

    /**
     * 验证码登录
     */
    @GET("app/login/codelogin")
    Observable<WrapperResponseEntity<UserResult>> codeLogin(@Query("mobile") String phone,
                                                            @Query("code") String code);

    /**
     * 密码登录
     */
    @FormUrlEncoded
    @POST("app/login/pwdlogin")
    Observable<WrapperResponseEntity<UserResult>> pwdLogin(@Query("mobile") String phone,
                                                           @Field("pwd") String pwd);

    /**
     * 忘记登录密码
     */
    @FormUrlEncoded
    @POST("app/login/forgetpwdcode")
    Observable<WrapperResponseEntity<String>> forgetPwd(@Query("mobile") String mobile,
                                                        @Query("code") String code,
                                                        @Field("newpwd") String newpwd);

    /**
     * 修改昵称
     */
    @GET("app/login/changename")
    Observable<WrapperResponseEntity<String>> changeName(@Query("name") String name);

    /**
     * 修改绑定手机号
     */
    @GET("app/login/editbindingmobile")
    Observable<WrapperResponseEntity<String>> editBindingMobile(@Query("idcard") String idcard,
                                                                @Query("mobile") String mobile,
                                                                @Query("code") String code);

    /**
     * 更换手机号
     */
    @GET("app/login/replacemobile")
    Observable<WrapperResponseEntity<String>> replaceMobile(@Query("idcard") String idcard,
                                                            @Query("mobile") String mobile,
                                                            @Query("code") String code,
                                                            @Query("oldmobile") String oldmobile);

    /**
     * 更换手机号-第一步
     */
    @GET("app/login/replacemobilestepone")
    Observable<WrapperResponseEntity<String>> replaceMobileStepOne(@Query("oldmobile") String oldmobile,
                                                                   @Query("name") String name,
                                                                   @Query("idcard") String idcard);

    /**
     * 更换手机号-第二步
     */
    @GET("app/login/replacemobilesteptwo")
    Observable<WrapperResponseEntity<String>> replaceMobileStepTwo(@Query("oldmobile") String oldmobile,
                                                                   @Query("mobile") String mobile,
                                                                   @Query("code") String code);

    /**
     * 首页广告banner
     */
    @GET("app/other/getbannerlist")
    Observable<WrapperResponseEntity<IconLinkResult>> getBannerList();

    /**
     * 设置中心banner
     */
    @GET("app/other/geticonlist")
    Observable<WrapperResponseEntity<IconLinkResult>> getIconList();

    /**
     * 获取结算银行卡
     */
    @GET("app/puser/getSettlementBankCard")
    Observable<WrapperResponseEntity<DefaultBankCardResult>> getSettlementBankCard();


    /**
     * 获取银行卡列表
     */
    @GET("app/puser/getbankcard")
    Observable<WrapperResponseEntity<BankListData>> getBankList();

    /**
     * 获取订单可用的支付银行卡
     */
    @GET("app/other/getbankcard")
    Observable<WrapperResponseEntity<List<PayListData>>> getBankCard(@Query("formid") String formid);

    /**
     * 删除银行卡信息
     */
    @GET("app/puser/delbankcard")
    Observable<WrapperResponseEntity<String>> deleteBankCard(@Query("cardid") String cardid);

    /**
     * 添加银行卡
     */
    @POST("app/puser/setbankcard")
    Observable<WrapperResponseEntity<String>> addNewBankCard(@Body BankCardData bankCardData);


    /**
     * 获取银行卡名称
     */
    @GET("app/puser/getbankname")
    Observable<WrapperResponseEntity<GetBankNameResult>> getBankName(@Query("cardno") String cardno);

    /**
     * 编辑银行卡信息
     */
    @POST("app/puser/updatebankcard")
    Observable<WrapperResponseEntity<String>> updateBankCard(@Body UpdateBankCardData updateBankCardData);

    /**
     * 查询银行分行
     * bankname: 银行名称——开户银行
     * cityname: 城市名称
     */
    @GET("app/puser/branchbanklist")
    Observable<WrapperResponseEntity<List<BranchBankName>>> branchBankList(@Query("bankname") String bankname,
                                                                           @Query("cityname") String cityname);

    /**
     * 查询地址LIST
     */
    @GET("app/puser/getadress")
    Observable<WrapperResponseEntity<AddressDataResult>> getAddressList();

    /**
     * 添加新地址
     */
    @POST("app/puser/setadress")
    Observable<WrapperResponseEntity<AddAddressResult>> addNewAddress(@Body AddNewAddressData addNewAddressData);

    /**
     * 更新地址
     */
    @POST("app/puser/updateadress")
    Observable<WrapperResponseEntity<AddAddressResult>> updateNewAddress(@Body UpdateAddressData updateAddressData);

    /**
     * 删除地址
     */
    @GET("app/puser/deladress")
    Observable<WrapperResponseEntity<String>> deleteAddress(@Query("adressid") String adressid);

    /**
     * 获取默认配送地址
     */
    @GET("app/puser/getdefaultaddress")
    Observable<WrapperResponseEntity<DefaultAddressData>> getDefaultAddress();

    /**
     * 我的团队列表
     */
    @GET("app/puser/getteamadressbook")
    Observable<WrapperResponseEntity<TeamListResult>> getTeamAddressBook(@Query("userid") String userid,
                                                                         @Query("select") String type,
                                                                         @Query("status") String status);

    /**
     * 修改团队名称
     */
    @GET("app/puser/updateteamname")
    Observable<WrapperResponseEntity<String>> updateTeamName(@Query("name") String name);

    /**
     * 查询我的客户信息
     */
    @GET("app/puser/getMyCustomerInfo")
    Observable<WrapperResponseEntity<List<CustomerData>>> getMyCustomerInfo(@Query("value") String value);

    /**
     * 收益总览
     */
    @GET("app/puser/getmyprofitmsgNew")
    Observable<WrapperResponseEntity<MyEarningsResult>> getMyProfitmsg(@Query("date") String date);

    /**
     * 积分总览
     */
    @GET("app/puser/getmypointmsgNew")
    Observable<WrapperResponseEntity<MyScoreResult>> getMyPointMsg(@Query("date") String date);

    /**
     * 团队收益总览
     */
    @GET("app/puser/teamprofitmsg")
    Observable<WrapperResponseEntity<TeamEarningsResult>> teamProfitmsg(@Query("date") String date, @Query("cuserid") String cuserid);

    /**
     * 实时查询团队收益
     */
    @GET("app/puser/getprofithistory")
    Observable<WrapperResponseEntity<TeamEarningsResult>> getProfitHistory(@Query("cuserId") String cuserId,
                                                                           @Query("type") String type);

    /**
     * 获取订单信息
     */
    @GET("app/puser/getformlist")
    Observable<WrapperResponseEntity<OrderResult>> getFormList(@Query("page") int page,
                                                               @Query("count") int count,
                                                               @Query("type") int type,
                                                               @Query("status") int status);

    /**
     * 取消订单
     */
    @GET("app/puser/cancellation")
    Observable<WrapperResponseEntity<String>> cancellationOrder(@Query("formid") String formid);

    /**
     * 团队订单信息
     */
    @GET("app/puser/getformlist")
    Observable<WrapperResponseEntity<OrderResult>> getTeamFormList(@Query("page") int page,
                                                               @Query("count") int count,
                                                               @Query("type") int type,
                                                               @Query("findType") int findType,
                                                               @Query("status") int status);

    /**
     * 我的物资列表
     */
    @GET("app/puser/getmatterlistmsg")
    Observable<WrapperResponseEntity<MaterialList>> getMaterialList(@Query("classify") long classify,
                                                                    @Query("status") int status,
                                                                    @Query("select") String select,
                                                                    @Query("page") int page,
                                                                    @Query("count") int count);

    /**
     * 物资详情
     */
    @GET("app/puser/getmatterinfo")
    Observable<WrapperResponseEntity<MaterialInfoData>> getMaterialInfo(@Query("matterid") int matterid);

    /**
     * 物资历史列表
     */
    @GET("app/puser/transferhistory")
    Observable<WrapperResponseEntity<TransferHistoryResult>> transferHistory(@Query("classify") long classify,
                                                                             @Query("status") int status,
                                                                             @Query("select") String select,
                                                                             @Query("page") int page,
                                                                             @Query("count") int count);

    /**
     * 可操作物资列表
     */
    @GET("app/puser/gettransferlistmsg")
    Observable<WrapperResponseEntity<MaterialCanData>> canTransfer(@Query("classify") long classify,
                                                                   @Query("select") String select,
                                                                   @Query("page") int page,
                                                                   @Query("count") int count);


    /**
     * 获取物资状态管理数据
     */
    @GET("app/puser/getmattertotalmsg")
    Observable<WrapperResponseEntity<MaterialMessage>> getMaterialManage();

    /**
     * 获取物资类型
     */
    @GET("app/puser/getclassifylist")
    Observable<WrapperResponseEntity<MaterialTypeList>> getMaterialTypeList();

    /**
     * 获取物资类型汇总
     */
    @GET("app/puser/transferareacount")
    Observable<WrapperResponseEntity<TransfersArrayData>> getMaterialArray(@Query("classify") int classify,
                                                                           @Query("op") String op,
                                                                           @Query("ed") String ed);

    /**
     * 接收物资时获取对方信息
     */
    @GET("app/puser/transferbook")
    Observable<WrapperResponseEntity<List<TransferPerson>>> getTransferPerson(@Query("status") Integer status,
                                                                              @Query("select") String select,
                                                                              @Query("page") Integer page,
                                                                              @Query("count") Integer count);

    /**
     * 物资流转
     */
    @POST("app/deal/transferDown")
    Observable<WrapperResponseEntity<String>> transfers(@Query("receiveId") int receiveId,
                                                        @Query("startDeviceCode") String startDeviceCode,
                                                        @Query("endDeviceCode") String endDeviceCode,
                                                        @Query("deliveryQuantity") int deliveryQuantity);

    /**
     * 下订单-流转
     */
    @POST("app/deal/transferDownOrder")
    Observable<WrapperResponseEntity<String>> transferDownOrder(@Query("orderId") String orderId,
                                                                @Query("startDeviceCode") String startDeviceCode,
                                                                @Query("endDeviceCode") String endDeviceCode,
                                                                @Query("deliveryQuantity") int deliveryQuantity);

    /**
     * 发货
     */
    @POST("app/deal/sendOrder")
    Observable<WrapperResponseEntity<SendOrderResult>> sendOrder(@Query("orderId") int orderId,
                                                                 @Query("deliveryOrder") String deliveryOrder,
                                                                 @Query("deliveryFrom") String deliveryFrom,
                                                                 @Query("orderRemark") String orderRemark);

    /**
     * 最新公告
     */
    @GET("app/other/getoperationlist")
    Observable<WrapperResponseEntity<OperationListResult>> getOperationList();

    /**
     * 系统消息
     */
    @GET("app/puser/getmessagelist")
    Observable<WrapperResponseEntity<MessageResult>> getMessageList(@Query("page") int page,
                                                                    @Query("count") int count);

    /**
     * 银行卡订单消息
     */
    @GET("app/puser/getmessagelistBank")
    Observable<WrapperResponseEntity<MessageResult>> getMsgListBank(@Query("orderCode") String orderCode,
                                                                    @Query("page") int page,
                                                                    @Query("count") int count);
    /**
     * 运营公告
     */
    @GET("app/other/getnoticelist")
    Observable<WrapperResponseEntity<NoticeResult>> getNoticeList(@Query("page") int page,
                                                                  @Query("count") String count,
                                                                  @Query("status") String status);

    /**
     * 公告详情
     */
    @GET("app/other/getnoticeinfo")
    Observable<WrapperResponseEntity<NoticeDetail>> getNoticeInfo(@Query("id") String id);

    /**
     * 设置用户实名认证
     */
    @GET("app/login/certification")
    Observable<WrapperResponseEntity<UserResult>> certification(@Query("name") String name,
                                                                @Query("idcard") String idcard);

    /**
     * 上传身份证
     */
    @Multipart
    @POST("app/login/uploadIdCard")
    Observable<WrapperResponseEntity<HeadResult>> uploadIdCard(@Part List<MultipartBody.Part> files);

    /**
     * 上传身份证
     */
    @Multipart
    @POST("app/login/uploadIdCardHg")
    Observable<WrapperResponseEntity<HeadResult>> uploadImg(@Part List<MultipartBody.Part> files);

    /**
     * 上传头像
     */
    @Multipart
    @POST("app/login/uploadinfoHg")
    Observable<WrapperResponseEntity<HeadResult>> uploadAvert(@Part List<MultipartBody.Part> files);

    /**
     * 用户反馈
     */
    @GET("app/other/addfeedback")
    Observable<WrapperResponseEntity<FeedBackResult>> postFeedback(@Query("remark") String remark);

    /**
     * 设置支付宝信息
     */
    @GET("app/puser/setAlipayAccount")
    Observable<WrapperResponseEntity<String>> setAlipayAccount(@Query("alipayaccount") String alipayaccount);

    /**
     * 实时余额
     */
    @GET("app/other/realtimebalance")
    Observable<WrapperResponseEntity<RealtimeBalanceResult>> realtimeBalance();

    /**
     * 提交物资申请-下订单
     */
    @POST("app/deal/addformmsg")
    Observable<WrapperResponseEntity<AddOrderResult>> buy(@Body OrderRequest orderRequest);

    /**
     * 获取放弃支付提示
     */
    @GET("app/other/getgiveuppaymsg")
    Observable<WrapperResponseEntity<String>> getGiveUpPayMsg();

    /**
     * 订单详情
     */
    @GET("app/puser/orderInfo")
    Observable<WrapperResponseEntity<OrderDetail>> getOrderInfo(@Query("formid") String formid);

    /**
     * 订单支付
     */
    @GET("app/deal/payment")
    Observable<WrapperResponseEntity<PaymentResult>> payment(@Query("formid") String formid,
                                                             @Query("type") String id,
                                                             @Query("tiketIds") String tiketIds);

    /**
     * 获取欢迎页地址
     */
    @GET("app/puser/getWelComeUrl")
    Observable<WrapperResponseEntity<String>> getWelComeUrl();

    /**
     * 设置支付密码
     */
    @FormUrlEncoded
    @POST("app/deal/updateUserPayPassword")
    Observable<WrapperResponseEntity<String>> updateUserPayPassword(@Field("newPayPassword") String newPayPassword, @Field("msgCode") String msgCode);

    /**
     * 银行卡支付
     */
    @GET("app/puser/payform")
    Observable<WrapperResponseEntity<String>> payform(@Query("formid") String formid, @Query("cardid") String cardid);

    /**
     * 客户权益
     */
    @GET("app/puser/myRights")
    Observable<WrapperResponseEntity<CustomerEquityResult>> getCustomerEquity();

    /**
     * 获取商城举报状态
     */
    @POST("app/deal/getstoreStatus")
    Observable<WrapperResponseEntity<List<MallTypeResult>>> getStoreStatus();

    /**
     * 流量商城列表
     */
    @GET("app/deal/getstorelist")
    Observable<WrapperResponseEntity<StoreProductResult>> getStoreList(@Query("page") int page,
                                                                       @Query("count") int count,
                                                                       @Query("status") int status);

    /**
     * 流量详情
     */
    @GET("app/deal/getstoreposinfo")
    Observable<WrapperResponseEntity<ProductInfoData>> getProductInfo(@Query("status") int status,
                                                                      @Query("posid") long posid);

    /**
     * 获取二维码内容
     */
    @POST("v1.0/sys/findAppLink")
    Observable<WrapperResponseEntity<QrCodeBean>> getQrCodeContent(@Query("type") String type);

    /***
     * * 宣传海报接口
     */
    @POST("v1.0/sys/findAppLinkNewPhone")
    Observable<WrapperResponseEntity<List<TuiguangSubBean>>> getPosterByType(@Query("imageType") String imageType);

    /***
     * 推广机具类型
     */
    @POST("v1.0/sys/slectSelectConfigPhone")
    Observable<WrapperResponseEntity<List<TuiguangType>>> getTuiguangTypeList();

    /**
     * 查询系统配置
     */
    @POST("v1.0/sys/selectSysConfigNew")
    Observable<WrapperResponseEntity<VersionBean>> getVersionUrl(@Query("configKey") String configKey,
                                                                 @Query("type") String type);

    /**
     * 背景分享
     */
    @GET("app/puser/getpusercardmsg")
    Observable<WrapperResponseEntity<ShareCardResult>> getShareResult();

    /**
     * 查询交易记录
     */
    @GET("app/puser/getTransactionRecord")
    Observable<WrapperResponseEntity<List<TransactionRecordData>>> getTransactionRecord(@Query("snNo") String snNo);

    /**
     * 查询转账人
     */
    @POST("app/puser/transferbookNew")
    Observable<WrapperResponseEntity<List<TransferPersonNew>>> transferBookNew(@Query("userName") String userName,
                                                                               @Query("userAccount") String userAccount,
                                                                               @Query("realName") String realName);

    /**
     * 第二次提现
     */
    @GET("app/deal/secondWithdrawToCard")
    Observable<WrapperResponseEntity<SecondWithdrawResult>> secondWithdraw(@Query("amount") String amount,
                                                                           @Query("issupportsecond") int issupportsecond,
                                                                           @Query("code") String code);

    /**
     * 用户提现
     */
    @FormUrlEncoded
    @POST("app/deal/userWithDraw")
    Observable<WrapperResponseEntity<SecondWithdrawResult>> userWithDraw(@Query("drawAmount") double drawAmount,
                                                                         @Query("withdrawType") String withdrawType,
                                                                         @Field("code") String code);

    /**
     * 查询渠道支付方式
     */
    @POST("v1.0/bankcard/find/findBankWay")
    Observable<WrapperResponseEntity<CardData>> findBankWay();

    /**
     * 获取二维码地址
     */
    @GET("v1.0/bankcard/find/getQrUrl")
    Observable<WrapperResponseEntity<String>> getQrUrl(@Query("wayId") String wayId);

    /**
     * 查询订单
     */
    @POST("v1.0/bankcard/find/findOrder")
    Observable<WrapperResponseEntity<List<ApplyOrderBean>>> findOrder(@Query("beginTime") String beginTime,
                                                                      @Query("endTime") String endTime,
                                                                      @Query("orderStatus") String status,
                                                                      @Query("rebateStatus") String rebateStatus,
                                                                      @Query("page") int page,
                                                                      @Query("limit") int limit);

    /**
     * 检测物资接收房弃留货物
     */
    @POST("app/deal/transferBack")
    Observable<WrapperResponseEntity<TransferBackResult>> transferBack(@Query("startDeviceCode") String startDeviceCode,
                                                                       @Query("endDeviceCode") String endDeviceCode,
                                                                       @Query("deliveryQuantity") int deliveryQuantity);

    /**
     * 推广宝绑定机具
     */
    @GET("app/puser/binPosByUser")
    Observable<WrapperResponseEntity<BinPosResult>> binPosByUser(@Query("posSn") String posSn, @Query("merchName") String merchName);

    /**
     * 查询未结算商户
     */
    @GET("app/puser/findBinPosByUser")
    Observable<WrapperResponseEntity<FindBinPosResult>> findBinPosByUser();

    /**
     * 修改机具备注信息
     */
    @GET("app/puser/updatePosMarkMessage")
    Observable<WrapperResponseEntity<String>> updatePosMarkMessage(@Query("markName") String markName,
                                                                   @Query("markPhone") String markPhone,
                                                                   @Query("posSn") String posSn);

    /**
     * 查询月度达成
     */
    @GET("app/puser/findUsePosRate")
    Observable<WrapperResponseEntity<List<UsePosRateBean>>> findUsePosRate(@Query("posSn") String posSn);

    /**
     * 设置月度达成
     */
    @GET("app/puser/updatePosRate")
    Observable<WrapperResponseEntity<String>> updatePosRate(@Query("posSn") String posSn, @Query("activityTypeNo") String activityTypeNo);

    /**
     * 查询提现规则
     */
    @GET("app/deal/findDrawParam")
    Observable<WrapperResponseEntity<DrawRuleResult>> findDrawParam();

    /**
     * 分润提现
     */
    @FormUrlEncoded
    @POST("app/deal/CustomerSecondWithdrawToCard")
    Observable<WrapperResponseEntity<SecondWithdrawResult>> customerSecondWithdrawToCard(@Query("amount") String amount,
                                                                           @Query("isWithdrawal") int issupportsecond,
                                                                           @Field("code") String code,
                                                                           @Query("tag") String tag);
    /**
     * 修改登录密码
     */
    @FormUrlEncoded
    @POST("app/login/editpwd")
    Observable<WrapperResponseEntity<String>> editPwd(@Field("oldpwd") String oldpwd,
                                                      @Field("newpwd") String newpwd);

    /**
     * 登出
     */
    @GET("app/login/logout")
    Observable<WrapperResponseEntity<String>> logonLogout();

    /**
     * 检查更新
     */
    @GET("app/puser/checkUpdates")
    Observable<WrapperResponseEntity<CheckUpdateResult>> checkUpdates(@Query("phoneType") String phoneType, @Query("cVersion") String cVersion);

    /**
     * 实名认证
     */
    @POST("app/puser/userCertification")
    Observable<WrapperResponseEntity<UserResult>> userCertification(@Body RegisterRequest registerRequest);

    /**
     * 实名认证
     */
    @POST("app/login/register")
    Observable<WrapperResponseEntity<UserResult>> register(@Body RegisterRequest registerRequest);

    /**
     * 团队-机具
     */
    @POST("v1.0/data/findPosData")
    Observable<WrapperResponseEntity<PosDataBean>> findPosData(@Query("beginTime") String beginTime,
                                                               @Query("endTime") String endTime,
                                                               @Query("posType") String posType);

    /**
     * 首页查询排行
     */
    @POST("v1.0/pos/userDayActivtionRank")
    Observable<WrapperResponseEntity<RankResult>> getRankResult();

    /**
     * 查询会员权益
     */
    @GET("app/puser/getMyLever")
    Observable<WrapperResponseEntity<String>> getMyLever();

    /**
     * 查询我的优惠券
     */
    @POST("v1.0/tiket/findMyTiketR")
    Observable<WrapperResponseEntity<List<CouponBean>>> getCouponListData();

    /**
     * 赠送优惠券
     */
    @POST("v1.0/tiket/sendTiketR")
    Observable<WrapperResponseEntity> sendCouponR(@Query("userId") String userId,
                                                  @Query("tiketId") String tiketId);

    /**
     * 提现记录
     */
    @GET("app/puser/getWithdrawalRecord")
    Observable<WrapperResponseEntity<List<BillDataResult>>> getWithdrawalRecord();
    /**
     * 查询广告banner
     */
    @POST("v1.0/sys/slectWebBannerInfoR")
    Observable<WrapperResponseEntity<List<CollegeBannerBean>>> getBannerData(@Query("appType") String appType);

    /**
     * 钱包兑换
     */
    @POST("v1.0/user/findRemarkByUser")
    Observable<WrapperResponseEntity<List<ExchangeBean>>> getExchangeData(@Query("remark") String remark,
                                                                          @Query("type") String type);

    /**
     * 查询余额变动
     */
    @POST("v1.0/data/findUserBalanceChange")
    Observable<WrapperResponseEntity<JiFenResult>> findUserBalanceChange(@Query("page") int page,
                                                                               @Query("limit") int limit);

    /**
     * 兑换商户进件
     */
    @POST("v1.0/pos/selectMerchInfo")
    Observable<WrapperResponseEntity<DirectlyMerchBean>> selectMerchInfo(@QueryMap Map<String, Object> param);

    /**
     * 绑定机具
     */
    @POST("v1.0/pos/bindPosToUser")
    Observable<WrapperResponseEntity<BinPosResult>> bindMachine(@Query("deviceCode") String deviceCode,
                                                                @Query("sonId") int sonId);
    /**
     * 注册机具到用户
     */
    @FormUrlEncoded
    @POST("v1.0/user/registerPosToUser")
    Observable<WrapperResponseEntity> goPromotion(@Query("posSn") String posSn,
                                                  @Query("phone") String phone,
                                                  @Field("password") String password,
                                                  @Query("msgCode") String msgCode);

    /**
     * 获取学院icon type1
     */
    @POST("v1.0/school/selectSchoolTypeR")
    Observable<ResponseEntity<List<CollegeBigIconBean>>> getSchoolTypeR(@Query("page") int page,
                                                                        @Query("limit") int limit);

    /**
     * 获取学院icon type2
     */
    @POST("v1.0/school/selectSchoolTypeSonR")
    Observable<ResponseEntity<List<CollegeSmallIconBean>>> getSchoolTypeSonR(@Query("typeFrom") int typeFrom,
                                                                           @Query("page") int page,
                                                                           @Query("limit") int limit);
    /**
     * 获取学院icon type3
     */
    @POST("v1.0/school/selectSchoolContentR")
    Observable<ResponseEntity<List<CollegeContentBean>>> getSchoolContentR(@Query("typeFrom") int typeFrom,
                                                                           @Query("typeSonFrom") int typeSonFrom,
                                                                           @Query("page") int page,
                                                                           @Query("limit") int limit);

    /**
     * 间接商户交易数据
     */
    @POST("v1.0/trade/findTradingData")
    Observable<WrapperResponseEntity<TradeDataBean>> findTradingData(@Query("deviceCode") String deviceCode,
                                                                     @Query("type") String type);
    /**
     * 积分排行
     */
    @POST("v1.0/pk/rankList")
    Observable<WrapperResponseEntity<List<ScoreRankBean>>> getScoreRank(@Query("teamId") String teamId,
                                                                        @Query("cycleId") String cycleId);

    /**
     * 创建团队
     */
    @POST("v1.0/pk/insertTeam")
    Observable<WrapperResponseEntity> doCreateTeam(@Query("teamName") String teamName,
                                                   @Query("teamSlogan") String teamSlogan);

    /**
     * 修改团队
     */
    @POST("v1.0/pk/updateTeam")
    Observable<WrapperResponseEntity> modifyTeamName(@Query("teamName") String teamName,
                                                     @Query("teamSlogan") String teamSlogan);
    /**
     * 查询学员积分
     */
    @POST("v1.0/pk/findMyCycleCoin")
    Observable<WrapperResponseEntity<ScoreRecordData>> getScoreRecord();

    /**
     * 参加pk赛
     */
    @POST("v1.0/pk/joinCycle")
    Observable<WrapperResponseEntity> joinMatch(@Query("cycleId") String cycleId);

    /**
     * 退出pk赛
     */
    @POST("v1.0/pk/outCycle")
    Observable<WrapperResponseEntity> exitMatch(@Query("cycleId") String cycleId);

    /**
     * 开会报名
     */
    @POST("v1.0/pk/meetingSign")
    Observable<WrapperResponseEntity> doSignUp(@Query("cycleId") String cycleId);

    /**
     * 提交总结
     */
    @POST("v1.0/pk/meetingDay")
    Observable<WrapperResponseEntity> commitSummary(@Query("cycleId") String cycleId,
                                                    @Query("remark") String remark);

    /**
     * 删除团队成员
     */
    @POST("v1.0/pk/deleteTeamUser")
    Observable<WrapperResponseEntity> delTeamMember(@Query("userId") String userId);

    /**
     * 获取我的pk赛列表
     */
    @POST("v1.0/pk/findCyclePhone")
    Observable<WrapperResponseEntity<MatchListData>> getMatchList(@Query("page") int page,
                                                                  @Query("limit") int limit);

    /**
     * 邀请加入我的团队
     */
    @POST("v1.0/pk/inviteMyPreUser")
    Observable<WrapperResponseEntity<String>> inviteJoinTeam();

    /**
     * 查询我的团队
     */
    @POST("v1.0/pk/findMyTeam")
    Observable<WrapperResponseEntity<TeamData>> getMyTeam(@Query("userId") String userId);

    /**
     * 获取banner最新 公告
     */
    @GET("app/other/getHomeShow")
    Observable<WrapperResponseEntity<HomeAdResult>> getHomeAdPageUrl();

    /**
     * pk赛问答
     */
    @POST("v1.0/user/findSelectInfo")
    Observable<WrapperResponseEntity<List<TypeBean>>> findSelectInfo(@Query("type") String type);

    /**
     * 查询团队排行
     */
    @POST("v1.0/pk/teamRankList")
    Observable<WrapperResponseEntity<List<MatchRankBean>>> getMatchRank(@Query("teamId") String teamId,
                                                                            @Query("cycleId") String cycleId);

    /**
     * 验证钱包密码是否设置
     */
    @GET("app/login/issetpwd")
    Observable<WrapperResponseEntity<String>> isSetPwd(@Query("userId") String userId);

    /**
     * 用户提现消息推送开关设置
     */
    @POST("v1.0/user/updateUserMessageSwitch")
    Observable<WrapperResponseEntity> synPushSwitch(@Query("status") String messageStatus);

    /**
     * 推广宝-团队分析
     */
    @POST("v1.0/data/findTeamData")
    Observable<WrapperResponseEntity<TeamDataBean>> findTeamData(@Query("userId") String userId);

    /**
     * 推广宝-间接商户分析
     */
    @POST("v1.0/data/findTeamTradingMerch")
    Observable<WrapperResponseEntity<TradeMerchBean>> findTeamTradingMerch(@Query("userId") String userId);

    /**
     * 推广宝-交易数据--顶部数量合计
     */
    @POST("v1.0/trade/findTradingData")
    Observable<WrapperResponseEntity<TradingDataTopBean>> findTradingTopData(@Query("deviceCode") String deviceCode,
                                                                             @Query("type") String type);

    /**
     * 推广宝-首页我的推广
     */
    @POST("v1.0/pos/findMyBindPos")
    Observable<WrapperResponseEntity<List<MerchantBean>>> getMyMerchantList();

    /**
     * 推广宝-直营概况--总接口
     */
    @POST("v1.0/data/findMyUserData")
    Observable<WrapperResponseEntity<List<MyUserDataBean>>> findMyUserData(@Query("userId") String userId,
                                                                           @Query("uniqueNo") String uniqueNo,
                                                                           @Query("beginTime") String beginTime,
                                                                           @Query("endTime") String endTime);

    /**
     * 推广宝-首页交易数据
     */
    @POST("v1.0/data/findMyPosTrading")
    Observable<WrapperResponseEntity<List<MyPosTradingResult>>> getMyPosTrading(@Query("beginTime") String beginTime,
                                                                                @Query("endTime") String endTime);

    /**
     * 推广宝-代理商概况--总接口
     */
    @POST("v1.0/data/findPreUserTeamDataNew")
    Observable<WrapperResponseEntity<MyTeamListResult>> myTeamList(@Query("orderBy") String orderBy,
                                                                   @Query("sort") String sort,
                                                                   @Query("posType") String posType,
                                                                   @Query("page") int page,
                                                                   @Query("limit") int limit);

    /**
     * 推广宝-数据中心--总接口
     */
    @POST("v1.0/data/findTradingData")
    Observable<WrapperResponseEntity<DataSumTopBean>> dataSumTopData(@Query("beginTime") String beginTime,
                                                                     @Query("endTime") String endTime,
                                                                     @Query("posType") String posType);

    /**
     * 推广宝-首页_我的团队--总接口
     */
    @POST("v1.0/data/findPreHomeUserData")
    Observable<WrapperResponseEntity<MyTeamTopBean>> getMyTeamTop();
}
