/*
 * Builds the app's signed server requests and turns the answers into typed observables. Each
 * endpoint method passes an action name and key/value pairs to request, which hands the deferred
 * post to a BaseCaiboObservable together with the wanted answer type. post and upload build a
 * key-sorted JSON text with a fresh seconds time stamp at subscription, sign it with
 * DefaultEncryption.sign and call the Retrofit services made in the constructor. ResponseConverter
 * decides how a body is read: TypedString as raw text, anything else through Gson. The static
 * sessionId set by setSessionId goes with every form post; a few methods reshape answers into
 * Status or into RxJava 2 observables.
 */
package com.sylevo.cp365.network;

import android.app.Activity;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylevo.cp365.bean.MGDrawInfoBean;
import com.sylevo.cp365.bean.MagrateWalletBean;
import com.sylevo.cp365.bean.MgRankInfoBean;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.caibodata.IHHomePageData;
import com.sylevo.cp365.caibodata.IntegralData;
import com.sylevo.cp365.caibodata.AuthCodeData;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.BindDoctorData;
import com.sylevo.cp365.caibodata.CashFlowData;
import com.sylevo.cp365.caibodata.ChargeData;
import com.sylevo.cp365.caibodata.ConsigneAddressListData;
import com.sylevo.cp365.caibodata.DoctorListData;
import com.sylevo.cp365.caibodata.DoctorWordData;
import com.sylevo.cp365.caibodata.DosseierBloodFatHistoryData;
import com.sylevo.cp365.caibodata.DossierListData;
import com.sylevo.cp365.caibodata.EvaluationContentData;
import com.sylevo.cp365.caibodata.FamilyDoctorOrderInfoData;
import com.sylevo.cp365.caibodata.FamilyDoctorServiceRecordsData;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.GetHeartResultData;
import com.sylevo.cp365.caibodata.HeartRateTimesData;
import com.sylevo.cp365.caibodata.IHDoctorDetailData;
import com.sylevo.cp365.caibodata.IHMyDoctorData;
import com.sylevo.cp365.caibodata.IHUserData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.MakeAppointmentData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.MedicineDetailsData;
import com.sylevo.cp365.caibodata.MedicineOrderInfoData;
import com.sylevo.cp365.caibodata.MessageNoticeNo;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.OrderTypeData;
import com.sylevo.cp365.caibodata.PatientListData;
import com.sylevo.cp365.caibodata.PayChannelData;
import com.sylevo.cp365.caibodata.PayStatusData;
import com.sylevo.cp365.caibodata.PracticeOrderData;
import com.sylevo.cp365.caibodata.PrescriptionInfoData;
import com.sylevo.cp365.caibodata.RegisterData;
import com.sylevo.cp365.caibodata.SaveCallData;
import com.sylevo.cp365.caibodata.SaveHealthInfoData;
import com.sylevo.cp365.caibodata.SaveMedicineOrderData;
import com.sylevo.cp365.caibodata.SaveOrderData;
import com.sylevo.cp365.caibodata.SecondDepartData;
import com.sylevo.cp365.caibodata.SelectMessageData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.SlowDieaseListData;
import com.sylevo.cp365.caibodata.SlowDieaseOrderIdData;
import com.sylevo.cp365.caibodata.Status;
import com.sylevo.cp365.caibodata.SyncStepInfoData;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.TzOrderData;
import com.sylevo.cp365.caibodata.TzVoucherData;
import com.sylevo.cp365.caibodata.UpLoadPicData;
import com.sylevo.cp365.caibodata.UpdateData;
import com.sylevo.cp365.caibodata.UpdateUcUserData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.ValidateTokenData;
import com.sylevo.cp365.caibodata.WzDetailData;
import com.sylevo.cp365.caibodata.YHHisUrlData;
import com.sylevo.cp365.caibodata.exclution.FamilyDoctorData;
import com.sylevo.cp365.caibodata.exclution.MessageData;
import com.sylevo.cp365.ui.activity.BaseRespone;
import com.sylevo.cp365.util.DefaultEncryption;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

import retrofit.RestAdapter;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedFile;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;
import retrofit.mime.TypedString;

import rx.Observable;
import rx.Subscription;
import rx.android.app.AppObservable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Every server call. A request is a JSON object in the form field "data": "action" names what is
 * asked, "timeStamp" is the client time in timeStampUnit, and the parameters follow under their
 * own keys. The field "sign" carries DefaultEncryption.sign of that text. The answer is parsed by
 * BaseCaiboObservable into the class each caller expects. The server address is the system
 * property "cp365.server.url".
 */
public class AppClient {

    /**
     * Time stamps are sent in seconds.
     */
    public static final long timeStampUnit = 1000L;

    /**
     * The time stamp of the last signed request, logged when the server rejects a sign ("0098").
     */
    public static String debugCode = "";

    /**
     * The session text the server gave at login, put into the path after ".action".
     */
    static String sessionId = "";

    /**
     * Filled lazily by getInstance; the public injected constructor can still make more instances,
     * which share the static sessionId and debugCode but build their own Retrofit services.
     */
    private static AppClient instance;

    /**
     * Both services come from the same RestAdapter, so they share its endpoint and
     * ResponseConverter.
     */
    private final CaiboService caiboService;
    private final UploadServiceNew uploadService;

    @Inject
    public AppClient() {
        // The endpoint is read from the system property once, when this instance is built:
        // changing the property later does not affect it, and without the property a local default
        // is used. ResponseConverter makes TypedString answers arrive as raw text.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("cp365.server.url", "http://localhost:8080"))
                .setConverter(new ResponseConverter())
                .build();
        // The service interfaces become Retrofit proxies here; their method annotations decide the
        // paths and the form fields.
        caiboService = restAdapter.create(CaiboService.class);
        uploadService = restAdapter.create(UploadServiceNew.class);
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build two clients;
     * every later call returns the same object.
     */
    public static synchronized AppClient getInstance() {
        if (instance == null) {
            instance = new AppClient();
        }
        return instance;
    }

    /**
     * The request parameters as one JSON text, keys in sorted order.
     */
    public static String encodeParams(Hashtable<String, Object> params) {
        // Copying into a TreeMap puts the keys in String order before Gson writes them, so the
        // same parameters give the same text whatever order the Hashtable holds them in, and the
        // sign is computed over exactly this text. For example, keys phone, action, password and
        // timeStamp come out as action, password, phone, timeStamp. Values are written by their
        // runtime type, so an int page index becomes a JSON number and a boolean becomes JSON true
        // or false.
        return new Gson().toJson(new TreeMap<String, Object>(params));
    }

    public void setSessionId(String id) {
        // Stores the path fragment rather than the bare id: "abc" becomes ";jsessionid=abc", while
        // null or empty clears it to "", so no fragment is sent. The field is static, so this
        // affects every instance at once.
        sessionId = (id == null || id.length() == 0) ? "" : ";jsessionid=" + id;
    }

    /**
     * Returns the same service instance that upload uses, built once in the constructor.
     */
    public UploadServiceNew getUploadService() {
        return uploadService;
    }

    /**
     * Runs the request for an activity outside BaseActivity's own binding: work on a new thread,
     * callbacks on the main thread while the activity is alive.
     */
    public <T> void bindObservable(Observable<T> observable, Activity activity, Action1<? super T> onNext, Action1<Throwable> onError) {
        // Subscribes at once; no Subscription is returned, so the caller can only end the request
        // through the activity binding.
        AppObservable.bindActivity(activity, observable)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onNext, onError);
    }

    /**
     * The form post of one action, signed when subscribed, so a retry signs a fresh time stamp.
     */
    private Observable<TypedString> post(final String action, final Object... keyValues) {
        return Observable.defer(() -> {
            Hashtable<String, Object> params = new Hashtable<>();
            // Integer division drops the milliseconds: with timeStampUnit at 1000, a clock reading
            // of 5,999 ms gives "5". The stamp goes into the signed text and is also passed
            // separately to sign.
            String timeStamp = String.valueOf(new Date().getTime() / timeStampUnit);
            // action and timeStamp are put first, so a caller pair that uses either key would
            // overwrite them.
            params.put("action", action);
            params.put("timeStamp", timeStamp);
            // keyValues holds keys and values in turn. Keys must be Strings and the count must be
            // even; otherwise the cast fails, or reading the value at i + 1 throws
            // ArrayIndexOutOfBoundsException when subscribed. A repeated key keeps its last value.
            for (int i = 0; i < keyValues.length; i += 2) {
                Object value = keyValues[i + 1];
                // A Hashtable rejects null values with a NullPointerException, so a null argument
                // is sent as an empty string; the server sees no difference between a null and an
                // empty argument.
                params.put((String) keyValues[i], value == null ? "" : value);
            }
            String data = encodeParams(params);
            // Set right before sending, so debugCode holds the stamp of the latest request signed
            // here; upload sets it the same way.
            debugCode = timeStamp;
            // sessionId is read at subscribe time, so a session set after this observable was
            // created is still used.
            return caiboService.getCaiboResponse(sessionId, data, DefaultEncryption.sign(data, timeStamp));
        });
    }

    private <T> Observable<T> request(Type type, String action, Object... keyValues) {
        // The unsubscribed post and the type are handed to BaseCaiboObservable, which parses the
        // answer into that type; post does nothing until something subscribes to it.
        return Observable.create(new BaseCaiboObservable<T>(post(action, keyValues), type));
    }

    /**
     * The multipart upload of one file; the other parts are signed like any request.
     */
    private Observable<UploadPicData> upload(final String path, final String serviceName, final String serviceType) {
        // Uploads do not go through BaseCaiboObservable, so errors from this path are passed
        // through its toThrowable instead, as getRongToken does. Unlike post, no action key is
        // added, and the fixed fields below go with every upload.
        return Observable.defer(() -> {
            Hashtable<String, Object> params = new Hashtable<>();
            String timeStamp = String.valueOf(new Date().getTime() / timeStampUnit);
            params.put("timeStamp", timeStamp);
            // A null service name, service type or device model becomes an empty string, because
            // the Hashtable refuses null values.
            params.put("service_name", serviceName == null ? "" : serviceName);
            params.put("service_type", serviceType == null ? "" : serviceType);
            params.put("get_access", "011");
            params.put("phone_model", Build.MODEL == null ? "" : Build.MODEL);
            params.put("storagetime", "0");
            params.put("source", "1");
            params.put("remark", "");
            String data = encodeParams(params);
            debugCode = timeStamp;
            // A null path throws NullPointerException here at subscribe time; the file contents
            // are only read while the request is written, so a missing file fails then, and both
            // reach the caller through the error mapping.
            TypedFile file = new TypedFile("multipart/form-data", new File(path));
            // Unlike post, no sessionId is passed to the upload service, and the last argument is
            // always true.
            return uploadService.uploadPic(file, data, DefaultEncryption.sign(data, timeStamp), true);
        }).onErrorResumeNext(throwable -> Observable.error(BaseCaiboObservable.toThrowable(throwable)));
    }

    /**
     * The wrapper some screens and the chat glue read: status 1 with the parsed answer.
     */
    private static <T> Status<T> toStatus(T data) {
        // Only status and data are set here.
        Status<T> status = new Status<>();
        status.status = 1;
        status.data = data;
        return status;
    }

    /**
     * Bridges a request to RxJava 2 for the screens bound with Consumers.
     */
    private static <T> io.reactivex.Observable<T> toRx2(final Observable<T> observable) {
        // Nothing is subscribed until an RxJava 2 observer subscribes, and each such subscription
        // starts its own RxJava 1 subscription to the request.
        return io.reactivex.Observable.create(emitter -> {
            // tryOnError is used so that an error arriving after the RxJava 2 side has been
            // disposed is dropped instead of going to the global error handler.
            Subscription subscription = observable.subscribe(emitter::onNext, emitter::tryOnError, emitter::onComplete);
            // Disposing on the RxJava 2 side unsubscribes the RxJava 1 subscription.
            emitter.setCancellable(subscription::unsubscribe);
        });
    }

    // ---- account

    public Observable<LoginData> login(String phone, String password) {
        // With phone "p", password "x" and a stamp of 5, the signed text is
        // {"action":"login","password":"x","phone":"p","timeStamp":"5"}; the password travels
        // inside that JSON as given.
        return request(LoginData.class, "login", "phone", phone, "password", password);
    }

    public Observable<LoginData> fastLogin(String phone, String authCode, String codeId) {
        // Sends no password: phone, authCode and codeId are the only parameters besides action and
        // timeStamp.
        return request(LoginData.class, "fastLogin", "phone", phone, "authCode", authCode, "codeId", codeId);
    }

    public Observable<RegisterData> register(String phone, String password, String authCode, String codeId, String reference,
                                             String sourceType, String loginSource, String thirdLoginId) {
        return request(RegisterData.class, "register", "phone", phone, "password", password, "authCode", authCode,
                "codeId", codeId, "reference", reference, "sourceType", sourceType, "loginSource", loginSource,
                "thirdLoginId", thirdLoginId);
    }

    public Observable<AuthCodeData> getAuthCode(String phone, String codeType, String codeMode) {
        return request(AuthCodeData.class, "getAuthCode", "phone", phone, "codeType", codeType, "codeMode", codeMode);
    }

    public Observable<AuthCodeData> getVerifyCode(String phone, String codeType, String codeMode) {
        // Same keys and answer type as getAuthCode; only the action name differs.
        return request(AuthCodeData.class, "getVerifyCode", "phone", phone, "codeType", codeType, "codeMode", codeMode);
    }

    public Observable<LoginData> bindPhone(String phone, String authCode, String codeId, String loginSource, String thirdLoginId) {
        // Answers as LoginData, the same type that login gives.
        return request(LoginData.class, "bindPhone", "phone", phone, "authCode", authCode, "codeId", codeId,
                "loginSource", loginSource, "thirdLoginId", thirdLoginId);
    }

    public Observable<ThirdLoginData> thirdLogin(String thirdLoginId, String loginSource, String cityCode) {
        return request(ThirdLoginData.class, "thirdLogin", "thirdLoginId", thirdLoginId, "loginSource", loginSource,
                "cityCode", cityCode);
    }

    public Observable<ThirdLoginData> thirdPartyLogin(String openId, String type, String cityCode) {
        // Differs from thirdLogin in its key names: the id goes as openId and the source goes as
        // type.
        return request(ThirdLoginData.class, "thirdPartyLogin", "openId", openId, "type", type, "cityCode", cityCode);
    }

    public Observable<ValidateTokenData> validateToken() {
        // Only action and timeStamp are sent; the session travels in the path set by setSessionId.
        return request(ValidateTokenData.class, "validateToken");
    }

    public Observable<IHUserData> getUserInfo() {
        return request(IHUserData.class, "getUserInfo");
    }

    /**
     * Sets the logged-in account's password (after a code login of an account without one).
     */
    public Observable<BaseData> setPassword(String password) {
        return request(BaseData.class, "setPassword", "password", password);
    }

    public Observable<UpdateUcUserData> updateUcUserInfo(String userName, String idCard, String headPicUrl) {
        return request(UpdateUcUserData.class, "updateUcUserInfo", "userName", userName, "idCard", idCard,
                "headPicUrl", headPicUrl);
    }

    /**
     * The raw answer; the caller reads the token from it itself.
     */
    public Observable<TypedString> getRongToken(String userId, String userName, String portraitUrl) {
        // Skips BaseCaiboObservable, so the answer text arrives unparsed through
        // ResponseConverter's TypedString branch; errors are still mapped through
        // BaseCaiboObservable.toThrowable.
        return post("getRongToken", "userId", userId, "userName", userName, "portraitUrl", portraitUrl)
                .onErrorResumeNext(throwable -> Observable.error(BaseCaiboObservable.toThrowable(throwable)));
    }

    public Observable<BaseData> keepOnline(String userId, String longitude, String latitude, String address, String street,
                                           String streetNumber, String district, String cityCode, String city, String province) {
        // Each string argument becomes its own key, and any null one goes out as an empty string.
        return request(BaseData.class, "keepOnline", "userId", userId, "longitude", longitude, "latitude", latitude,
                "address", address, "street", street, "streetNumber", streetNumber, "district", district,
                "cityCode", cityCode, "city", city, "province", province);
    }

    /**
     * Raw, since the screens read the answer as different types.
     */
    public Observable checkUpdate(String version) {
        // The raw Observable still parses into UpdateData; leaving out the type parameter only
        // lets callers assign it to differently typed observables with an unchecked warning
        // instead of a compile error.
        return request(UpdateData.class, "checkUpdate", "version", version);
    }

    public Observable<YHHisUrlData> getHisUrl(String idCardNo) {
        return request(YHHisUrlData.class, "getHisUrl", "idCardNo", idCardNo);
    }

    // ---- messages

    public Observable<MessageData> getMessageList(String pageIndex, String pageSize) {
        // The paging values are strings here and are sent as JSON strings, not as numbers.
        return request(MessageData.class, "getMessageList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public Observable<SelectMessageData> readMessage(String messageId) {
        return request(SelectMessageData.class, "readMessage", "messageId", messageId);
    }

    public Observable<BaseData> deleteMessage(String messageIds) {
        // messageIds is sent as one string, so several ids must already be joined by the caller.
        return request(BaseData.class, "deleteMessage", "messageIds", messageIds);
    }

    public Observable<MessageNoticeNo> getMessageNoticeNo() {
        return request(MessageNoticeNo.class, "getMessageNoticeNo");
    }

    public Observable<BaseData> markMessageNoticeClicked(String messageId) {
        return request(BaseData.class, "markMessageNoticeClicked", "messageId", messageId);
    }

    // ---- uploads

    /**
     * Raw, since the screens read the upload answer as different types; it carries UploadPicData.
     */
    public Observable uploadPicture(String path, String serviceName, String serviceType) {
        // uploadPicture and uploadPic return the same upload observable; only the declared type
        // differs.
        return upload(path, serviceName, serviceType);
    }

    public Observable<UploadPicData> uploadPic(String path, String serviceName, String serviceType) {
        return upload(path, serviceName, serviceType);
    }

    /**
     * Status 1 when the server took the file; the data carries its url.
     */
    public Observable<Status<UpLoadPicData>> uploadVoice(String path, String serviceName, String serviceType) {
        // Gson writes the UploadPicData to JSON and reads it back as UpLoadPicData, so only fields
        // whose JSON names match carry over. The status then becomes 1 only for code "0000" and 0
        // otherwise, replacing the 1 that toStatus set.
        return upload(path, serviceName, serviceType).map(uploadPicData -> {
            Gson gson = new Gson();
            Status<UpLoadPicData> status = toStatus(gson.fromJson(gson.toJson(uploadPicData), UpLoadPicData.class));
            status.status = "0000".equals(uploadPicData.getCode()) ? 1 : 0;
            return status;
        });
    }

    public Observable<Status> uploadRongMessage(String errorMessage, String errorCode, String targetId, String objectName,
                                                String status, Object content) {
        // The explicit type argument fixes T to BaseData; the answer is then wrapped with status 1
        // and cast to the raw Status the signature asks for. content goes to Gson as its runtime
        // type, so a String stays a JSON string and any other object becomes nested JSON.
        return this.<BaseData>request(BaseData.class, "uploadRongMessage", "errorMessage", errorMessage, "errorCode", errorCode,
                "targetId", targetId, "objectName", objectName, "status", status, "content", content)
                .map(baseData -> (Status) toStatus(baseData));
    }

    // ---- health records and ECG

    public Observable<SaveHealthInfoData> saveHealthInfo(String uuid, String userId, String medicine, String monitorId,
                                                         String healthInfoId, String measureTime, String data1, String data2,
                                                         String data3, String data4, String data5, String data6, String data7,
                                                         String data8, String data9, String data10, String data11, String data12) {
        // Measurement values go as data1 to data12 in this order; slots passed as null are sent as
        // empty strings.
        return request(SaveHealthInfoData.class, "saveHealthInfo", "uuid", uuid, "userId", userId, "medicine", medicine,
                "monitorId", monitorId, "healthInfoId", healthInfoId, "measureTime", measureTime,
                "data1", data1, "data2", data2, "data3", data3, "data4", data4, "data5", data5, "data6", data6,
                "data7", data7, "data8", data8, "data9", data9, "data10", data10, "data11", data11, "data12", data12);
    }

    public Observable<DosseierBloodFatHistoryData> getDossierHistoryData(String monitorId, String healthInfoId, String startDate,
                                                                        String endDate, String pageIndex, String pageSize, String userId) {
        // Same keys as getMonitorHistory under a different action; both answers parse into
        // DosseierBloodFatHistoryData.
        return request(DosseierBloodFatHistoryData.class, "getDossierHistoryData", "monitorId", monitorId,
                "healthInfoId", healthInfoId, "startDate", startDate, "endDate", endDate, "pageIndex", pageIndex,
                "pageSize", pageSize, "userId", userId);
    }

    public Observable<DosseierBloodFatHistoryData> getMonitorHistory(String monitorId, String healthInfoId, String startDate,
                                                                    String endDate, String pageIndex, String pageSize, String userId) {
        return request(DosseierBloodFatHistoryData.class, "getMonitorHistory", "monitorId", monitorId,
                "healthInfoId", healthInfoId, "startDate", startDate, "endDate", endDate, "pageIndex", pageIndex,
                "pageSize", pageSize, "userId", userId);
    }

    public Observable<DossierListData> getDossierList(String userId) {
        return request(DossierListData.class, "getDossierList", "userId", userId);
    }

    public Observable<BaseData> deleteDossier(String healthInfoId, String userId) {
        return request(BaseData.class, "deleteDossier", "healthInfoId", healthInfoId, "userId", userId);
    }

    /**
     * A new patient record when healthInfoId is empty, else that record changed; sex "0" man, "1" woman.
     */
    public Observable<BaseData> saveDossier(String healthInfoId, String realName, String sex, String birthDate, String idcardNo,
                                            String relationship, String height, String weight, String familyHistory) {
        return request(BaseData.class, "saveDossier", "healthInfoId", healthInfoId, "realName", realName, "sex", sex,
                "birthDate", birthDate, "idcardNo", idcardNo, "relationship", relationship, "height", height, "weight", weight,
                "familyHistory", familyHistory);
    }

    public Observable<BaseData> updateHeartResult(String staticId) {
        // updateHeartResult and getHeartResult both name the record only by staticId.
        return request(BaseData.class, "updateHeartResult", "staticId", staticId);
    }

    public Observable<GetHeartResultData> getHeartResult(String staticId) {
        return request(GetHeartResultData.class, "getHeartResult", "staticId", staticId);
    }

    public Observable<HeartRateTimesData> getReadTimes(String userId) {
        return request(HeartRateTimesData.class, "getReadTimes", "userId", userId);
    }

    public Observable<BaseData> commitEcgTxt(String userId, String txtUrl, String healthInfoId, String measureTime,
                                             String staticId, String type) {
        return request(BaseData.class, "commitEcgTxt", "userId", userId, "txtUrl", txtUrl, "healthInfoId", healthInfoId,
                "measureTime", measureTime, "staticId", staticId, "type", type);
    }

    public Observable<SyncStepInfoData> syncStepInfo(String userId, String stepNumber, String endTime, String beginTime,
                                                     String stepType) {
        return request(SyncStepInfoData.class, "syncStepInfo", "userId", userId, "stepNumber", stepNumber,
                "endTime", endTime, "beginTime", beginTime, "stepType", stepType);
    }

    // ---- the fruit game

    public Observable<IntegralData<MagrateWalletBean>> getUserIntegral() {
        // A TypeToken subclass keeps the full generic type IntegralData<MagrateWalletBean> at run
        // time, which a plain class literal would lose, so the parser can build the nested wallet
        // bean.
        return request(new TypeToken<IntegralData<MagrateWalletBean>>() { }.getType(), "getUserIntegral");
    }

    public Observable<IntegralData<List<MgRankInfoBean>>> getIntegralDrawRecords() {
        // Here the token carries a List element type, so the data part is parsed as a list of
        // MgRankInfoBean.
        return request(new TypeToken<IntegralData<List<MgRankInfoBean>>>() { }.getType(), "getIntegralDrawRecords");
    }

    public Observable<IntegralData<MGDrawInfoBean>> integralDraw(String cost) {
        // cost is sent as the string given, not as a number.
        return request(new TypeToken<IntegralData<MGDrawInfoBean>>() { }.getType(), "integralDraw", "cost", cost);
    }

    // ---- doctors and inquiries

    public Observable<IHHomePageData> getHomePageData(String cityCode) {
        return request(IHHomePageData.class, "getHomePageData", "cityCode", cityCode);
    }

    public Observable<IHHomePageData.DataEntity> getRecommendDoctors(String cityCode, String districtCode) {
        // Parses straight into the nested DataEntity type instead of the full IHHomePageData.
        return request(IHHomePageData.DataEntity.class, "getRecommendDoctors", "cityCode", cityCode,
                "districtCode", districtCode);
    }

    public Observable<AllCityData> getAllCity() {
        return request(AllCityData.class, "getAllCity");
    }

    public Observable<SecondDepartData> getSecondDepartList(String departCode) {
        return request(SecondDepartData.class, "getSecondDepartList", "departCode", departCode);
    }

    public Observable<DoctorListData> getDepartmentDoctors(String departmentId, String subDepartmentId, int pageIndex, String keyword) {
        // pageIndex is an int and goes out as a JSON number, unlike the string page indexes of the
        // message and order lists.
        return request(DoctorListData.class, "getDepartmentDoctors", "departmentId", departmentId,
                "subDepartmentId", subDepartmentId, "pageIndex", pageIndex, "keyword", keyword);
    }

    public Observable<DoctorListData> getSearchDoctorList(int pageIndex, String keyword) {
        // Same int paging as getDepartmentDoctors, without the department keys.
        return request(DoctorListData.class, "getSearchDoctorList", "pageIndex", pageIndex, "keyword", keyword);
    }

    public Observable<IHMyDoctorData> getMyDoctorList(int pageIndex) {
        return request(IHMyDoctorData.class, "getMyDoctorList", "pageIndex", pageIndex);
    }

    public Observable<IHDoctorDetailData> getDoctorDetail(String doctorUserId) {
        return request(IHDoctorDetailData.class, "getDoctorDetail", "doctorUserId", doctorUserId);
    }

    public Observable<BaseData> changeAttention(String doctorUserId, String isAttention) {
        // isAttention is a string here, so the caller chooses its exact text.
        return request(BaseData.class, "changeAttention", "doctorUserId", doctorUserId, "isAttention", isAttention);
    }

    public Observable<BindDoctorData> bindDoctor(String doctorUserId) {
        return request(BindDoctorData.class, "bindDoctor", "doctorUserId", doctorUserId);
    }

    public Observable<SaveOrderData> saveOrder(String doctorId, String description, String dossierId, String productPrice,
                                               String serviceDuration, String expectTime, String departCode, String subDepartCode,
                                               String urgency, String type, String imageUrls, String fileSize, String limit) {
        // Thirteen pairs; imageUrls is sent as one string, so several picture addresses must
        // already be joined by the caller.
        return request(SaveOrderData.class, "saveOrder", "doctorId", doctorId, "description", description,
                "dossierId", dossierId, "productPrice", productPrice, "serviceDuration", serviceDuration,
                "expectTime", expectTime, "departCode", departCode, "subDepartCode", subDepartCode, "urgency", urgency,
                "type", type, "imageUrls", imageUrls, "fileSize", fileSize, "limit", limit);
    }

    public Observable<BaseRespone> submitAppointmentInquiry(String doctorUserId, String inquiryText, String archivesId, String price,
                                                            String serviceLength, String serviceStartTime, String firstDepartmentId,
                                                            String secondDepartmentId, String picture1, String picture2,
                                                            String picture3, String picture4, String picture5) {
        // Answers as BaseRespone; the five picture slots are separate keys, and unused ones passed
        // as null go out empty.
        return request(BaseRespone.class, "submitAppointmentInquiry", "doctorUserId", doctorUserId, "inquiryText", inquiryText,
                "archivesId", archivesId, "price", price, "serviceLength", serviceLength, "serviceStartTime", serviceStartTime,
                "firstDepartmentId", firstDepartmentId, "secondDepartmentId", secondDepartmentId, "picture1", picture1,
                "picture2", picture2, "picture3", picture3, "picture4", picture4, "picture5", picture5);
    }

    public Observable<Status<EvaluationContentData>> getEvaluationContent(String userId, String orderId, String type) {
        // Wrapped into a Status with status 1 for callers that read the Status form; the explicit
        // type argument keeps T as EvaluationContentData for the method reference.
        return this.<EvaluationContentData>request(EvaluationContentData.class, "getEvaluationContent", "userId", userId,
                "orderId", orderId, "type", type).map(AppClient::toStatus);
    }

    public Observable<Status<OrderInfoData>> submitEvaluation(String orderId, String userId, String doctorUserId, String score,
                                                              String tags, String content, String type) {
        // Same Status wrapping as getEvaluationContent, with OrderInfoData as the data.
        return this.<OrderInfoData>request(OrderInfoData.class, "submitEvaluation", "orderId", orderId, "userId", userId,
                "doctorUserId", doctorUserId, "score", score, "tags", tags, "content", content, "type", type)
                .map(AppClient::toStatus);
    }

    public Observable<BaseData> submitEvaluation(String doctorId, String orderId, String consultId, int medicalQuality,
                                                 int professionalSkill, int doctorAttitude, String evaluateType, String content) {
        // This overload sends the action "submitDoctorEvaluation", not "submitEvaluation"; its
        // three int scores are sent as JSON numbers.
        return request(BaseData.class, "submitDoctorEvaluation", "doctorId", doctorId, "orderId", orderId,
                "consultId", consultId, "medicalQuality", medicalQuality, "professionalSkill", professionalSkill,
                "doctorAttitude", doctorAttitude, "evaluateType", evaluateType, "content", content);
    }

    public Observable<WzDetailData> getWzDetail(String orderId) {
        return request(WzDetailData.class, "getWzDetail", "orderId", orderId);
    }

    public Observable<SaveCallData> saveCallInfo(String servePhone, String orderId, String orderType) {
        return request(SaveCallData.class, "saveCallInfo", "servePhone", servePhone, "orderId", orderId,
                "orderType", orderType);
    }

    // ---- family doctor, check-ups and home services

    public Observable<FamilyDoctorData> getFamilyDoctorHome(String userId, boolean isLogin) {
        // isLogin is a boolean and is sent as JSON true or false, not as a string.
        return request(FamilyDoctorData.class, "getFamilyDoctorHome", "userId", userId, "isLogin", isLogin);
    }

    public Observable<FamilyDoctorOrderInfoData> getFamilyDoctorOrderInfo(String orderId) {
        return request(FamilyDoctorOrderInfoData.class, "getFamilyDoctorOrderInfo", "orderId", orderId);
    }

    public Observable<BaseData> updateFamilyDoctorOrderState(String orderId, String status) {
        return request(BaseData.class, "updateFamilyDoctorOrderState", "orderId", orderId, "status", status);
    }

    public Observable<FamilyDoctorServiceRecordsData> getFamilyDoctorServiceRecords(String orderId) {
        return request(FamilyDoctorServiceRecordsData.class, "getFamilyDoctorServiceRecords", "orderId", orderId);
    }

    public Observable<MakeAppointmentData> makeAppointment(String userId, String userName, String roleCode, String serviceCode,
                                                           String subServiceCode, String price, String appointmentType,
                                                           String name, String phone, String idCard) {
        return request(MakeAppointmentData.class, "makeAppointment", "userId", userId, "userName", userName,
                "roleCode", roleCode, "serviceCode", serviceCode, "subServiceCode", subServiceCode, "price", price,
                "appointmentType", appointmentType, "name", name, "phone", phone, "idCard", idCard);
    }

    public Observable<MakeAppointmentDetailData> getMakeAppointmentDetail(String orderId, String type) {
        return request(MakeAppointmentDetailData.class, "getMakeAppointmentDetail", "orderId", orderId, "type", type);
    }

    public Observable<BaseData> confirmOrderReceived(String orderId, String userId) {
        return request(BaseData.class, "confirmOrderReceived", "orderId", orderId, "userId", userId);
    }

    public io.reactivex.Observable<ServiceItemData> getServiceItems(String roleCode, String serviceCode, String subServiceCode) {
        // For screens on RxJava 2: the request is built as usual and bridged by toRx2, so
        // subscribing on the RxJava 2 side starts it and disposing cancels its subscription.
        return toRx2(this.<ServiceItemData>request(ServiceItemData.class, "getServiceItems", "roleCode", roleCode,
                "serviceCode", serviceCode, "subServiceCode", subServiceCode));
    }

    public io.reactivex.Observable<DoctorWordData> getDoctorWords(String patientInfoId, String monitorId, String pageIndex, String pageSize) {
        // Bridged like getServiceItems; the paging arguments are strings here.
        return toRx2(this.<DoctorWordData>request(DoctorWordData.class, "getDoctorWords", "patientInfoId", patientInfoId,
                "monitorId", monitorId, "pageIndex", pageIndex, "pageSize", pageSize));
    }

    public Observable<FrjyAddedServiceData> getFrjyAddedService(String roleType, String serviceCode, String subServiceCode) {
        return request(FrjyAddedServiceData.class, "getFrjyAddedService", "roleType", roleType, "serviceCode", serviceCode,
                "subServiceCode", subServiceCode);
    }

    public Observable<SlowDieaseListData> getSlowDiseaseServiceList(String firstCode, boolean isLogin) {
        return request(SlowDieaseListData.class, "getSlowDiseaseServiceList", "firstCode", firstCode, "isLogin", isLogin);
    }

    public Observable<SlowDieaseOrderIdData> saveSlowDiseaseOrder(String userId, String orderId, String remarks, String archivesId,
                                                                  String servicePrice, String serviceTime, String firstCode,
                                                                  String secCode) {
        return request(SlowDieaseOrderIdData.class, "saveSlowDiseaseOrder", "userId", userId, "orderId", orderId,
                "remarks", remarks, "archivesId", archivesId, "servicePrice", servicePrice, "serviceTime", serviceTime,
                "firstCode", firstCode, "secCode", secCode);
    }

    // ---- patients and addresses

    public Observable<PatientListData> getPatientList(String userId) {
        return request(PatientListData.class, "getPatientList", "userId", userId);
    }

    /**
     * Answers with PatientListData, the same type as getPatientList.
     */
    public Observable<PatientListData> setDefaultPatient(String patientId, String userId) {
        return request(PatientListData.class, "setDefaultPatient", "patientId", patientId, "userId", userId);
    }

    public Observable<BaseData> deletePatient(String patientId) {
        return request(BaseData.class, "deletePatient", "patientId", patientId);
    }

    public Observable<ConsigneAddressListData> getAddressList(String userId) {
        return request(ConsigneAddressListData.class, "getAddressList", "userId", userId);
    }

    public Observable<ConsigneAddressListData> getConsigneAddressList(String userId) {
        // Same answer type as getAddressList, under a different action.
        return request(ConsigneAddressListData.class, "getConsigneAddressList", "userId", userId);
    }

    /**
     * A new address when caId is empty, else that address changed.
     */
    public Observable<BaseData> saveAddress(String caId, String userRealName, String mobile, String province, String city,
                                            String district, String cityCode, String detailAddress, String doorPlate,
                                            String latitude, String longitude) {
        return request(BaseData.class, "saveAddress", "caId", caId, "userRealName", userRealName, "mobile", mobile,
                "province", province, "city", city, "district", district, "cityCode", cityCode, "detailAddress", detailAddress,
                "doorPlate", doorPlate, "latitude", latitude, "longitude", longitude);
    }

    public Observable<BaseData> deleteAddress(String addressId) {
        return request(BaseData.class, "deleteAddress", "addressId", addressId);
    }

    public Observable<BaseData> createOrder(String roleCode, String serviceCode, String subServiceCode, String price,
                                            String appointmentTime, String address, String contactName, String contactPhone,
                                            String remark, String patientId, String voucherId) {
        return request(BaseData.class, "createOrder", "roleCode", roleCode, "serviceCode", serviceCode,
                "subServiceCode", subServiceCode, "price", price, "appointmentTime", appointmentTime, "address", address,
                "contactName", contactName, "contactPhone", contactPhone, "remark", remark, "patientId", patientId,
                "voucherId", voucherId);
    }

    // ---- orders, medicine and payment

    public Observable<OrderTypeData> getOrderTypes() {
        return request(OrderTypeData.class, "getOrderTypes");
    }

    public Observable<TzOrderData> getTzOrderList(String orderType, String orderStatus, String pageIndex, String pageSize) {
        // Order type, status and paging are all sent as strings.
        return request(TzOrderData.class, "getTzOrderList", "orderType", orderType, "orderStatus", orderStatus,
                "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public Observable<PracticeOrderData> getPracticeOrderList(String pageIndex, String pageSize) {
        return request(PracticeOrderData.class, "getPracticeOrderList", "pageIndex", pageIndex, "pageSize", pageSize);
    }

    public Observable<MedicineDetailsData> getMedicineDetails(String medicineId) {
        return request(MedicineDetailsData.class, "getMedicineDetails", "medicineId", medicineId);
    }

    public Observable<MedicineOrderInfoData> getMedicineOrderDetail(String orderId, String prescriptionId) {
        return request(MedicineOrderInfoData.class, "getMedicineOrderDetail", "orderId", orderId,
                "prescriptionId", prescriptionId);
    }

    public Observable<BaseData> cancelMedicineOrder(String prescriptionId) {
        return request(BaseData.class, "cancelMedicineOrder", "prescriptionId", prescriptionId);
    }

    public Observable<BaseData> confirmMedicineReceipt(String prescriptionId) {
        return request(BaseData.class, "confirmMedicineReceipt", "prescriptionId", prescriptionId);
    }

    public Observable<PrescriptionInfoData> getPrescriptionInfo(String orderId, String prescriptionId) {
        return request(PrescriptionInfoData.class, "getPrescriptionInfo", "orderId", orderId, "prescriptionId", prescriptionId);
    }

    public Observable<SaveMedicineOrderData> saveMedicineOrder(String prescriptionId, String totalFee, String expressPrice,
                                                               String addressId, String appointmentTime, String appointmentDay,
                                                               String remark) {
        // The amounts totalFee and expressPrice go as the strings given, with no rounding or
        // formatting here.
        return request(SaveMedicineOrderData.class, "saveMedicineOrder", "prescriptionId", prescriptionId,
                "totalFee", totalFee, "expressPrice", expressPrice, "addressId", addressId,
                "appointmentTime", appointmentTime, "appointmentDay", appointmentDay, "remark", remark);
    }

    public Observable<TzVoucherData> getVoucherList(String type, String pageIndex, String pageSize, String orderType,
                                                    String orderId, String amount) {
        return request(TzVoucherData.class, "getVoucherList", "type", type, "pageIndex", pageIndex, "pageSize", pageSize,
                "orderType", orderType, "orderId", orderId, "amount", amount);
    }

    public Observable<PayChannelData> getPayChannels() {
        return request(PayChannelData.class, "getPayChannels");
    }

    public Observable<ChargeData> submitPayment(String payAmount, String payType, String orderId, String orderType,
                                                String voucherId) {
        // The amount and the voucher travel as strings; a null voucherId goes out as an empty
        // string.
        return request(ChargeData.class, "submitPayment", "payAmount", payAmount, "payType", payType, "orderId", orderId,
                "orderType", orderType, "voucherId", voucherId);
    }

    /**
     * The balance and the cash flows of one kind: "0" all, "1" top-ups, "2" orders, "3" prizes,
     * "4" refunds.
     */
    public Observable<CashFlowData> getCashFlowList(String type) {
        return request(CashFlowData.class, "getCashFlowList", "type", type);
    }

    public Observable<PayStatusData> getPayStatus(String tradeNo, String payType, String orderType, String orderId) {
        // Takes the trade number together with the pay type and order keys; all four are strings.
        return request(PayStatusData.class, "getPayStatus", "tradeNo", tradeNo, "payType", payType, "orderType", orderType,
                "orderId", orderId);
    }

    /**
     * Answers are read as text for the TypedString requests and with Gson for everything else,
     * such as the upload answer.
     */
    static class ResponseConverter implements Converter {

        /**
         * One Gson converter is reused for every non-text answer and for every request body.
         */
        private final GsonConverter gsonConverter = new GsonConverter(new Gson());

        @Override
        public Object fromBody(TypedInput body, Type type) throws ConversionException {
            // Compares the Type by identity, so only the exact TypedString.class is read as text;
            // any other type, including a generic type, goes to Gson.
            if (type != TypedString.class) {
                return gsonConverter.fromBody(body, type);
            }
            try {
                // The body is read fully into memory and decoded as UTF-8, whatever charset the
                // response declares.
                InputStream in = body.in();
                try {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int n;
                    // read returns -1 at the end of the stream and may return fewer than 4096
                    // bytes per call, which is why exactly n bytes are written each time.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    return new TypedString(new String(out.toByteArray(), "UTF-8"));
                } finally {
                    // Closed in finally, so the stream is released even when reading fails.
                    in.close();
                }
            } catch (IOException e) {
                // An IOException while reading becomes a ConversionException, the only checked
                // exception fromBody may throw.
                throw new ConversionException(e);
            }
        }

        @Override
        public TypedOutput toBody(Object object) {
            // Request bodies built by this converter are always written by Gson.
            return gsonConverter.toBody(object);
        }
    }
}
