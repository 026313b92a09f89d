/*
 * Acts as the single data access point the app injects. It implements DataSource by forwarding
 * each call unchanged to one of two injected sources. Device-side state goes to the local source
 * and comes back as a plain value on the calling thread: the guide flag, the stored user name,
 * password and user record, and message clearing. Every other operation goes to the remote source
 * and returns an rx Observable of a response envelope. The class keeps no state beyond the two
 * final source references and does no caching, merging or fallback between them, so callers decide
 * when to read local state and when to fetch.
 */
package com.velvolor.possummary.data;

import com.velvolor.possummary.data.local.LocalDataSource;
import com.velvolor.possummary.data.remote.RemoteDataSource;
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

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.MultipartBody;

import rx.Observable;

@Singleton
public class DataRepository implements DataSource{

    /**
     * Receives only the device-side calls. Its results are returned directly rather than wrapped
     * in an Observable.
     */
    private final LocalDataSource mLocalDataSource;
    /**
     * Receives every network-backed call. The Observables it returns are passed on as they are, so
     * subscription, threading and error handling stay with the caller.
     */
    private final RemoteDataSource mRemoteDataSoucre;

    @Inject
    DataRepository(@Local LocalDataSource localDataSource, @Remote RemoteDataSource remoteDataSource){
         // Both references are final and assigned once, so each method's routing to a source is
         // fixed for the life of the singleton.
         this.mLocalDataSource = localDataSource;
         this.mRemoteDataSoucre = remoteDataSource;
    }

    /**
     * intoGuide and isFirst both go to the local source, so the first-run check needs no network
     * call.
     */
    @Override
    public void intoGuide() {
        mLocalDataSource.intoGuide();
    }

    @Override
    public boolean isFirst() {
        return mLocalDataSource.isFirst();
    }

    /**
     * 保存用户名
     *
     * @param userName
     */
    @Override
    public void saveUserName(String userName) {
        // The name is written only to the device; no remote call is made for this write.
        mLocalDataSource.saveUserName(userName);
    }

    /**
     * 得到用户名
     */
    @Override
    public String getUserName() {
        return mLocalDataSource.getUserName();
    }

    /**
     * 保存密码
     *
     * @param passWord
     */
    @Override
    public void savePassWord(String passWord) {
        // The string is passed through untouched here. Any encoding applied before storage happens
        // inside the local source, and getPassWord returns whatever that source holds.
        mLocalDataSource.savePassWord(passWord);
    }

    /**
     * 得到密码的摘要
     */
    @Override
    public String getPassWord() {
        return mLocalDataSource.getPassWord();
    }

    @Override
    public void saveUser(UserResult userResult) {
        // The remote login and register methods below return UserResult envelopes but never store
        // them. A caller must unwrap the result and pass it here for getUser to return it later.
        mLocalDataSource.saveUser(userResult);
    }

    @Override
    public UserResult getUser() {
        return mLocalDataSource.getUser();
    }

    @Override
    public void clearMessage() {
        // Clears data held by the local source only. No request goes to the server.
        mLocalDataSource.clearMessage();
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> register(RegisterRequest request) {
        // From here on, every method delegates to the remote source and returns its Observable
        // unchanged. The repository adds no caching, retry, scheduling or fallback to local data.
        return mRemoteDataSoucre.register(request);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> doRegister( String mobile, String code, String password, String userCode) {
        // This is an alternative to register that takes the mobile number, code, password and user
        // code as separate strings instead of a RegisterRequest. Both return the same UserResult
        // envelope.
        return mRemoteDataSoucre.doRegister(mobile,code,password,userCode);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> userCertification(RegisterRequest request) {
        // RegisterRequest also serves as the payload for certification, so its fields feed two
        // different remote calls.
        return mRemoteDataSoucre.userCertification(request);
    }

    @Override
    public Observable<WrapperResponseEntity<CheckUpdateResult>> checkUpdates( String version) {
        // The version string is forwarded as given. No comparison against any other version is
        // done in this class.
        return mRemoteDataSoucre.checkUpdates( version);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> isRegister(String mobile) {
        return mRemoteDataSoucre.isRegister(mobile);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getCode( String type) {
        return mRemoteDataSoucre.getCode(type);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> pwdLogin( String mobile, String password) {
        // Password login and code login both yield a UserResult envelope, and neither result is
        // saved locally here.
        return mRemoteDataSoucre.pwdLogin(mobile,password);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> codeLogin( String mobile, String code) {
        return mRemoteDataSoucre.codeLogin(mobile,code);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> forgetPwd( String mobile, String code, String password) {
        // mobile, code and password are all Strings in that order, so a call with swapped
        // arguments still compiles.
        return mRemoteDataSoucre.forgetPwd(mobile,code,password);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> isSetPwd(String mobile) {
        return mRemoteDataSoucre.isSetPwd(mobile);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> editPwd(String code, String newPassWord) {
        return mRemoteDataSoucre.editPwd(code,newPassWord);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateUserPayPassword(String mobilePhone, String payPassword) {
        return mRemoteDataSoucre.updateUserPayPassword(mobilePhone,payPassword);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> replaceMobile(String currentMobile, String newMobile, String code, String password) {
        // replaceMobile does the change in one call. replaceMobileStepOne and replaceMobileStepTwo
        // split it, taking the current number first and the new number second. This class does not
        // enforce that step one runs before step two.
        return mRemoteDataSoucre.replaceMobile(currentMobile,newMobile,code,password);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> editBindingMobile( String mobile, String code, String password) {
        return mRemoteDataSoucre.editBindingMobile(mobile,code,password);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> changeName(String nickName) {
        return mRemoteDataSoucre.changeName(nickName);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> certification(String name, String idCard) {
        // certification sends a name and ID number as strings, while userCertification above sends
        // a whole RegisterRequest. Both return UserResult.
        return mRemoteDataSoucre.certification(name,idCard);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadinfo(MultipartBody.Part body) {
        // Takes a single multipart part, unlike uploadImg, uploadIdCard and uploadAvert, which
        // take a list of parts. All four return a HeadResult envelope.
        return mRemoteDataSoucre.uploadinfo(body);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> replaceMobileStepOne(String currentMobile, String code, String password) {
        return mRemoteDataSoucre.replaceMobileStepOne(currentMobile,code,password);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> replaceMobileStepTwo( String newMobile, String code, String password) {
        return mRemoteDataSoucre.replaceMobileStepTwo(newMobile,code,password);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> logonLogout() {
        // Only the remote source is called. The locally saved name, password and user record are
        // left as they are, so any local cleanup on logout is a separate call.
        return mRemoteDataSoucre.logonLogout();
    }

    @Override
    public Observable<WrapperResponseEntity<IconLinkResult>> getIconList() {
        return mRemoteDataSoucre.getIconList();
    }

    @Override
    public Observable<WrapperResponseEntity<IconLinkResult>> getBannerList() {
        return mRemoteDataSoucre.getBannerList();
    }

    @Override
    public Observable<WrapperResponseEntity<OperationListResult>> getOperationList() {
        return mRemoteDataSoucre.getOperationList();
    }

    @Override
    public Observable<WrapperResponseEntity<NoticeResult>> getNoticeList(int type, int page, int pageSize) {
        // This is the only method here that converts its arguments. page and pageSize become
        // decimal strings through String.valueOf, so page 2 and pageSize 20 are sent as "2" and
        // "20", while type stays an int.
        return mRemoteDataSoucre.getNoticeList(type,String.valueOf(page),String.valueOf(pageSize));
    }

    @Override
    public Observable<WrapperResponseEntity<NoticeDetail>> getNoticeInfo( String id) {
        return mRemoteDataSoucre.getNoticeInfo(id);
    }

    @Override
    public Observable<WrapperResponseEntity<FeedBackResult>> postFeedback(String content) {
        return mRemoteDataSoucre.postFeedback(content);
    }

    @Override
    public Observable<WrapperResponseEntity<AddressDataResult>> getAddressList() {
        return mRemoteDataSoucre.getAddressList();
    }

    @Override
    public Observable<WrapperResponseEntity<TeamListResult>> getTeamAddressBook(String type, String keyword, String userId) {
        return mRemoteDataSoucre.getTeamAddressBook(type,keyword,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<ShareCardResult>> getShareResult() {
        return mRemoteDataSoucre.getShareResult();
    }

    @Override
    public Observable<WrapperResponseEntity<MessageResult>> getMessageList(int type, int page) {
        // Unlike getNoticeList, both ints pass straight through and no page size is sent.
        return mRemoteDataSoucre.getMessageList(type,page);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateTeamName(String teamName) {
        return mRemoteDataSoucre.updateTeamName(teamName);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreProductResult>> getStoreList(int type, int page, int pageSize) {
        // type, page and pageSize stay ints here; compare getNoticeList, which stringifies the
        // same kind of paging values.
        return mRemoteDataSoucre.getStoreList(type,page,pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<AddAddressResult>> addNewAddress(boolean isAdd, AddNewAddressData addNewAddressData, UpdateAddressData updateAddressData) {
        // One method covers add and edit. isAdd is forwarded alongside both data objects, and this
        // class neither checks it nor chooses between them, nor null-checks either object.
        return mRemoteDataSoucre.addNewAddress(isAdd,addNewAddressData,updateAddressData);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> deleteAddress(String address) {
        return mRemoteDataSoucre.deleteAddress(address);
    }

    @Override
    public Observable<WrapperResponseEntity<ProductInfoData>> getProductInfo(int type, long productId) {
        // productId is a long while type is an int; both are forwarded without conversion.
        return mRemoteDataSoucre.getProductInfo(type,productId);
    }

    @Override
    public Observable<WrapperResponseEntity<AddOrderResult>> buy(OrderRequest request) {
        return mRemoteDataSoucre.buy(request);
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialMessage>> getMaterialManage() {
        return mRemoteDataSoucre.getMaterialManage();
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialList>> getMaterialList(MaterialRequest request) {
        return mRemoteDataSoucre.getMaterialList(request);
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialTypeList>> getMaterialTypeList() {
        return mRemoteDataSoucre.getMaterialTypeList();
    }

    @Override
    public Observable<WrapperResponseEntity<TransferHistoryResult>> transferHistory(long userId, int type, String keyword, int page, int pageSize) {
        // userId is a long here, while other team and order calls take a String or int id. Each is
        // forwarded with its declared type and no conversion.
        return mRemoteDataSoucre.transferHistory(userId,type,keyword,page,pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<DefaultAddressData>> getDefaultAddress() {
        return mRemoteDataSoucre.getDefaultAddress();
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialCanData>> canTransfer(long userId, String keyword, int type, int page) {
        // Argument order is userId, keyword, type, page, which differs from transferHistory's
        // userId, type, keyword, page.
        return mRemoteDataSoucre.canTransfer(userId,keyword,type,page);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TransferPerson>>> getTransferPerson(Integer type, String keyword, Integer page, Integer pageSize) {
        // The boxed Integer parameters are forwarded without unboxing, so a null type, page or
        // pageSize reaches the remote source as null rather than failing here.
        return mRemoteDataSoucre.getTransferPerson(type,keyword,page,pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> transfers(int payType, String payCode, String remark, int payCount) {
        // payType and payCount are ints, payCode and remark are Strings. No range or sign check is
        // applied.
        return mRemoteDataSoucre.transfers(payType,payCode,remark,payCount);
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialInfoData>> getMaterialInfo(int orderId) {
        return mRemoteDataSoucre.getMaterialInfo(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<TransfersArrayData>> getMaterialArray(int type, String page, String keyword) {
        // page is a String here, unlike the int page in the neighbouring material queries.
        return mRemoteDataSoucre.getMaterialArray(type,page,keyword);
    }

    @Override
    public Observable<WrapperResponseEntity<TransferBackResult>> transferBack(String orderId, String userName, int reason) {
        // reason is an int code passed through as is.
        return mRemoteDataSoucre.transferBack(orderId,userName,reason);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> transferDownOrder(String transferOutUserId, String orderId, String userName, int amount) {
        // amount is an int forwarded without range or sign checks. transferOutUserId, orderId and
        // userName are all Strings, so their order must be kept by hand.
        return mRemoteDataSoucre.transferDownOrder(transferOutUserId,orderId,userName,amount);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderResult>> getFormList(int type, int page, int pageSize, int status) {
        return mRemoteDataSoucre.getFormList(type,page,pageSize,status);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderResult>> getTeamFormList(int type, int page, int pageSize, int status, int userId) {
        // getTeamFormList is getFormList plus a trailing int userId. Both share the OrderResult
        // envelope.
        return mRemoteDataSoucre.getTeamFormList(type,page,pageSize,status,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetail>> getOrderInfo(String orderId) {
        return mRemoteDataSoucre.getOrderInfo(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> cancellationOrder( String orderId) {
        return mRemoteDataSoucre.cancellationOrder(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> payform( String orderId, String payType) {
        // payform sends only the order id and pay type, while payment below also carries the pay
        // password and returns a PaymentResult.
        return mRemoteDataSoucre.payform(orderId,payType);
    }

    @Override
    public Observable<WrapperResponseEntity<BankListData>> getBankList() {
        return mRemoteDataSoucre.getBankList();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> setBankCard(BankCardData bankCardData) {
        return mRemoteDataSoucre.setBankCard(bankCardData);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateBankCard(UpdateBankCardData updateBankCardData) {
        return mRemoteDataSoucre.updateBankCard(updateBankCardData);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> deleteBankCard(String id) {
        return mRemoteDataSoucre.deleteBankCard(id);
    }

    @Override
    public Observable<WrapperResponseEntity<GetBankNameResult>> getBankName(String s) {
        // The bank number string s is forwarded as is; no length or digit check happens here.
        return mRemoteDataSoucre.getBankName(s);
    }

    @Override
    public Observable<WrapperResponseEntity<List<BranchBankName>>> branchBankList(String bankName, String city) {
        // Returns a list of BranchBankName for the given bank name and city.
        return mRemoteDataSoucre.branchBankList(bankName,city);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamEarningsResult>> teamProfitmsg(String beginDate, String isSettle) {
        // teamProfitmsg and getProfitHistory take the same beginDate and isSettle pair and return
        // the same TeamEarningsResult type.
        return mRemoteDataSoucre.teamProfitmsg(beginDate,isSettle);
    }

    @Override
    public Observable<WrapperResponseEntity<MyEarningsResult>> getMyProfitmsg(String isSettle) {
        return mRemoteDataSoucre.getMyProfitmsg(isSettle);
    }

    @Override
    public Observable<WrapperResponseEntity<MyScoreResult>> getMyPointMsg(String isSettle) {
        // Shares the isSettle argument with getMyProfitmsg but returns a MyScoreResult.
        return mRemoteDataSoucre.getMyPointMsg(isSettle);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamEarningsResult>> getProfitHistory(String beginDate, String isSettle) {
        return mRemoteDataSoucre.getProfitHistory(beginDate,isSettle);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getGiveUpPayMsg() {
        return mRemoteDataSoucre.getGiveUpPayMsg();
    }

    @Override
    public Observable<WrapperResponseEntity<List<PayListData>>> getPayListData(String payways) {
        // This is the only method whose remote counterpart has a different name. getPayListData
        // forwards payways to getBankCard on the remote source, so a search for the remote call
        // must use that name.
        return mRemoteDataSoucre.getBankCard(payways);
    }

    @Override
    public Observable<WrapperResponseEntity<PaymentResult>> payment(String orderId, String payType, String payPassword) {
        return mRemoteDataSoucre.payment(orderId,payType,payPassword);
    }

    @Override
    public Observable<WrapperResponseEntity<RealtimeBalanceResult>> realtimeBalance() {
        return mRemoteDataSoucre.realtimeBalance();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> setAlipayAccount(String account) {
        return mRemoteDataSoucre.setAlipayAccount(account);
    }

    @Override
    public Observable<WrapperResponseEntity<SecondWithdrawResult>> secondWithdraw(String realName, int payType, String payPassword) {
        // Three withdrawal calls share the SecondWithdrawResult envelope but differ in the amount
        // they send. secondWithdraw sends none, customerSecondWithdrawToCard sends an int
        // settlePrice, and userWithDraw sends a double. Each is passed without rounding or
        // conversion.
        return mRemoteDataSoucre.secondWithdraw(realName,payType,payPassword);
    }

    @Override
    public Observable<WrapperResponseEntity<SecondWithdrawResult>> customerSecondWithdrawToCard(String wechatName, int settlePrice, String payPassWord, String transCode) {
        return mRemoteDataSoucre.customerSecondWithdrawToCard(wechatName,settlePrice,payPassWord,transCode);
    }

    @Override
    public Observable<WrapperResponseEntity<SecondWithdrawResult>> userWithDraw(double settlePrice, String realName, String payPassWord) {
        return mRemoteDataSoucre.userWithDraw(settlePrice,realName,payPassWord);
    }

    @Override
    public Observable<WrapperResponseEntity<DefaultBankCardResult>> getSettlementBankCard() {
        // Returns the single default settlement card as a DefaultBankCardResult, distinct from the
        // card list fetched through getPayListData.
        return mRemoteDataSoucre.getSettlementBankCard();
    }

    @Override
    public Observable<WrapperResponseEntity<List<BillDataResult>>> getWithdrawalRecord() {
        return mRemoteDataSoucre.getWithdrawalRecord();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getMyLever() {
        return mRemoteDataSoucre.getMyLever();
    }

    @Override
    public Observable<WrapperResponseEntity<List<CustomerData>>> getMyCustomerInfo( String searchData) {
        // searchData is forwarded without trimming or an empty check, so an empty string is sent
        // as is.
        return mRemoteDataSoucre.getMyCustomerInfo(searchData);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TransactionRecordData>>> getTransactionRecord(String searchData) {
        return mRemoteDataSoucre.getTransactionRecord(searchData);
    }

    @Override
    public Observable<WrapperResponseEntity<CustomerEquityResult>> getCustomerEquity() {
        return mRemoteDataSoucre.getCustomerEquity();
    }

    @Override
    public Observable<WrapperResponseEntity<FindBinPosResult>> findBinPosByUser() {
        // findBinPosByUser takes no arguments, while binPosByUser sends a posId and snCode pair.
        // bindMachine further down returns the same BinPosResult envelope.
        return mRemoteDataSoucre.findBinPosByUser();
    }

    @Override
    public Observable<WrapperResponseEntity<BinPosResult>> binPosByUser(String posId, String snCode) {
        return mRemoteDataSoucre.binPosByUser(posId,snCode);
    }

    @Override
    public Observable<WrapperResponseEntity<DrawRuleResult>> findDrawParam() {
        return mRemoteDataSoucre.findDrawParam();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getWelComeUrl() {
        return mRemoteDataSoucre.getWelComeUrl();
    }

    @Override
    public Observable<WrapperResponseEntity<RankResult>> getRankResult() {
        return mRemoteDataSoucre.getRankResult();
    }

    @Override
    public Observable<WrapperResponseEntity<DirectlyMerchBean>> selectMerchInfo(Map<String, Object> map) {
        // The map's keys and values go to the remote source untouched, and no copy or validation
        // is made here.
        return mRemoteDataSoucre.selectMerchInfo(map);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TypeBean>>> findSelectInfo(String searchData) {
        return mRemoteDataSoucre.findSelectInfo(searchData);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updatePosMarkMessage(String merchId, String code, String posId) {
        // merchId, code and posId are all Strings, so their order is not checked by the compiler.
        return mRemoteDataSoucre.updatePosMarkMessage(merchId,code,posId);
    }

    @Override
    public Observable<WrapperResponseEntity<TradingDataTopBean>> findTradingTopData(String startDate, String endDate) {
        // findTradingTopData and findTradingData take the same start and end date strings. Their
        // format is not checked here.
        return mRemoteDataSoucre.findTradingTopData(startDate,endDate);
    }

    @Override
    public Observable<WrapperResponseEntity<TradeDataBean>> findTradingData(String startDate, String endDate) {
        return mRemoteDataSoucre.findTradingData(startDate,endDate);
    }

    @Override
    public Observable<WrapperResponseEntity<List<UsePosRateBean>>> findUsePosRate(String posId) {
        // findUsePosRate reads rates by posId, while updatePosRate below sets one by merchId and
        // trateId.
        return mRemoteDataSoucre.findUsePosRate(posId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updatePosRate(String merchId, String trateId) {
        return mRemoteDataSoucre.updatePosRate(merchId,trateId);
    }

    @Override
    public Observable<WrapperResponseEntity<DataSumTopBean>> dataSumTopData(String beginDate, String endDate, String uerId) {
        // beginDate, endDate and uerId are passed in the same order to dataSumTopData, findPosData
        // and findMyUserData; the last of these adds a type string.
        return mRemoteDataSoucre.dataSumTopData(beginDate,endDate,uerId);
    }

    @Override
    public Observable<WrapperResponseEntity<PosDataBean>> findPosData(String beginDate, String endDate, String uerId) {
        return mRemoteDataSoucre.findPosData(beginDate,endDate,uerId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MyUserDataBean>>> findMyUserData(String beginDate, String endDate, String uerId, String type) {
        return mRemoteDataSoucre.findMyUserData(beginDate,endDate,uerId,type);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamDataBean>> findTeamData(String uerId) {
        // findTeamData and findTeamTradingMerch both take only the uerId string.
        return mRemoteDataSoucre.findTeamData(uerId);
    }

    @Override
    public Observable<WrapperResponseEntity<TradeMerchBean>> findTeamTradingMerch(String uerId) {
        return mRemoteDataSoucre.findTeamTradingMerch(uerId);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadImg(List<MultipartBody.Part> parts) {
        // Each upload method forwards its list of parts without inspecting or reordering it.
        return mRemoteDataSoucre.uploadImg(parts);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadIdCard(List<MultipartBody.Part> parts) {
        return mRemoteDataSoucre.uploadIdCard(parts);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadAvert(List<MultipartBody.Part> parts) {
        return mRemoteDataSoucre.uploadAvert(parts);
    }

    @Override
    public Observable<WrapperResponseEntity<VersionBean>> getVersionUrl(String version, String os) {
        // version and os are forwarded as plain strings, unlike checkUpdates, which sends only the
        // version.
        return mRemoteDataSoucre.getVersionUrl(version,os);
    }

    @Override
    public Observable<WrapperResponseEntity<QrCodeBean>> getQrCodeContent(String extraMap) {
        return mRemoteDataSoucre.getQrCodeContent(extraMap);
    }

    @Override
    public Observable<WrapperResponseEntity<SendOrderResult>> sendOrder(int type, String userId, String mark, String serialNumber) {
        // type is an int while userId, mark and serialNumber are Strings; all are forwarded in
        // declared order.
        return mRemoteDataSoucre.sendOrder(type,userId,mark,serialNumber);
    }

    @Override
    public Observable<WrapperResponseEntity<JiFenResult>> findUserBalanceChange(int page, int pageSize) {
        // page and pageSize are ints passed directly, unlike getNoticeList, which turns them into
        // strings first.
        return mRemoteDataSoucre.findUserBalanceChange(page,pageSize);
    }

    public Observable<WrapperResponseEntity<MessageResult>> getMsgListBank(String pageNo, int type, int pageSize) {
        return mRemoteDataSoucre.getMsgListBank(pageNo,type,pageSize);
    }

    public Observable<WrapperResponseEntity<List<MallTypeResult>>> getStoreStatus() {
        return mRemoteDataSoucre.getStoreStatus();
    }

    @Override
    public Observable<WrapperResponseEntity<List<MyPosTradingResult>>> getMyPosTrading(String startDate, String endDate) {
        return mRemoteDataSoucre.getMyPosTrading(startDate,endDate);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TransferPersonNew>>> transferBookNew( String keyword, String page, String pageSize) {
        // page and pageSize already arrive as Strings here and are forwarded without parsing.
        return mRemoteDataSoucre.transferBookNew(keyword,page,pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<MyTeamTopBean>> getMyTeamTop() {
        return mRemoteDataSoucre.getMyTeamTop();
    }

    @Override
    public Observable<WrapperResponseEntity<MyTeamListResult>> myTeamList(String userId, String startTime, String endTime, int teamLevel, int page) {
        // Dates are strings and teamLevel and page are ints. None is range-checked in this class.
        return mRemoteDataSoucre.myTeamList(userId,startTime,endTime,teamLevel,page);
    }

    @Override
    public Observable<WrapperResponseEntity<CardData>> findBankWay() {
        return mRemoteDataSoucre.findBankWay();
    }

    @Override
    public Observable<WrapperResponseEntity<List<ApplyOrderBean>>> findOrder(String id, String status, String startTime, String endTime, int money, int type) {
        // Six arguments are forwarded in declared order: money and type are ints, the rest are
        // Strings.
        return mRemoteDataSoucre.findOrder(id,status,startTime,endTime,money,type);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getQrUrl( String cardName) {
        return mRemoteDataSoucre.getQrUrl(cardName);
    }

    @Override
    public Observable<WrapperResponseEntity<MatchListData>> getMatchData(int merchType, int page) {
        return mRemoteDataSoucre.getMatchData(merchType,page);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamData>> getMyTeam(String mobile) {
        return mRemoteDataSoucre.getMyTeam(mobile);
    }

    @Override
    public Observable<WrapperResponseEntity> doCreateTeam( String  teamName, String leaderId) {
        // Returns a raw WrapperResponseEntity, so the payload is untyped and any caller reading it
        // must cast. The same holds for modifyTeamName, joinMatch, exitMatch, doSignUp,
        // commitSummary, delTeamMember, synPushSwitch, sendCouponR and goPromotion.
        return mRemoteDataSoucre.doCreateTeam(teamName,leaderId);
    }

    @Override
    public Observable<WrapperResponseEntity> modifyTeamName(String leaderId, String name) {
        // The argument order is leaderId then name, the reverse of doCreateTeam's teamName then
        // leaderId. Swapping them still type-checks because both are Strings.
        return mRemoteDataSoucre.modifyTeamName(leaderId,name);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> inviteJoinTeam() {
        return mRemoteDataSoucre.inviteJoinTeam();
    }

    @Override
    public Observable<WrapperResponseEntity<ScoreRecordData>> getScoreRecord() {
        return mRemoteDataSoucre.getScoreRecord();
    }

    @Override
    public Observable<WrapperResponseEntity<List<ScoreRankBean>>> getScoreRank(String startTime, String endTime) {
        return mRemoteDataSoucre.getScoreRank(startTime,endTime);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MatchRankBean>>> getMatchRank( String startTime, String endTime) {
        return mRemoteDataSoucre.getMatchRank(startTime,endTime);
    }

    @Override
    public Observable<WrapperResponseEntity> joinMatch(String matchId) {
        // joinMatch and exitMatch take the same matchId and differ only in which remote call they
        // make.
        return mRemoteDataSoucre.joinMatch(matchId);
    }

    @Override
    public Observable<WrapperResponseEntity> exitMatch(String matchId) {
        return mRemoteDataSoucre.exitMatch(matchId);
    }

    @Override
    public Observable<WrapperResponseEntity> doSignUp(String id) {
        return mRemoteDataSoucre.doSignUp(id);
    }

    @Override
    public Observable<WrapperResponseEntity> commitSummary(String remark, String id) {
        // remark comes before id here. Both are Strings, so a swapped call compiles.
        return mRemoteDataSoucre.commitSummary(remark,id);
    }

    @Override
    public Observable<WrapperResponseEntity> delTeamMember(String phone) {
        return mRemoteDataSoucre.delTeamMember(phone);
    }

    @Override
    public Observable<WrapperResponseEntity> synPushSwitch(String isPush) {
        // isPush is a String, not a boolean, and is sent exactly as given.
        return mRemoteDataSoucre.synPushSwitch(isPush);
    }

    /*首页ad*/
    @Override
    public Observable<WrapperResponseEntity<HomeAdResult>> getHomeAdPageUrl() {
        return mRemoteDataSoucre.getHomeAdPageUrl();
    }

    @Override
    public Observable<WrapperResponseEntity<List<TuiguangType>>> getTuiguangTypeList() {
        // getTuiguangTypeList lists types, and getPosterByType fetches the sub items for one type
        // string.
        return mRemoteDataSoucre.getTuiguangTypeList();
    }

    @Override
    public Observable<WrapperResponseEntity<List<TuiguangSubBean>>> getPosterByType(String type) {
        return mRemoteDataSoucre.getPosterByType(type);
    }

    @Override
    public Observable<WrapperResponseEntity<List<CollegeBannerBean>>> getBannerData(String brandDomain) {
        return mRemoteDataSoucre.getBannerData(brandDomain);
    }

    @Override
    public Observable<ResponseEntity<List<CollegeBigIconBean>>> getSchoolTypeR(int schoolId, int domainId) {
        // The three college methods return ResponseEntity rather than WrapperResponseEntity, so
        // subscribers written for the wrapper envelope do not fit them.
        return mRemoteDataSoucre.getSchoolTypeR(schoolId,domainId);
    }

    @Override
    public Observable<ResponseEntity<List<CollegeSmallIconBean>>> getSchoolTypeSonR(int schoolId, int typeId, int domainId) {
        // Each deeper level adds one id. getSchoolTypeR takes schoolId and domainId,
        // getSchoolTypeSonR inserts typeId before domainId, and getSchoolContentR appends topicId.
        // All are ints, so a misordered call still compiles.
        return mRemoteDataSoucre.getSchoolTypeSonR(schoolId,typeId,domainId);
    }

    @Override
    public Observable<ResponseEntity<List<CollegeContentBean>>> getSchoolContentR(int schoolId, int typeId, int domainId, int topicId) {
        return mRemoteDataSoucre.getSchoolContentR(schoolId,typeId,domainId,topicId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<CouponBean>>> getCouponListData() {
        return mRemoteDataSoucre.getCouponListData();
    }

    @Override
    public Observable<WrapperResponseEntity> sendCouponR( String couponId, String userId) {
        // couponId and userId are both Strings, forwarded in that order.
        return mRemoteDataSoucre.sendCouponR(couponId,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MerchantBean>>> getMyMerchantList() {
        return mRemoteDataSoucre.getMyMerchantList();
    }

    @Override
    public Observable<WrapperResponseEntity<BinPosResult>> bindMachine( String amount, int merchantId) {
        // amount is a String and merchantId an int, forwarded in that order.
        return mRemoteDataSoucre.bindMachine(amount,merchantId);
    }

    @Override
    public Observable<WrapperResponseEntity> goPromotion(String content, String fsImg, String subtitle, String title) {
        // Four String arguments go in content, fsImg, subtitle, title order. Since all share one
        // type, a misordered call still compiles.
        return mRemoteDataSoucre.goPromotion(content,fsImg,subtitle,title);
    }

    @Override
    public Observable<WrapperResponseEntity<List<ExchangeBean>>> getExchangeData(String startDate, String endDate) {
        // The start and end dates are strings forwarded without any format check, like the trading
        // queries above.
        return mRemoteDataSoucre.getExchangeData(startDate,endDate);
    }

}
