/*
 * Implements RemoteDataSource as a thin pass-through to one HttpApi client. Each method forwards
 * its arguments to an HttpApi call and returns that call's Observable unchanged, so subscribing
 * and handling results and errors are left to the caller. The client is obtained once in the
 * constructor and is the only state; every method shares it. Only three methods do more than
 * forward: checkUpdates adds a fixed platform string, addNewAddress picks the add or update
 * endpoint from a flag, and getMaterialList unpacks a request object into separate arguments. Most
 * results come wrapped in WrapperResponseEntity, but the three school-content calls use
 * ResponseEntity.
 */
package com.velvolor.possummary.data.remote;

import com.velvolor.possummary.data.remote.api.HttpApi;
import com.velvolor.possummary.data.remote.bean.ResponseEntity;
import com.velvolor.possummary.data.remote.bean.WrapperResponseEntity;
import com.velvolor.possummary.data.remote.retrofit.RetrofitManager;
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

import javax.inject.Singleton;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * 网络请求仓库
 */
@Singleton
public class RemoteDataRepository implements RemoteDataSource {
    /**
     * Assigned once in the constructor and read by every method, so all requests in one repository
     * instance go through the same service object.
     */
    private HttpApi apiClient;

    /**
     * Calls createService eagerly, so RetrofitManager must be usable when the repository is
     * constructed. The javax.inject Singleton annotation only scopes instances that an injector
     * creates. Each direct call to this public constructor calls createService again.
     */
    public RemoteDataRepository() {
        apiClient = RetrofitManager.getInstance().createService();
    }
    //用户模块
    @Override
    public Observable<WrapperResponseEntity<UserResult>> register(RegisterRequest requestBody) {
        // Sends the whole RegisterRequest as a single argument. doRegister below yields the same
        // UserResult type but takes the fields one by one.
        return apiClient.register(requestBody);
    }
    @Override
    public Observable<WrapperResponseEntity<UserResult>> doRegister(String mobile, String pwd,
                                                                    String smsCode, String parentId) {
        // Arguments go out in the order mobile, password, SMS code, parent id. All four are
        // Strings, so swapping two of them at a call site still compiles but sends the wrong
        // values.
        return apiClient.doRegister(mobile,pwd,smsCode,parentId);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> userCertification(RegisterRequest bean) {
        // Reuses RegisterRequest as the payload, so the same bean type carries both registration
        // and certification data.
        return apiClient.userCertification(bean);
    }

    @Override
    public Observable<WrapperResponseEntity<CheckUpdateResult>> checkUpdates(String version) {
        // Supplies the platform argument itself as the fixed string "android", so callers pass
        // only their version. getVersionUrl, by contrast, takes both type and channel from the
        // caller.
        return apiClient.checkUpdates("android", version);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> isRegister(String mobile) {
        // The answer arrives as the String payload of the wrapper. Nothing here turns it into a
        // boolean, so the caller must read its content.
        return apiClient.isRegister(mobile);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getCode(String mobile) {
        // Only the mobile number is sent. Methods below that take an smsCode get that value from
        // their caller, not from this call's result.
        return apiClient.getCode(mobile);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> pwdLogin(String mobile, String userPwd) {
        // Both login variants return UserResult. This one sends a password, and codeLogin below
        // sends an SMS code in its place.
        return apiClient.pwdLogin(mobile,userPwd);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> codeLogin(String mobile, String smsCode) {
        return apiClient.codeLogin(mobile,smsCode);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> forgetPwd(String mobileNumber, String smsCode, String userPwd) {
        // Parameter order is mobile, SMS code, new password. This is the same three-String shape
        // as replaceMobileStepOne, so argument order is the only thing keeping the values apart.
        return apiClient.forgetPwd(mobileNumber,smsCode,userPwd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> isSetPwd(String mobileNumber) {
        return apiClient.isSetPwd(mobileNumber);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> editPwd(String oldPwd, String newPwd) {
        // Takes no mobile number or other account identifier, unlike forgetPwd, which names the
        // mobile number it resets.
        return apiClient.editPwd(oldPwd,newPwd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateUserPayPassword(String oldPayPwd, String newPayPwd) {
        // Changes the pay password, which is separate from the login password handled by editPwd.
        // payform and userWithDraw each take a payPassword argument.
        return apiClient.updateUserPayPassword(oldPayPwd,newPayPwd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> replaceMobile(String mobile, String newMobileNumber, String smsCode,
                                                                   String userPwd) {
        // Four String arguments: the current mobile first, the new mobile second, then SMS code
        // and password. replaceMobileStepOne and replaceMobileStepTwo split a change across two
        // calls instead.
        return apiClient.replaceMobile(mobile,newMobileNumber,smsCode,userPwd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> editBindingMobile(String newMobile, String smsCode, String pwd) {
        // Sends only the new number with a code and password. It leaves out the current number
        // that replaceMobile requires.
        return apiClient.editBindingMobile(newMobile,smsCode,pwd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> changeName(String name) {
        return apiClient.changeName(name);
    }

    @Override
    public Observable<WrapperResponseEntity<UserResult>> certification(String accountName, String accountNumber) {
        // Returns UserResult rather than a status string, so the caller gets user data back from
        // the name and number check.
        return apiClient.certification(accountName,accountNumber);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadinfo(MultipartBody.Part file) {
        // Takes one multipart part that the caller has already built. uploadImg, uploadIdCard and
        // uploadAvert take lists of parts, and all four share the HeadResult result type.
        return apiClient.uploadinfo(file);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> replaceMobileStepOne(String mobile, String smsCode, String userPwd) {
        // Step one and step two have identical signatures and differ only in the endpoint they
        // call. Nothing here records which step has run, so the caller must keep the order itself.
        return apiClient.replaceMobileStepOne(mobile,smsCode,userPwd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> replaceMobileStepTwo(String mobile, String smsCode, String userPwd) {
        return apiClient.replaceMobileStepTwo(mobile,smsCode,userPwd);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> logonLogout() {
        // Sends no arguments. Clearing any locally held user state is left to the caller.
        return apiClient.logonLogout();
    }

    @Override
    public Observable<WrapperResponseEntity<IconLinkResult>> getIconList() {
        // Icon and banner lists share the IconLinkResult type, so one model parses both responses.
        return apiClient.getIconList();
    }

    @Override
    public Observable<WrapperResponseEntity<IconLinkResult>> getBannerList() {
        return apiClient.getBannerList();
    }

    @Override
    public Observable<WrapperResponseEntity<OperationListResult>> getOperationList() {
        return apiClient.getOperationList();
    }

    @Override
    public Observable<WrapperResponseEntity<NoticeResult>> getNoticeList(int p, String startTime, String endTime) {
        // p and both time bounds are forwarded without checks, so null or empty time strings reach
        // HttpApi exactly as given.
        return apiClient.getNoticeList(p, startTime, endTime);
    }

    @Override
    public Observable<WrapperResponseEntity<NoticeDetail>> getNoticeInfo(String noticeId) {
        return apiClient.getNoticeInfo(noticeId);
    }

    @Override
    public Observable<WrapperResponseEntity<FeedBackResult>> postFeedback(String content) {
        return apiClient.postFeedback(content);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamListResult>> getTeamAddressBook(String keyword, String page, String pageSize) {
        // Page and page size travel as Strings here, while paged calls such as getStoreList use
        // ints. Callers must format the numbers themselves.
        return apiClient.getTeamAddressBook(keyword, page, pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<AddressDataResult>> getAddressList() {
        return apiClient.getAddressList();
    }
    /**
     * Chooses the endpoint from isUpdate. With true, updateAddressData goes to updateNewAddress
     * and addNewAddressData is never read. With false, addNewAddressData goes to addNewAddress and
     * updateAddressData is never read. For example, editing passes true with a filled
     * UpdateAddressData, and the unused add object may then be null.
     */
    @Override
    public Observable<WrapperResponseEntity<AddAddressResult>> addNewAddress(boolean isUpdate,
                                                                             AddNewAddressData addNewAddressData,
                                                                             UpdateAddressData updateAddressData) {
            // Both branches yield AddAddressResult, so callers can handle an add and an edit in
            // the same way.
            if(isUpdate){
                return apiClient.updateNewAddress(updateAddressData);
            }else {
                return apiClient.addNewAddress(addNewAddressData);
            }
    }

    @Override
    public Observable<WrapperResponseEntity<String>> deleteAddress(String addressId) {
        return apiClient.deleteAddress(addressId);
    }

    @Override
    public Observable<WrapperResponseEntity<ProductInfoData>> getProductInfo(int type, long productId) {
        // type is forwarded ahead of the long productId. Neither value is range-checked here.
        return apiClient.getProductInfo(type,productId);
    }

    @Override
    public Observable<WrapperResponseEntity<AddOrderResult>> buy(OrderRequest request) {
        // The whole OrderRequest goes out as one argument, and the response is AddOrderResult
        // rather than OrderDetail.
        return apiClient.buy(request);
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialMessage>> getMaterialManage() {
        return apiClient.getMaterialManage();
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialList>> getMaterialList(MaterialRequest request) {
        // Unpacks the request into five arguments in the order classify, status, select, page,
        // count. A null request throws NullPointerException on the first getter, before HttpApi is
        // called. Reordering these getters would send values to the wrong API parameters.
        return apiClient.getMaterialList(request.getClassify(),request.getStatus(),request.getSelect(),
                request.getPage(),request.getCount());
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialTypeList>> getMaterialTypeList() {
        return apiClient.getMaterialTypeList();
    }

    @Override
    public Observable<WrapperResponseEntity<TransferHistoryResult>> transferHistory(long userId, int classify, String select, int page, int count) {
        // userId is a long here, while canTransfer takes an int userId. Each value is passed
        // through in the type this method declares.
        return apiClient.transferHistory(userId,classify,select,page,count);
    }

    @Override
    public Observable<WrapperResponseEntity<DefaultAddressData>> getDefaultAddress() {
        return apiClient.getDefaultAddress();
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialCanData>> canTransfer(long orderId,String phone, int materialId,
                                                                          int userId) {
        // orderId is a long while materialId and userId are ints. The phone String sits between
        // them, in the order HttpApi expects.
        return apiClient.canTransfer(orderId,phone,materialId,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TransferPerson>>> getTransferPerson(Integer type, String keyword, Integer start, Integer count) {
        // Uses boxed Integer parameters, so null can be given for type, start or count. A null
        // reaches HttpApi as null instead of failing on unboxing at this call.
        return apiClient.getTransferPerson(type,keyword,start,count);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> transfers(int orderId, String phone, String password, int materialId) {
        // orderId is an int here, but transferDownOrder takes it as a String and canTransfer as a
        // long. Callers convert to whatever type each method declares.
        return apiClient.transfers(orderId, phone,password,materialId);
    }

    @Override
    public Observable<WrapperResponseEntity<MaterialInfoData>> getMaterialInfo(int materialId) {
        return apiClient.getMaterialInfo(materialId);
    }

    @Override
    public Observable<WrapperResponseEntity<TransfersArrayData>> getMaterialArray(int materialId, String keyword, String page) {
        // page is a String here, unlike the int page arguments of most other paged calls in this
        // repository.
        return apiClient.getMaterialArray(materialId, keyword, page);
    }

    @Override
    public Observable<WrapperResponseEntity<TransferBackResult>> transferBack(String phone, String keyword, int orderId) {
        // Returns a TransferBackResult, while transferDownOrder, which has a similar shape,
        // returns only a String payload.
        return apiClient.transferBack(phone, keyword, orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> transferDownOrder(String phone, String keyword, String orderId, int orderType) {
        // orderId is a String here, and orderType is the only int argument.
        return apiClient.transferDownOrder(phone, keyword, orderId, orderType);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderResult>> getFormList(int status, int type, int startPage, int pageSize) {
        // Arguments go in the order status, type, start page, page size, all ints, so a misordered
        // call still compiles.
        return apiClient.getFormList(status, type, startPage, pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderResult>> getTeamFormList(int status, int type, int startPage,
                                                                          int pageSize, int teamId) {
        // Same as getFormList plus a trailing teamId, and it yields the same OrderResult type.
        return apiClient.getTeamFormList(status, type, startPage, pageSize, teamId);
    }

    @Override
    public Observable<WrapperResponseEntity<OrderDetail>> getOrderInfo(String orderId) {
        return apiClient.getOrderInfo(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> cancellationOrder(String orderId) {
        return apiClient.cancellationOrder(orderId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> payform(String orderId, String payPassword) {
        // Sends the order id with the pay password that updateUserPayPassword manages. The outcome
        // comes back only as a String payload.
        return apiClient.payform(orderId, payPassword);
    }

    @Override
    public Observable<WrapperResponseEntity<BankListData>> getBankList() {
        return apiClient.getBankList();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> setBankCard(BankCardData data) {
        // Forwards to addNewBankCard, so the name differs between this interface and HttpApi. Look
        // for addNewBankCard when tracing this request.
        return apiClient.addNewBankCard(data);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateBankCard(UpdateBankCardData data) {
        // Takes a separate UpdateBankCardData type rather than the BankCardData used by
        // setBankCard.
        return apiClient.updateBankCard(data);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> deleteBankCard(String id) {
        return apiClient.deleteBankCard(id);
    }

    @Override
    public Observable<WrapperResponseEntity<GetBankNameResult>> getBankName(String cardNo) {
        // Looks up by card number alone. The GetBankNameResult it returns is a different type from
        // the BankListData list of getBankList.
        return apiClient.getBankName(cardNo);
    }

    @Override
    public Observable<WrapperResponseEntity<List<BranchBankName>>> branchBankList(String bankCode, String provinceCodeCity) {
        // Returns a plain list of BranchBankName. bankCode comes first and provinceCodeCity
        // second.
        return apiClient.branchBankList(bankCode,provinceCodeCity);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamEarningsResult>> teamProfitmsg(String startTime, String endTime) {
        // Shares the TeamEarningsResult type with getProfitHistory, which takes settlement times
        // instead of a start and end time.
        return apiClient.teamProfitmsg(startTime,endTime);
    }

    @Override
    public Observable<WrapperResponseEntity<MyEarningsResult>> getMyProfitmsg(String startTime) {
        return apiClient.getMyProfitmsg(startTime);
    }

    @Override
    public Observable<WrapperResponseEntity<MyScoreResult>> getMyPointMsg(String startTime) {
        // Takes only a start time, like getMyProfitmsg, but returns a MyScoreResult instead of
        // earnings.
        return apiClient.getMyPointMsg(startTime);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamEarningsResult>> getProfitHistory(String lastSettleTime,
                                                                                  String currentSettleTime) {
        return apiClient.getProfitHistory(lastSettleTime,currentSettleTime);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getGiveUpPayMsg() {
        return apiClient.getGiveUpPayMsg();
    }

    @Override
    public Observable<WrapperResponseEntity<List<PayListData>>> getBankCard(String settleGiveUp) {
        // settleGiveUp is forwarded as a String. The response is a list of PayListData rather than
        // a single card.
        return apiClient.getBankCard(settleGiveUp);
    }

    @Override
    public Observable<WrapperResponseEntity<PaymentResult>> payment(String settlePreCash, String accountRegion, String bankCardId) {
        // Three String arguments in the order amount, region, card id. Mixing them up is not
        // caught by the compiler.
        return apiClient.payment(settlePreCash,accountRegion,bankCardId);
    }

    @Override
    public Observable<WrapperResponseEntity<RealtimeBalanceResult>> realtimeBalance() {
        return apiClient.realtimeBalance();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> setAlipayAccount(String alipayAccount) {
        return apiClient.setAlipayAccount(alipayAccount);
    }

    @Override
    public Observable<WrapperResponseEntity<SecondWithdrawResult>> secondWithdraw(String drawAmount, int drawType,
                                                                                  String smsCode) {
        // drawAmount is a String here, while userWithDraw takes a double. Formatting the amount is
        // left to the caller.
        return apiClient.secondWithdraw(drawAmount,drawType,smsCode);
    }

    @Override
    public Observable<WrapperResponseEntity<SecondWithdrawResult>> customerSecondWithdrawToCard(String drawAmount,
                                                                                                int drawType,
                                                                                                String bankCardId,
                                                                                                String userId) {
        // Adds a bank card id and a user id to the secondWithdraw arguments and returns the same
        // SecondWithdrawResult type.
        return apiClient.customerSecondWithdrawToCard(drawAmount,drawType,bankCardId,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<SecondWithdrawResult>> userWithDraw(double withDrawalAmount,
                                                                                String payPassword,
                                                                                String withdrawalWay) {
        // The amount is a double, unlike the String amounts of secondWithdraw and
        // customerSecondWithdrawToCard. withdrawalWay is forwarded as given.
        return apiClient.userWithDraw(withDrawalAmount,payPassword,withdrawalWay);
    }

    @Override
    public Observable<WrapperResponseEntity<List<BillDataResult>>> getWithdrawalRecord() {
        return apiClient.getWithdrawalRecord();
    }

    @Override
    public Observable<WrapperResponseEntity<DefaultBankCardResult>> getSettlementBankCard() {
        // Returns a single DefaultBankCardResult, not the list that getBankCard yields.
        return apiClient.getSettlementBankCard();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getMyLever() {
        return apiClient.getMyLever();
    }

    @Override
    public Observable<WrapperResponseEntity<List<CustomerData>>> getMyCustomerInfo(String startTime) {
        // The start time is the only filter. The result is a plain list of CustomerData.
        return apiClient.getMyCustomerInfo(startTime);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TransactionRecordData>>> getTransactionRecord(String mouthDate) {
        // mouthDate is forwarded unchanged as the only argument.
        return apiClient.getTransactionRecord(mouthDate);
    }

    @Override
    public Observable<WrapperResponseEntity<CustomerEquityResult>> getCustomerEquity() {
        return apiClient.getCustomerEquity();
    }

    @Override
    public Observable<WrapperResponseEntity<ShareCardResult>> getShareResult() {
        return apiClient.getShareResult();
    }

    @Override
    public Observable<WrapperResponseEntity<MessageResult>> getMessageList(int current, int size) {
        // Paged by current and size, unlike getMsgListBank, which takes a type with page and rows
        // but returns the same MessageResult type.
        return apiClient.getMessageList(current, size);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updateTeamName(String content) {
        return apiClient.updateTeamName(content);
    }

    @Override
    public Observable<WrapperResponseEntity<StoreProductResult>> getStoreList(int type, int page, int pageSize) {
        // All three arguments are ints, passed in the order type, page, page size.
        return apiClient.getStoreList(type, page, pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<FindBinPosResult>> findBinPosByUser() {
        return apiClient.findBinPosByUser();
    }

    @Override
    public Observable<WrapperResponseEntity<BinPosResult>> binPosByUser(String sn, String lever) {
        // Shares the BinPosResult type with bindMachine. This call sends lever as a String, and
        // bindMachine sends an int channel.
        return apiClient.binPosByUser(sn, lever);
    }

    @Override
    public Observable<WrapperResponseEntity<DrawRuleResult>> findDrawParam() {
        return apiClient.findDrawParam();
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getWelComeUrl() {
        return apiClient.getWelComeUrl();
    }

    @Override
    public Observable<WrapperResponseEntity<RankResult>> getRankResult() {
        return apiClient.getRankResult();
    }

    @Override
    public Observable<WrapperResponseEntity<DirectlyMerchBean>> selectMerchInfo(Map<String, Object> map) {
        // The map is handed over as is, so its keys and values must already match what HttpApi
        // sends. This method neither copies nor checks it.
        return apiClient.selectMerchInfo(map);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TypeBean>>> findSelectInfo(String type) {
        return apiClient.findSelectInfo(type);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updatePosMarkMessage(String sn, String snLabel, String remarks) {
        // Three String arguments for the device in the order sn, snLabel, remarks.
        return apiClient.updatePosMarkMessage(sn,snLabel,remarks);
    }

    @Override
    public Observable<WrapperResponseEntity<TradingDataTopBean>> findTradingTopData(String startTime, String endTime) {
        // Top figures and detail data take the same time bounds but arrive as separate requests
        // with different result types.
        return apiClient.findTradingTopData(startTime,endTime);
    }

    @Override
    public Observable<WrapperResponseEntity<TradeDataBean>> findTradingData(String startTime, String endTime) {
        return apiClient.findTradingData(startTime,endTime);
    }

    @Override
    public Observable<WrapperResponseEntity<List<UsePosRateBean>>> findUsePosRate(String machineId) {
        return apiClient.findUsePosRate(machineId);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> updatePosRate(String sn, String machineId) {
        // Sends the device sn with the machineId chosen from the list that findUsePosRate returns
        // for a machine.
        return apiClient.updatePosRate(sn,machineId);
    }

    @Override
    public Observable<WrapperResponseEntity<DataSumTopBean>> dataSumTopData(String startTime, String endTime, String userId) {
        // Shares the start, end and user id arguments with findPosData. findMyUserData uses the
        // same three arguments plus a trailing type.
        return apiClient.dataSumTopData(startTime,endTime,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<PosDataBean>> findPosData(String startTime, String endTime, String userId) {
        return apiClient.findPosData(startTime,endTime,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MyUserDataBean>>> findMyUserData(String startTime, String endTime, String userId, String type) {
        return apiClient.findMyUserData(startTime, endTime, userId, type);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamDataBean>> findTeamData(String teamId) {
        // teamId is a String here, while getTeamFormList takes its teamId as an int.
        return apiClient.findTeamData(teamId);
    }

    @Override
    public Observable<WrapperResponseEntity<TradeMerchBean>> findTeamTradingMerch(String time) {
        // Takes a single time string and returns a TradeMerchBean.
        return apiClient.findTeamTradingMerch(time);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadImg(List<MultipartBody.Part> list) {
        return apiClient.uploadImg(list);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadIdCard(List<MultipartBody.Part> list) {
        // Like uploadImg and uploadAvert, this takes a list of parts the caller has built and
        // returns HeadResult.
        return apiClient.uploadIdCard(list);
    }

    @Override
    public Observable<WrapperResponseEntity<HeadResult>> uploadAvert(List<MultipartBody.Part> list) {
        return apiClient.uploadAvert(list);
    }

    @Override
    public Observable<WrapperResponseEntity<VersionBean>> getVersionUrl(String type, String channelId) {
        // The caller supplies both type and channelId, unlike checkUpdates, which fixes its
        // platform argument.
        return apiClient.getVersionUrl(type, channelId);
    }

    @Override
    public Observable<WrapperResponseEntity<QrCodeBean>> getQrCodeContent(String data) {
        // The data string is forwarded as given, and the reply is parsed into QrCodeBean.
        return apiClient.getQrCodeContent(data);
    }

    @Override
    public Observable<WrapperResponseEntity<SendOrderResult>> sendOrder(int status, String keyword, String type, String money) {
        // status is the only int. keyword, type and money stay Strings, so an amount keeps the
        // caller's own formatting.
        return apiClient.sendOrder(status, keyword,type,money);
    }

    @Override
    public Observable<WrapperResponseEntity<JiFenResult>> findUserBalanceChange(int BalanceType, int startPage) {
        // BalanceType and startPage are forwarded in that order as ints.
        return apiClient.findUserBalanceChange(BalanceType, startPage);
    }

    @Override
    public Observable<WrapperResponseEntity<MessageResult>> getMsgListBank(String type, int page, int rows) {
        return apiClient.getMsgListBank(type, page, rows);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MallTypeResult>>> getStoreStatus() {
        return apiClient.getStoreStatus();
    }

    @Override
    public Observable<WrapperResponseEntity<List<MyPosTradingResult>>> getMyPosTrading(String date, String userId) {
        // date comes before userId. The result is a list of MyPosTradingResult.
        return apiClient.getMyPosTrading(date,userId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<TransferPersonNew>>> transferBookNew(String startId, String role, String keyword) {
        // All three filters are Strings, with startId first.
        return apiClient.transferBookNew(startId, role, keyword);
    }

    @Override
    public Observable<WrapperResponseEntity<MyTeamTopBean>> getMyTeamTop() {
        return apiClient.getMyTeamTop();
    }

    @Override
    public Observable<WrapperResponseEntity<MyTeamListResult>> myTeamList(String keyword, String timeId, String userId,
                                                                          int page, int pageSize) {
        // Five arguments: three Strings, then page and page size as ints.
        return apiClient.myTeamList(keyword,timeId, userId, page, pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<CardData>> findBankWay() {
        return apiClient.findBankWay();
    }

    @Override
    public Observable<WrapperResponseEntity<List<ApplyOrderBean>>> findOrder(String orderNo, String type,
                                                                             String startTime, String endTime,
                                                                             int page, int rows) {
        // Six arguments. The four String filters come first, then page and rows as ints.
        return apiClient.findOrder(orderNo, type, startTime, endTime, page, rows);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> getQrUrl(String sn) {
        // Only the device sn is sent. The response is a String payload.
        return apiClient.getQrUrl(sn);
    }

    @Override
    public Observable<WrapperResponseEntity<MatchListData>> getMatchData(int page, int pageSize) {
        // Forwards to getMatchList in HttpApi, so the two names differ when tracing this call.
        return apiClient.getMatchList(page,pageSize);
    }

    @Override
    public Observable<WrapperResponseEntity<TeamData>> getMyTeam(String timeId) {
        return apiClient.getMyTeam(timeId);
    }

    @Override
    public Observable<WrapperResponseEntity> doCreateTeam(String topic, String imgUrl) {
        // Returns the raw WrapperResponseEntity type, so subscribers get no compile-time payload
        // type and must cast anything they read from it.
        return apiClient.doCreateTeam(topic,imgUrl);
    }

    @Override
    public Observable<WrapperResponseEntity> modifyTeamName(String topicId, String topic) {
        // topicId comes before topic. Like doCreateTeam, it yields the raw wrapper type.
        return apiClient.modifyTeamName(topicId ,topic);
    }

    @Override
    public Observable<WrapperResponseEntity<String>> inviteJoinTeam() {
        // Sends no arguments and returns a String payload.
        return apiClient.inviteJoinTeam();
    }

    @Override
    public Observable<WrapperResponseEntity<ScoreRecordData>> getScoreRecord() {
        return apiClient.getScoreRecord();
    }
    @Override
    public Observable<WrapperResponseEntity<List<ScoreRankBean>>> getScoreRank(String timeId, String fields) {
        // Shares the timeId and fields argument pair with getMatchRank. The two differ only in the
        // endpoint and the element type of the list.
        return apiClient.getScoreRank(timeId, fields);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MatchRankBean>>> getMatchRank(String timeId, String fields) {
        return apiClient.getMatchRank(timeId, fields);
    }

    @Override
    public Observable<WrapperResponseEntity> joinMatch(String id) {
        // joinMatch and exitMatch each take a single id and yield the raw wrapper type.
        return apiClient.joinMatch(id);
    }

    @Override
    public Observable<WrapperResponseEntity> exitMatch(String id) {
        return apiClient.exitMatch(id);
    }

    @Override
    public Observable<WrapperResponseEntity> doSignUp(String memberId) {
        return apiClient.doSignUp(memberId);
    }

    @Override
    public Observable<WrapperResponseEntity> commitSummary(String summaryTime, String summaryContent) {
        // The time and content strings are forwarded in that order.
        return apiClient.commitSummary(summaryTime, summaryContent);
    }

    @Override
    public Observable<WrapperResponseEntity> delTeamMember(String id) {
        return apiClient.delTeamMember(id);
    }

    @Override
    public Observable<WrapperResponseEntity> synPushSwitch(String synchronize) {
        // synchronize is forwarded as a String rather than a boolean.
        return apiClient.synPushSwitch(synchronize);
    }

    @Override
    public Observable<WrapperResponseEntity<HomeAdResult>> getHomeAdPageUrl() {
        return apiClient.getHomeAdPageUrl();
    }

    @Override
    public Observable<WrapperResponseEntity<List<TuiguangType>>> getTuiguangTypeList() {
        return apiClient.getTuiguangTypeList();
    }

    @Override
    public Observable<WrapperResponseEntity<List<TuiguangSubBean>>> getPosterByType(String id) {
        // The id is the one chosen from getTuiguangTypeList. The result lists TuiguangSubBean
        // entries.
        return apiClient.getPosterByType(id);
    }

    @Override
    public Observable<WrapperResponseEntity<List<CollegeBannerBean>>> getBannerData(String position) {
        // position is forwarded as a String. The result is a plain list of CollegeBannerBean.
        return apiClient.getBannerData(position);
    }

    @Override
    public Observable<ResponseEntity<List<CollegeBigIconBean>>> getSchoolTypeR(int parentId, int page) {
        // Uses ResponseEntity rather than WrapperResponseEntity, as do the next two school-content
        // calls, so these responses are handled through a different wrapper type.
        return apiClient.getSchoolTypeR(parentId, page);
    }

    @Override
    public Observable<ResponseEntity<List<CollegeSmallIconBean>>> getSchoolTypeSonR(int parentId, int catId, int page) {
        return apiClient.getSchoolTypeSonR(parentId, catId, page);
    }

    @Override
    public Observable<ResponseEntity<List<CollegeContentBean>>> getSchoolContentR(int pid, int cid, int channel, int page) {
        // Four int arguments in the order pid, cid, channel, page. Any reordering still compiles.
        return apiClient.getSchoolContentR(pid, cid, channel, page);
    }

    @Override
    public Observable<WrapperResponseEntity<List<CouponBean>>> getCouponListData() {
        return apiClient.getCouponListData();
    }

    @Override
    public Observable<WrapperResponseEntity> sendCouponR(String couponId, String userId) {
        // couponId comes before userId. The result is the raw wrapper type.
        return apiClient.sendCouponR(couponId, userId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<MerchantBean>>> getMyMerchantList() {
        return apiClient.getMyMerchantList();
    }

    @Override
    public Observable<WrapperResponseEntity<BinPosResult>> bindMachine(String sn, int channel) {
        // The channel is an int here, while binPosByUser sends a String lever, and both yield
        // BinPosResult.
        return apiClient.bindMachine(sn, channel);
    }

    @Override
    public Observable<WrapperResponseEntity> goPromotion(String mobile, String identifyCode, String password, String userId) {
        // Four String arguments in the order mobile, identifyCode, password, userId.
        return apiClient.goPromotion(mobile, identifyCode, password, userId);
    }

    @Override
    public Observable<WrapperResponseEntity<List<ExchangeBean>>> getExchangeData(String fields, String startTime) {
        // fields comes before startTime, the reverse of the time-first order used in calls such as
        // findTradingData.
        return apiClient.getExchangeData(fields,startTime);
    }
}
