/*
 * Declares the single data contract the app works against. A few synchronous calls keep the
 * signed-in user, login name, password and first-launch flag. Every other call returns an RxJava 1
 * Observable for a server request. Nearly all of these wrap their payload in
 * WrapperResponseEntity. The three school content queries use ResponseEntity instead, so callers
 * of those handle a different wrapper type. Calls declared with a raw WrapperResponseEntity carry
 * no payload type, so their result must be read without a typed body.
 */
package com.velvolor.possummary.data;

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
import com.velvolor.possummary.model.MatchListData;
import com.velvolor.possummary.model.MatchRankBean;
import com.velvolor.possummary.model.MaterialCanData;
import com.velvolor.possummary.model.MaterialInfoData;
import com.velvolor.possummary.model.MaterialList;
import com.velvolor.possummary.model.MaterialMessage;
import com.velvolor.possummary.model.MaterialRequest;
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

import rx.Observable;

/**
 * 获取数据来源
 */

public interface DataSource {

    /**
     * Takes the same UserResult type that register, pwdLogin, codeLogin, doRegister, certification
     * and userCertification emit, so a login or registration result can be stored here directly
     * and read back through getUser.
     */
    void saveUser(UserResult data);      //保存用户内容

    String getUserName();//获取用户userName

    UserResult getUser();//获取用户内容

    /**
     * Read together with intoGuide, which is the call that records the guide as already shown;
     * until intoGuide runs, this flag is expected to keep reporting a first launch.
     */
    public boolean isFirst();//是否第一次打开app

    /**
     * Kept separately from saveUserName, so storing credentials takes both calls; getPassWord is
     * the matching read.
     */
    public void savePassWord(String password);//保存用户登陆密码

    public void saveUserName(String userName);//保存用户登陆账号

    public void intoGuide();//进入过引导页,第二次不进入引导页

    public String getPassWord();//取出用户登陆密码的摘要

    public void clearMessage();//清空用户信息

    Observable<WrapperResponseEntity<UserResult>> register(@Body RegisterRequest request);

    Observable<WrapperResponseEntity<String>> setBankCard(BankCardData request);

    Observable<WrapperResponseEntity<String>> getQrUrl(String type);//获取二唯码图url

    Observable<WrapperResponseEntity<String>> getMyLever();//获取我的等级

    Observable<WrapperResponseEntity<QrCodeBean>> getQrCodeContent(String posSn);//根据设备id获取二维码

    Observable<WrapperResponseEntity<BankListData>> getBankList(); //获取我的银行卡

    Observable<WrapperResponseEntity<VersionBean>> getVersionUrl(String versionCode, String clientType);

    Observable<WrapperResponseEntity<String>> deleteBankCard(String orderCardId);

    Observable<WrapperResponseEntity<String>> deleteAddress(String receiverId);

    Observable<WrapperResponseEntity<String>> setAlipayAccount(String queryStr);

    Observable<WrapperResponseEntity<RankResult>> getRankResult();

    /**
     * One method serves both add and edit: isUpdateAddress decides which operation runs, and with
     * it which of the two payload objects the call concerns.
     */
    Observable<WrapperResponseEntity<AddAddressResult>> addNewAddress(boolean isUpdateAddress, AddNewAddressData addressData, UpdateAddressData updateAddressData); //新增地址||修改地址

    /**
     * Takes the new mobile, its verification code and the old phone number, in that order;
     * swapping mobile and oldPhone still compiles because all three are Strings.
     */
    Observable<WrapperResponseEntity<String>> editBindingMobile(String mobile, String code, String oldPhone);

    /**
     * Keyed by login name, unlike isRegister and codeLogin, which take a mobile number.
     */
    Observable<WrapperResponseEntity<String>> getCode(String userName);

    Observable<WrapperResponseEntity<OperationListResult>> getOperationList();//获取操作记录

    Observable<WrapperResponseEntity<IconLinkResult>> getBannerList();//获取banner图列表

    Observable<WrapperResponseEntity<IconLinkResult>> getIconList();//获取icon图标列表

    Observable<WrapperResponseEntity<HomeAdResult>> getHomeAdPageUrl();//获取广告页

    Observable<WrapperResponseEntity<String>> inviteJoinTeam();//邀请商户加入我的团队

    Observable<WrapperResponseEntity<DrawRuleResult>> findDrawParam();//我的收益-->提现规则

    Observable<WrapperResponseEntity<UserResult>> pwdLogin(String userName, String password);

    Observable<WrapperResponseEntity<String>> getWelComeUrl();//H5页面使用

    Observable<WrapperResponseEntity<NoticeDetail>> getNoticeInfo(String articleId);

    /**
     * Paging arguments come as page then limit here, but as limit then page in
     * findUserBalanceChange and getMessageList; since all are int, a swapped order compiles
     * silently.
     */
    Observable<WrapperResponseEntity<NoticeResult>> getNoticeList(int type, int page, int limit);

    Observable<WrapperResponseEntity<FeedBackResult>> postFeedback(String content);

    /**
     * The switch state travels as a String rather than a boolean, and the raw response type
     * carries no payload.
     */
    Observable<WrapperResponseEntity> synPushSwitch(String isPush);//同步推送开关

    Observable<WrapperResponseEntity<String>> forgetPwd(String mobile, String password, String code);

    /**
     * Needs the current password as well as the new mobile and code, whereas the two-step variants
     * below replace passwords with a token.
     */
    Observable<WrapperResponseEntity<String>> replaceMobile(String mobile, String code, String password, String oldPassword);//更换绑定手机(老手机有效)

    /**
     * Takes the same argument shape as step two (mobile, code, token), so only the method name
     * tells the two steps apart.
     */
    Observable<WrapperResponseEntity<String>> replaceMobileStepOne(String newMobile, String code, String token); //更换绑定手机（步骤one）（既可以是换绑定手机，也可以是用于修改密码）

    Observable<WrapperResponseEntity<String>> logonLogout();//注销当前账户（清除数据）

    Observable<WrapperResponseEntity<String>> replaceMobileStepTwo(String mobile, String code, String token);//更换绑定手机（步骤two）

    Observable<WrapperResponseEntity<ScoreRecordData>> getScoreRecord();//获取积分记录，返回今日积分和折线图数据

    Observable<WrapperResponseEntity<List<ScoreRankBean>>> getScoreRank(String startDate, String endDate);//获取积分排行

    Observable<WrapperResponseEntity<JiFenResult>> findUserBalanceChange(int limit, int page);//获取积分列表

    /**
     * Uses boxed Integer for type, limit and page, so callers may pass null here, which the int
     * parameters of every other paged call cannot accept.
     */
    Observable<WrapperResponseEntity<List<TransferPerson>>> getTransferPerson(Integer type, String key, Integer limit, Integer page);//获取所有转账人列表

    Observable<WrapperResponseEntity<List<PayListData>>> getPayListData(String type);//获取充值列表

    Observable<WrapperResponseEntity<PaymentResult>> payment(String userName, String type, String cardId);

    Observable<WrapperResponseEntity<AddressDataResult>> getAddressList();

    Observable<WrapperResponseEntity<CustomerEquityResult>> getCustomerEquity();

    Observable<WrapperResponseEntity<MaterialList>> getMaterialList(MaterialRequest request);

    Observable<WrapperResponseEntity<MaterialTypeList>> getMaterialTypeList();

    Observable<WrapperResponseEntity<MaterialInfoData>> getMaterialInfo(int materialID);

    Observable<WrapperResponseEntity<DefaultAddressData>> getDefaultAddress();

    Observable<WrapperResponseEntity<CheckUpdateResult>> checkUpdates(String version);

    Observable<WrapperResponseEntity<OrderDetail>> getOrderInfo(String prodOrderInfoId);

    Observable<WrapperResponseEntity<MessageResult>> getMessageList(int limit, int page);

    Observable<WrapperResponseEntity<String>> changeName(String merchantName);

    Observable<WrapperResponseEntity<UserResult>> certification(String idCardName, String cardNo);

    Observable<WrapperResponseEntity<UserResult>> codeLogin(String mobile, String code);

    Observable<WrapperResponseEntity<GetBankNameResult>> getBankName(String bankCardNo);

    Observable<WrapperResponseEntity<String>> isRegister(String mobile);//根据手机号判断该用户是否注册过

    /**
     * Accepts a list of multipart parts, as do uploadAvert and uploadIdCard; uploadinfo differs by
     * taking a single part.
     */
    Observable<WrapperResponseEntity<HeadResult>> uploadImg(List<MultipartBody.Part> body);//上传用户头像

    Observable<WrapperResponseEntity<HeadResult>> uploadAvert(List<MultipartBody.Part> body);

    Observable<WrapperResponseEntity<HeadResult>> uploadIdCard(List<MultipartBody.Part> body);

    Observable<WrapperResponseEntity<HeadResult>> uploadinfo(MultipartBody.Part body);

    Observable<WrapperResponseEntity<DefaultBankCardResult>> getSettlementBankCard();//获取体现银行卡

    Observable<WrapperResponseEntity<String>> updateBankCard(UpdateBankCardData request);//更新银行卡

    /**
     * The amount is an int here and in customerSecondWithdrawToCard, but a double in userWithDraw;
     * all three return SecondWithdrawResult, so callers can share result handling.
     */
    Observable<WrapperResponseEntity<SecondWithdrawResult>> secondWithdraw(String cardId, int amount, String pwd);//二级提现

    Observable<WrapperResponseEntity<SecondWithdrawResult>> customerSecondWithdrawToCard(String userNo, int amount, String cardId, String pwd);

    Observable<WrapperResponseEntity<FindBinPosResult>> findBinPosByUser();

    /**
     * Because amount is a double, fractional values are possible here but are truncated by the
     * caller if routed through the int-based withdraw calls instead.
     */
    Observable<WrapperResponseEntity<SecondWithdrawResult>> userWithDraw(double amount, String cardId, String pwd);

    /**
     * Binds by serial number plus series number, while bindMachine binds by serial number plus an
     * int type; both yield BinPosResult.
     */
    Observable<WrapperResponseEntity<BinPosResult>> binPosByUser(String sn, String seriesNo); //绑定机具

    Observable<WrapperResponseEntity<BinPosResult>> bindMachine(String sn, int type);

    Observable<WrapperResponseEntity<List<MerchantBean>>> getMyMerchantList(); //获取商户列表

    Observable<WrapperResponseEntity<StoreProductResult>> getStoreList(int type, int page, int limit); //获取商城列表

    Observable<WrapperResponseEntity<RealtimeBalanceResult>> realtimeBalance(); //获取我的收益

    Observable<WrapperResponseEntity<UserResult>> userCertification(RegisterRequest request);

    /**
     * Shares the OrderResult payload with getFormList, which filters by card and order state
     * instead of team.
     */
    Observable<WrapperResponseEntity<OrderResult>> getTeamFormList(int status, int teamId, int paymentType, int page, int limit);
    Observable<WrapperResponseEntity<TransferBackResult>> transferBack(String queryStr, String orderId, int type);

    /**
     * The amount is sent as a String, unlike the numeric withdraw amounts. isPos is an int here
     * but a String in findUsePosRate, updatePosRate and findMyUserData.
     */
    Observable<WrapperResponseEntity<String>> transfers(int type, String mobile, String amount, int isPos);

    Observable<WrapperResponseEntity<AddOrderResult>> buy(com.velvolor.possummary.model.OrderRequest request);

    Observable<WrapperResponseEntity<String>> payform(String orderId, String paymentType);

    Observable<WrapperResponseEntity<String>> cancellationOrder(String orderId); //取消订单


    /**
     * Page comes before limit, as in getStoreList and getNoticeList.
     */
    Observable<WrapperResponseEntity<MatchListData>> getMatchData(int page, int limit); //获取赛事列表

    Observable<WrapperResponseEntity> doSignUp(String roundId);

    Observable<WrapperResponseEntity<UserResult>> doRegister(String mobile, String password, String authCode, String hcode);

    Observable<WrapperResponseEntity<String>> updateUserPayPassword(String oldPwd, String pwd);

    /**
     * This and the next two calls return ResponseEntity rather than WrapperResponseEntity, so
     * their results cannot be passed to code typed for the wrapper used elsewhere.
     */
    Observable<ResponseEntity<List<CollegeContentBean>>> getSchoolContentR(int type, int id, int page, int limit);

    Observable<ResponseEntity<List<CollegeBigIconBean>>> getSchoolTypeR(int schoolId, int typeId);

    /**
     * Narrows getSchoolTypeR's schoolId and typeId with a childId, returning small icons where
     * that call returns big ones.
     */
    Observable<ResponseEntity<List<CollegeSmallIconBean>>> getSchoolTypeSonR(int schoolId, int typeId, int childId);

    Observable<WrapperResponseEntity<List<CollegeBannerBean>>> getBannerData(String type);

    Observable<WrapperResponseEntity<List<TransferPersonNew>>> transferBookNew(String mobile, String name, String userType);

    /**
     * Takes a page but no limit, and a long targetId; canTransfer takes the same long targetId and
     * int role pair.
     */
    Observable<WrapperResponseEntity<TransferHistoryResult>> transferHistory(long targetId, int role, String queryStr, int targetType, int page);

    Observable<WrapperResponseEntity> delTeamMember(String teamId);

    Observable<WrapperResponseEntity<List<CouponBean>>> getCouponListData();

    Observable<WrapperResponseEntity<String>> transferDownOrder(String orderId, String queryStr, String url, int type);

    Observable<WrapperResponseEntity<List<TuiguangType>>> getTuiguangTypeList();//获取海报列表可分享的海报列表

    Observable<WrapperResponseEntity<List<CustomerData>>> getMyCustomerInfo(String userNo);//获取我的用户资料列表

    Observable<WrapperResponseEntity<MyEarningsResult>> getMyProfitmsg(String userNo);//查询我的收益详情

    Observable<WrapperResponseEntity> sendCouponR(String mobile, String couponId);//赠送优惠券

    Observable<WrapperResponseEntity<List<MyPosTradingResult>>> getMyPosTrading(String startDate, String endDate);//获取名下pos的交易情况

    /**
     * productId is a String here but a long in getProductInfo, so a value passed between the two
     * needs converting.
     */
    Observable<WrapperResponseEntity<SendOrderResult>> sendOrder(int orderType, String productId, String mobile, String name);//发货

    /**
     * The query is a free-form map, so the keys sent are fixed only by callers and the
     * implementation, not by this signature.
     */
    Observable<WrapperResponseEntity<DirectlyMerchBean>> selectMerchInfo(Map<String, Object> queryString); //直推商户

    Observable<WrapperResponseEntity<MyScoreResult>> getMyPointMsg(String startDate);//获取我的积分

    /**
     * productId is a long, while type selects the product kind as an int.
     */
    Observable<WrapperResponseEntity<ProductInfoData>> getProductInfo(int type, long productId);//获取产品信息

    /**
     * All four filters are Strings, including isPos and type, so empty or null values pass through
     * this signature unchecked.
     */
    Observable<WrapperResponseEntity<List<MyUserDataBean>>> findMyUserData(String startDate, String endDate, String isPos, String type);

    Observable<WrapperResponseEntity<PosDataBean>> findPosData(String startDate, String endDate, String type);

    Observable<WrapperResponseEntity<CardData>> findBankWay(); //获取支付方式

    Observable<WrapperResponseEntity<List<UsePosRateBean>>> findUsePosRate(String isPos); //获取费率

    Observable<WrapperResponseEntity<String>> updatePosRate(String isPos, String rate);//修改综合费率

    /**
     * Takes the same start and end date pair as findTradingTopData; a screen that shows both is
     * likely to issue the two calls with matching dates.
     */
    Observable<WrapperResponseEntity<TradeDataBean>> findTradingData(String startDate, String endDate); //首页交易数据
    Observable<WrapperResponseEntity<TradingDataTopBean>> findTradingTopData(String startDate, String endDate); //首页设备统计

    Observable<WrapperResponseEntity<List<ExchangeBean>>> getExchangeData(String payType, String startDate);//兑换积分

    Observable<WrapperResponseEntity<MaterialMessage>> getMaterialManage();//获取物料管理的余额

    /**
     * All four identifiers are Strings, and the raw response carries no payload.
     */
    Observable<WrapperResponseEntity> goPromotion(String id, String tenantLinkId, String schoolId, String classify);//立即推广

    Observable<WrapperResponseEntity<List<TuiguangSubBean>>> getPosterByType(String typeId);//根据类型获取海报

    /**
     * type is an int here, while the paired start and end dates are Strings, as in the other
     * date-range queries.
     */
    Observable<WrapperResponseEntity<TransfersArrayData>> getMaterialArray(int type, String startDate, String endDate);//获取交易记录

    Observable<WrapperResponseEntity<List<BillDataResult>>> getWithdrawalRecord();//我的提现记录

    Observable<WrapperResponseEntity<List<TransactionRecordData>>> getTransactionRecord(String userNo);//获取最近交易记录

    /**
     * Identifies the machine by posSn, the same key getQrCodeContent uses.
     */
    Observable<WrapperResponseEntity<String>> updatePosMarkMessage(String posSn, String name, String queryStr);//修改机具备注信息

    Observable<WrapperResponseEntity<String>> editPwd(String oldPwd, String pwd);

    /**
     * Takes only the old password and answers with a String body.
     */
    Observable<WrapperResponseEntity<String>> isSetPwd(String oldPwd);

    /**
     * Has the same parameters and payload type as teamProfitmsg, so only the method chosen
     * distinguishes history from the current profit message.
     */
    Observable<WrapperResponseEntity<TeamEarningsResult>> getProfitHistory(String teamTeamDate, String leaderId);

    Observable<WrapperResponseEntity<TeamEarningsResult>> teamProfitmsg(String teamTeamDate, String leaderId);

    Observable<WrapperResponseEntity<String>> updateTeamName(String name);

    /**
     * lever and sex are free Strings, so filter values are not constrained by this signature.
     */
    Observable<WrapperResponseEntity<TeamListResult>> getTeamAddressBook(String leaderId, String lever, String sex);

    Observable<WrapperResponseEntity<MyTeamTopBean>> getMyTeamTop();

    Observable<WrapperResponseEntity<TeamData>> getMyTeam(String leaderId);

    Observable<WrapperResponseEntity<TeamDataBean>> findTeamData(String leaderId);

    /**
     * orderBy and downOrder are ints that select sorting, alongside String filters for date and
     * level.
     */
    Observable<WrapperResponseEntity<MyTeamListResult>> myTeamList(String leaderId, String fromDate, String lever, int orderBy, int downOrder);

    Observable<WrapperResponseEntity<TradeMerchBean>> findTeamTradingMerch(String leaderId);

    Observable<WrapperResponseEntity<MaterialCanData>> canTransfer(long targetId, String queryStr, int role, int jumpPage);

    /**
     * Renames by leaderId, whereas updateTeamName takes only the new name and returns a String
     * body.
     */
    Observable<WrapperResponseEntity> modifyTeamName(String leaderId, String name);

    /**
     * role is a String here, but an int in canTransfer and transferHistory.
     */
    Observable<WrapperResponseEntity> doCreateTeam(String name, String role);

    Observable<WrapperResponseEntity> exitMatch(String matchId);

    Observable<WrapperResponseEntity> joinMatch(String matchId);

    /**
     * Both matchId and type are Strings; exitMatch and joinMatch use the same matchId form.
     */
    Observable<WrapperResponseEntity<List<MatchRankBean>>> getMatchRank(String matchId, String type);

    Observable<WrapperResponseEntity<String>> getGiveUpPayMsg();

    Observable<WrapperResponseEntity<ShareCardResult>> getShareResult();

    Observable<WrapperResponseEntity> commitSummary(String content, String type);

    /**
     * 查询支行列表
     */
    Observable<WrapperResponseEntity<List<BranchBankName>>> branchBankList(String bankKey, String area);


    /********************* 我的订单、详情 *************************/
    /**
     * 获取订单列表
     */
    Observable<WrapperResponseEntity<List<ApplyOrderBean>>> findOrder(String um, String dtBegin, String dtEnd, String orderType, int PageNo, int PageSize);

    /**
     * 获取订单列表
     */
    Observable<WrapperResponseEntity<OrderResult>> getFormList(int PageNo, int PageSize, int cardState, int orderState);

    /**
     * Returns a list of TypeBean for a single String key.
     */
    Observable<WrapperResponseEntity<List<TypeBean>>> findSelectInfo(String number);

    /**
     * Takes the same String date pair plus a type, as findPosData does.
     */
    Observable<WrapperResponseEntity<DataSumTopBean>> dataSumTopData(String startDate, String endDate, String type);


}
