/*
 * Declares the app's remote calls, each returning an RxJava 1 Observable of a response envelope
 * rather than a plain value, so results and failures reach callers through subscription. Most
 * envelopes are WrapperResponseEntity typed by a payload model. Some are raw, giving callers no
 * typed payload, and the three college-content calls use ResponseEntity instead. Inputs are plain
 * values, request model objects, one Map, or OkHttp multipart parts for uploads. Time bounds
 * travel as Strings whose format this interface does not fix.
 */
package com.velvolor.possummary.data.remote;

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

import rx.Observable;

public interface RemoteDataSource {

    Observable<WrapperResponseEntity<String>> getCode(String mobile);

    /**
     * Both login calls yield a UserResult, the type LocalDataSource.saveUser caches. The password
     * goes as a plain String, but the local store keeps only a salted digest, so a value read back
     * with getPassWord is not the password and can't be passed here.
     */
    Observable<WrapperResponseEntity<UserResult>> pwdLogin(String mobile, String password);

    Observable<WrapperResponseEntity<UserResult>> codeLogin(String mobile, String code);

    /**
     * The answer comes back as a String payload, not a boolean, and isSetPwd does the same.
     */
    Observable<WrapperResponseEntity<String>> isRegister(String mobile);

    Observable<WrapperResponseEntity<String>> isSetPwd(String mobile);

    /**
     * smsCode and code are adjacent String parameters, so swapped arguments still compile; keep
     * the declared order.
     */
    Observable<WrapperResponseEntity<UserResult>> doRegister(String mobile, String password, String smsCode, String code);

    Observable<WrapperResponseEntity<String>> forgetPwd(String mobile, String smsCode, String password);

    Observable<WrapperResponseEntity<String>> changeName(String nickName);

    /**
     * Old password first, then new; both are Strings, so reversing them compiles and goes
     * unnoticed. updateUserPayPassword follows the same order.
     */
    Observable<WrapperResponseEntity<String>> editPwd(String oldPassword, String newPassword);

    Observable<WrapperResponseEntity<String>> editBindingMobile(String mobile, String newMobile, String smsCode);

    /**
     * Takes the same RegisterRequest model as register, and both return UserResult.
     */
    Observable<WrapperResponseEntity<UserResult>> userCertification(RegisterRequest request);

    /**
     * The image is passed as a String here, while the upload calls take multipart parts.
     */
    Observable<WrapperResponseEntity<UserResult>> certification(String image,String idNumber);

    Observable<WrapperResponseEntity<String>> logonLogout();

    /**
     * Returns the same IconLinkResult model as getIconList.
     */
    Observable<WrapperResponseEntity<IconLinkResult>> getBannerList();

    Observable<WrapperResponseEntity<List<CollegeBannerBean>>> getBannerData(String type);

    Observable<WrapperResponseEntity<String>> inviteJoinTeam();

    Observable<WrapperResponseEntity<HomeAdResult>> getHomeAdPageUrl();

    Observable<WrapperResponseEntity<String>> getQrUrl(String type);

    /**
     * Shares TeamEarningsResult with teamProfitmsg; both take their dates as Strings.
     */
    Observable<WrapperResponseEntity<TeamEarningsResult>> getProfitHistory(String date,String status);

    /**
     * Paged by page then pageSize; getMsgListBank returns the same MessageResult with a user id
     * ahead of its page arguments.
     */
    Observable<WrapperResponseEntity<MessageResult>> getMessageList(int page, int pageSize);

    /**
     * Takes an app type and a version and yields a VersionBean, while checkUpdates takes only the
     * version and yields a CheckUpdateResult.
     */
    Observable<WrapperResponseEntity<VersionBean>> getVersionUrl(String appType, String ver);

    Observable<WrapperResponseEntity<CheckUpdateResult>> checkUpdates(String version);

    Observable<WrapperResponseEntity<DefaultBankCardResult>> getSettlementBankCard();

    Observable<WrapperResponseEntity<String>> setAlipayAccount(String alipayAccount);

    /**
     * The amount is a String and billType an int here, while userWithDraw takes a double amount
     * and a String type. Both yield SecondWithdrawResult and take userId last.
     */
    Observable<WrapperResponseEntity<SecondWithdrawResult>> secondWithdraw(String orderAmount, int billType, String userId);

    Observable<WrapperResponseEntity<SecondWithdrawResult>> userWithDraw(double drawAmount,String integralType,String userId);

    Observable<WrapperResponseEntity<BankListData>> getBankList();

    Observable<WrapperResponseEntity<GetBankNameResult>> getBankName(String bankCard);

    /**
     * A branch lookup needs both a bank code and a bank name, each a plain String.
     */
    Observable<WrapperResponseEntity<List<BranchBankName>>> branchBankList(String bankCode, String bankName);

    /**
     * Adding a card and updating one use different models, BankCardData and UpdateBankCardData.
     */
    Observable<WrapperResponseEntity<String>> setBankCard(BankCardData bankCard);

    Observable<WrapperResponseEntity<String>> updateBankCard(UpdateBankCardData updateBankCard);

    Observable<WrapperResponseEntity<QrCodeBean>> getQrCodeContent(String qrCodeContent);

    /**
     * Five int parameters in a row, so the compiler can't catch misordering. getFormList takes the
     * same ones without agentId and returns the same OrderResult.
     */
    Observable<WrapperResponseEntity<OrderResult>> getTeamFormList(int state, int agentId, int pageNum, int pageSize,int orderBy);

    /**
     * Three String parameters; their order matters and isn't type-checked.
     */
    Observable<WrapperResponseEntity<PaymentResult>> payment(String purchaser, String deviceNo, String productName);

    Observable<WrapperResponseEntity<String>> cancellationOrder(String orderNo);

    Observable<WrapperResponseEntity<RankResult>> getRankResult();

    Observable<WrapperResponseEntity<String>> updateTeamName(String teamName);

    /**
     * Unlike updateTeamName, this envelope is raw, so no typed payload reaches the caller and
     * generic use raises unchecked warnings.
     */
    Observable<WrapperResponseEntity> modifyTeamName(String teamNo, String teamName);

    Observable<WrapperResponseEntity<OperationListResult>> getOperationList();

    Observable<WrapperResponseEntity<String>> updatePosMarkMessage(String nickname, String bindingMobile, String originImg);

    /**
     * Uploads one multipart part, while uploadAvert, uploadIdCard and uploadImg take a list; all
     * four yield HeadResult.
     */
    Observable<WrapperResponseEntity<HeadResult>> uploadinfo(MultipartBody.Part filePart);

    /**
     * getBankCard, payform and deleteBankCard all name the card by the same String card number.
     */
    Observable<WrapperResponseEntity<List<PayListData>>> getBankCard(String bankCardNo);

    Observable<WrapperResponseEntity<String>> payform(String bankCardNo, String realPayAmount);

    Observable<WrapperResponseEntity<ShareCardResult>> getShareResult();

    /**
     * posNo is an int and productId a long.
     */
    Observable<WrapperResponseEntity<ProductInfoData>> getProductInfo(int posNo, long productId);

    Observable<WrapperResponseEntity<String>> deleteBankCard(String bankCardNo);

    /**
     * The order goes as one OrderRequest object and comes back as AddOrderResult.
     */
    Observable<WrapperResponseEntity<AddOrderResult>> buy(OrderRequest request);

    Observable<WrapperResponseEntity<List<TuiguangSubBean>>> getPosterByType(String type);

    Observable<WrapperResponseEntity<MaterialMessage>> getMaterialManage();

    Observable<WrapperResponseEntity<List<CustomerData>>> getMyCustomerInfo(String username);

    Observable<WrapperResponseEntity<UserResult>> register(RegisterRequest request);

    Observable<WrapperResponseEntity<TeamData>> getMyTeam(String userId);

    Observable<WrapperResponseEntity<TeamEarningsResult>> teamProfitmsg(String month, String currentTime);

    Observable<WrapperResponseEntity<List<BillDataResult>>> getWithdrawalRecord();

    Observable<WrapperResponseEntity<String>> getWelComeUrl();

    Observable<WrapperResponseEntity<List<MerchantBean>>> getMyMerchantList();

    /**
     * materialId is a long here and in transferHistory, but an int in sendOrder, getMaterialInfo
     * and transfers. Java won't narrow a long to an int implicitly, so passing the same id there
     * needs an explicit cast.
     */
    Observable<WrapperResponseEntity<MaterialCanData>> canTransfer(long materialId, String charge, int freight, int productPrice);

    /**
     * transferNo is an int here and in transfers, but a String in transferDownOrder.
     */
    Observable<WrapperResponseEntity<TransferBackResult>> transferBack(String platformShareNo, String inviteCode, int transferNo);

    Observable<WrapperResponseEntity<MaterialList>> getMaterialList(MaterialRequest req);

    Observable<WrapperResponseEntity<MaterialTypeList>> getMaterialTypeList();

    Observable<WrapperResponseEntity<HeadResult>> uploadAvert(List<MultipartBody.Part> partList);

    Observable<WrapperResponseEntity<HeadResult>> uploadIdCard(List<MultipartBody.Part> partList);

    Observable<WrapperResponseEntity<HeadResult>> uploadImg(List<MultipartBody.Part> partList);

    Observable<WrapperResponseEntity<TransferHistoryResult>> transferHistory(long materialId, int materialType, String purchaser, int state, int type);

    /**
     * Boxed Integer parameters accept null, which int ones can't; the implementation decides what
     * a null means.
     */
    Observable<WrapperResponseEntity<List<TransferPerson>>> getTransferPerson(Integer materialType, String keyword, Integer pageNum, Integer pageSize);

    Observable<WrapperResponseEntity<List<TransferPersonNew>>> transferBookNew(String keyword, String startTime, String endTime);

    Observable<WrapperResponseEntity<String>> transferDownOrder(String orderNo, String inviteCode, String transferNo, int num);

    Observable<WrapperResponseEntity<AddressDataResult>> getAddressList();

    /**
     * Takes both an add model and an update model alongside the boolean; this declaration doesn't
     * set which one an implementation reads.
     */
    Observable<WrapperResponseEntity<AddAddressResult>> addNewAddress(boolean addDestination, AddNewAddressData addNewAddressData, UpdateAddressData updateAddressData);

    Observable<WrapperResponseEntity<String>> deleteAddress(String addressId);

    /**
     * Takes a page size but no page number, as do getNoticeList and findUserBalanceChange.
     */
    Observable<WrapperResponseEntity<List<ApplyOrderBean>>> findOrder(String beginTime, String endTime, String deliveryType, String status, int payState, int pageSize);

    Observable<WrapperResponseEntity<DrawRuleResult>> findDrawParam();

    /**
     * bindMachine and binPosByUser both yield BinPosResult but take the device number in different
     * positions, first here and last there.
     */
    Observable<WrapperResponseEntity<BinPosResult>> bindMachine(String deviceNO, int payState);

    Observable<WrapperResponseEntity<OrderDetail>> getOrderInfo(String orderNo);

    /**
     * materialId is an int and the other three are Strings; purchaser and phone sit side by side
     * with the same type.
     */
    Observable<WrapperResponseEntity<SendOrderResult>> sendOrder(int materialId, String id, String purchaser, String phone);

    Observable<WrapperResponseEntity<BinPosResult>> binPosByUser(String phone, String deviceNO);

    Observable<WrapperResponseEntity<FindBinPosResult>> findBinPosByUser();

    Observable<WrapperResponseEntity<DefaultAddressData>> getDefaultAddress();

    Observable<WrapperResponseEntity<MaterialInfoData>> getMaterialInfo(int materialId);

    Observable<WrapperResponseEntity<RealtimeBalanceResult>> realtimeBalance();

    Observable<WrapperResponseEntity<String>> updateUserPayPassword(String oldPassword, String password);

    /**
     * Four String parameters and a raw envelope, so neither argument order nor payload type is
     * checked.
     */
    Observable<WrapperResponseEntity> goPromotion(String promotionStartTime, String promotionEndTime, String promoterMobie, String promoterName);

    Observable<WrapperResponseEntity<OrderResult>> getFormList(int state, int pageNum, int pageSize, int orderBy);

    //余额流水
    Observable<WrapperResponseEntity<JiFenResult>> findUserBalanceChange(int accountType,int pageSize);


    //获取小蜜蜂商品列表
    Observable<WrapperResponseEntity<StoreProductResult>> getStoreList(int pageNum,int type,int pageSize);

    //获取商城商品状态
    Observable<WrapperResponseEntity<List<MallTypeResult>>> getStoreStatus();

    //获取规则状态（商城）
    Observable<WrapperResponseEntity<TransfersArrayData>> getMaterialArray(int posNum,String startTime,String endTime);

    //获取二级可提现金额
    Observable<WrapperResponseEntity<SecondWithdrawResult>> customerSecondWithdrawToCard(String custId, int soruceNum, String purchase, String deviceNo);

    //获取获取提现可用渠道
    Observable<WrapperResponseEntity<CardData>> findBankWay();

    //转移物料
    Observable<WrapperResponseEntity<String>> transfers(int materialId,String platformShareNo,String inviteCode,int transferNo);

    //获取 信用卡的银行名称
    Observable<WrapperResponseEntity<List<TypeBean>>> findSelectInfo(String firstSelect);

    //信息推广
    Observable<WrapperResponseEntity> doSignUp(String signUpData);

    Observable<WrapperResponseEntity<List<ScoreRankBean>>> getScoreRank(String beginTime, String endTime);

    /**
     * userId is a String here, as in getMyTeam and secondWithdraw, but an int in the
     * college-content calls.
     */
    Observable<WrapperResponseEntity> delTeamMember(String userId);

    /**
     * Raw envelope, like delTeamMember: only the wrapper itself is typed.
     */
    Observable<WrapperResponseEntity> doCreateTeam(String teamName,String teamLeader);

    //交易数据
    Observable<WrapperResponseEntity<List<MyUserDataBean>>> findMyUserData(String startDate,String endDate,String keyword,String status);

    Observable<WrapperResponseEntity<MyEarningsResult>> getMyProfitmsg(String startTime);

    /**
     * pageSize comes before pageNum here, the reverse of getTeamFormList, getFormList and
     * getMatchData; both are ints, so a swapped call compiles.
     */
    Observable<WrapperResponseEntity<MyTeamListResult>> myTeamList(String startTime,String endTime,String teamNo,
                                                                   int pageSize,int pageNum);

    //发送优惠券
    Observable<WrapperResponseEntity> sendCouponR(String couponCode,String phone);

    Observable<WrapperResponseEntity<ScoreRecordData>> getScoreRecord();

    /**
     * Takes a single start day, like getMyProfitmsg's start time, with no end bound.
     */
    Observable<WrapperResponseEntity<MyScoreResult>> getMyPointMsg(String startDay);

    //获取我的团队列表
    Observable<WrapperResponseEntity<TeamListResult>> getTeamAddressBook(String startTime, String endTime, String type);

    /**
     * pageSize comes first and no page number is taken; getNoticeInfo instead takes a String
     * pageNum and returns one NoticeDetail from the model.event package.
     */
    Observable<WrapperResponseEntity<NoticeResult>> getNoticeList(int pageSize, String mobile, String deviceId);

    Observable<WrapperResponseEntity<NoticeDetail>> getNoticeInfo(String pageNum);

    /**
     * Both POS calls key on the posSN String, and getMyPosTrading adds a time String.
     */
    Observable<WrapperResponseEntity<List<MyPosTradingResult>>> getMyPosTrading(String posSN,String time);

    Observable<WrapperResponseEntity<List<TransactionRecordData>>> getTransactionRecord(String posSN);

    /**
     * replaceMobileStepOne and replaceMobileStepTwo each take one phone with two codes, while
     * replaceMobile takes both phones and both codes in one call; all three return a String
     * payload.
     */
    Observable<WrapperResponseEntity<String>> replaceMobileStepOne(String oldPhone, String smsCode,String oldPhoneCode);

    Observable<WrapperResponseEntity<String>> replaceMobileStepTwo(String newPhone, String smsCode, String newPhoneCode);

    Observable<WrapperResponseEntity<String>> replaceMobile(String oldMobile, String oldSmsCode, String newMobile, String newSmsCode);

    Observable<WrapperResponseEntity<IconLinkResult>> getIconList();

    /**
     * findUsePosRate keys on posNum and updatePosRate on posSN, and the rate goes as a String.
     */
    Observable<WrapperResponseEntity<List<UsePosRateBean>>> findUsePosRate(String posNum);

    Observable<WrapperResponseEntity<String>> updatePosRate(String posSN,String posRate);


    /**
     * pageNum and pageSize are ints here, while getMatchRank takes its pageNum as a String.
     */
    Observable<WrapperResponseEntity<MatchListData>> getMatchData(int pageNum, int pageSize);

    /**
     * joinMatch and exitMatch take the same posNum and return raw envelopes.
     */
    Observable<WrapperResponseEntity> joinMatch(String posNum);

    Observable<WrapperResponseEntity> exitMatch(String posNum);

    Observable<WrapperResponseEntity<List<MatchRankBean>>> getMatchRank(String pageNum, String matchId);

    Observable<WrapperResponseEntity<String>> getMyLever();

    /**
     * These three use ResponseEntity, not WrapperResponseEntity, so their envelope type differs
     * from the rest of the interface; userId is an int here.
     */
    Observable<ResponseEntity<List<CollegeBigIconBean>>> getSchoolTypeR(int userId, int pageNum);

    Observable<ResponseEntity<List<CollegeSmallIconBean>>> getSchoolTypeSonR(int userId, int pageNum, int typeId);
    /**
     * Four int parameters in a row; their order is not type-checked.
     */
    Observable<ResponseEntity<List<CollegeContentBean>>> getSchoolContentR(int userId, int pageNum,int state, int isTrue);

    /**
     * posNum comes last, after the two time bounds.
     */
    Observable<WrapperResponseEntity<PosDataBean>> findPosData(String startTime,String endTime,String posNum);

    Observable<WrapperResponseEntity<List<ExchangeBean>>> getExchangeData(String startTime,String endTime);

    Observable<WrapperResponseEntity<MyTeamTopBean>> getMyTeamTop();

    Observable<WrapperResponseEntity<DataSumTopBean>> dataSumTopData(String startTime, String endTime, String type);

    /**
     * findTradingTopData and findTradingData take the same two bounds but yield different models,
     * TradingDataTopBean and TradeDataBean.
     */
    Observable<WrapperResponseEntity<TradingDataTopBean>> findTradingTopData(String beginTime, String endTime);

    Observable<WrapperResponseEntity<List<TuiguangType>>> getTuiguangTypeList();

    Observable<WrapperResponseEntity<TradeDataBean>> findTradingData(String beginTime,String endTime);

    /**
     * findTeamData and findTeamTradingMerch take one billMonth String rather than a range.
     */
    Observable<WrapperResponseEntity<TeamDataBean>> findTeamData(String billMonth);

    Observable<WrapperResponseEntity<TradeMerchBean>> findTeamTradingMerch(String billMonth);

    Observable<WrapperResponseEntity<CustomerEquityResult>> getCustomerEquity();

    /**
     * Parameters go in an untyped Map, so the compiler checks neither key names nor value types.
     */
    Observable<WrapperResponseEntity<DirectlyMerchBean>> selectMerchInfo(Map<String,Object> params);

    Observable<WrapperResponseEntity<List<CouponBean>>> getCouponListData();

    Observable<WrapperResponseEntity<String>> getGiveUpPayMsg();

    /**
     * Sends free text and yields a FeedBackResult, while commitSummary sends a title and content
     * and gets a raw envelope.
     */
    Observable<WrapperResponseEntity<FeedBackResult>> postFeedback(String content);

    Observable<WrapperResponseEntity<MessageResult>> getMsgListBank(String toUserId, int pageNum, int pageSize);

    Observable<WrapperResponseEntity> commitSummary(String title, String content);

    /**
     * The switch state is passed as a String rather than a boolean.
     */
    Observable<WrapperResponseEntity> synPushSwitch(String pushSwitch);
}
