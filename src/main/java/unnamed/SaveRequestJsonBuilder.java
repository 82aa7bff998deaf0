/*
 * Turns the values a screen collects into the JSON request bodies the app sends for saving
 * answers, progress, schedules, orders, addresses and coupon checks. Each method follows the same
 * path: fill one request model object through its setters, then serialize it with a new Gson
 * instance and return the string. No state is kept between calls, and the methods do not depend on
 * one another, so they can be called in any order. The JSON field names come from the model
 * classes, not from this file.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alsatia.ncee.model.request.CheckCodeData;
import com.alsatia.ncee.model.request.CreateOrUpdateData;
import com.alsatia.ncee.model.request.CreateUserScheduleData;
import com.alsatia.ncee.model.request.DeliveryInfo;
import com.alsatia.ncee.model.request.ElapsedSecData;
import com.alsatia.ncee.model.request.MeasureRequestSaveData;
import com.alsatia.ncee.model.request.Orders;
import com.alsatia.ncee.model.request.OrdersSettlementRequestData;
import com.alsatia.ncee.model.request.SaveArticleTrainData;
import com.alsatia.ncee.model.request.SaveClozeTestData;
import com.alsatia.ncee.model.request.SaveConvKeyLabelData;
import com.alsatia.ncee.model.request.SaveConvKeyWordsData;
import com.alsatia.ncee.model.request.SaveErrorFindData;
import com.alsatia.ncee.model.request.SaveFamiliarityData;
import com.alsatia.ncee.model.request.SaveGraChoiceData;
import com.alsatia.ncee.model.request.SaveGraFillAnswerData;
import com.alsatia.ncee.model.request.SaveLongConvData;
import com.alsatia.ncee.model.request.SaveSenAnalysisAnswerJsonData;
import com.alsatia.ncee.model.request.SaveSenFillData;
import com.alsatia.ncee.model.request.SaveShortConvData;
import com.alsatia.ncee.model.request.SaveVocStatusData;
import com.alsatia.ncee.model.request.SaveWordDicData;
import com.alsatia.ncee.model.request.SaveWordTransData;
import com.alsatia.ncee.model.request.SectionTrainSaveJsonData;
import com.alsatia.ncee.model.request.WriteSaveJsonData;
import com.alsatia.ncee.model.response.ErrorFindUserAnswerData;

import java.util.List;

/**
 * saveJson 测试保存
 */
public class SaveRequestJsonBuilder {

    /**
     * GraChoice
     *
     * @return saveJson
     */
    public static String buildGraChoiceSaveJson(String groupID, String sysID, String questID, int elapsedSec) {
        // A default Gson is created on each call. It writes compact JSON and leaves out fields
        // whose value is null, so a null argument is dropped from the output rather than written
        // as null.
        Gson gson = new Gson();
        SaveGraChoiceData saveGraChoiceData = new SaveGraChoiceData();
        saveGraChoiceData.setSysID(sysID);
        saveGraChoiceData.setElapsedSec(elapsedSec);
        // The argument named questID is what goes into setUserAnswer, so its value is serialized
        // as this model's answer field.
        saveGraChoiceData.setUserAnswer(questID);
        saveGraChoiceData.setGroupID(groupID);
        return gson.toJson(saveGraChoiceData);
    }

    /**
     * WordDic
     *
     * @return saveJson
     */
    public static String buildWordDicSaveJson(String groupID, String sysID, String userAnswer, int lisTime, int elapsedSec) {
        Gson gson = new Gson();
        SaveWordDicData saveWordDicData = new SaveWordDicData();
        saveWordDicData.setGroupID(groupID);
        saveWordDicData.setSysID(sysID);
        saveWordDicData.setElapsedSec(elapsedSec);
        // The parameter lisTime is stored through setLisTimes; the same mapping is used in the
        // WordTrans, SenFill, ShortConv and LongConv builders.
        saveWordDicData.setLisTimes(lisTime);
        saveWordDicData.setUserAnswer(userAnswer);
        return gson.toJson(saveWordDicData);
    }

    /**
     * WordTrans
     *
     * @return saveJson
     */
    public static String buildWordTransSaveJson(String groupID, String sysID, String userAnswer, int lisTime, int elapsedSec) {
        Gson gson = new Gson();
        SaveWordTransData saveWordTransData = new SaveWordTransData();
        saveWordTransData.setGroupID(groupID);
        saveWordTransData.setSysID(sysID);
        saveWordTransData.setElapsedSec(elapsedSec);
        saveWordTransData.setLisTimes(lisTime);
        saveWordTransData.setUserAnswer(userAnswer);
        return gson.toJson(saveWordTransData);
    }

    /**
     * SenFill
     *
     * @return saveJson
     */
    public static String buildSenFillSaveJson(String groupID, String sysID, List<String> userAnswer, int lisTime, int elapsedSec) {
        Gson gson = new Gson();
        SaveSenFillData saveSenFillData = new SaveSenFillData();
        saveSenFillData.setGroupID(groupID);
        saveSenFillData.setSysID(sysID);
        saveSenFillData.setElapsedSec(elapsedSec);
        saveSenFillData.setLisTimes(lisTime);
        // The answer list is serialized as a JSON array in list order, and an empty list becomes
        // []. toJson runs before the method returns, so changing the list afterwards does not
        // alter the returned string.
        saveSenFillData.setUserAnswer(userAnswer);
        return gson.toJson(saveSenFillData);
    }

    /**
     * ShortConv
     *
     * @return saveJson
     */
    public static String buildShortConvSaveJson(String groupID, String sysID, String userAnswer, int lisTime, int elapsedSec) {
        Gson gson = new Gson();
        SaveShortConvData saveShortConvData = new SaveShortConvData();
        saveShortConvData.setGroupID(groupID);
        saveShortConvData.setSysID(sysID);
        saveShortConvData.setElapsedSec(elapsedSec);
        saveShortConvData.setLisTimes(lisTime);
        saveShortConvData.setUserAnswer(userAnswer);
        return gson.toJson(saveShortConvData);
    }

    /**
     * LongConv
     *
     * @return saveJson
     */
    public static String buildLongConvSaveJson(String groupID, String sysID, List<String> userAnswer, int lisTime, int elapsedSec) {
        Gson gson = new Gson();
        SaveLongConvData saveLongConvData = new SaveLongConvData();
        saveLongConvData.setGroupID(groupID);
        saveLongConvData.setSysID(sysID);
        saveLongConvData.setElapsedSec(elapsedSec);
        saveLongConvData.setLisTimes(lisTime);
        saveLongConvData.setUserAnswer(userAnswer);
        return gson.toJson(saveLongConvData);
    }

    /**
     * ConvKeyWords
     *
     * @return saveJson
     */
    public static String buildConvKeyWordsSaveJson(String groupID, String sysID, List<SaveConvKeyLabelData> userLabel, int elapsedSec) {
        Gson gson = new Gson();
        SaveConvKeyWordsData saveConvKeyWordsData = new SaveConvKeyWordsData();
        saveConvKeyWordsData.setGroupID(groupID);
        saveConvKeyWordsData.setSysID(sysID);
        // Each SaveConvKeyLabelData element is serialized as a nested JSON object inside the label
        // array.
        saveConvKeyWordsData.setUserLabel(userLabel);
        saveConvKeyWordsData.setElapsedSec(elapsedSec);
        return gson.toJson(saveConvKeyWordsData);
    }

    /**
     * GraFill
     *
     * @return saveJson
     */
    public static String buildGraFillSaveJson(String groupID, String sysID, List<String> userAnswer, int elapsedSec) {
        Gson gson = new Gson();
        SaveGraFillAnswerData saveGraFillAnswerData = new SaveGraFillAnswerData();
        saveGraFillAnswerData.setGroupID(groupID);
        saveGraFillAnswerData.setSysID(sysID);
        saveGraFillAnswerData.setUserAnswer(userAnswer);
        saveGraFillAnswerData.setElapsedSec(elapsedSec);
        return gson.toJson(saveGraFillAnswerData);
    }

    /**
     * ErrorFind
     *
     * @return saveJson
     */
    public static String buildErrorFindSaveJson(String groupID, String sysID, List<ErrorFindUserAnswerData> userAnswer, int elapsedSec) {
        Gson gson = new Gson();
        SaveErrorFindData saveErrorFindData=new SaveErrorFindData();
        saveErrorFindData.setGroupID(groupID);
        saveErrorFindData.setSysID(sysID);
        // Each ErrorFindUserAnswerData element becomes a nested object, and that type comes from
        // the response models package.
        saveErrorFindData.setUserAnswer(userAnswer);
        saveErrorFindData.setElapsedSec(elapsedSec);
        return gson.toJson(saveErrorFindData);
    }

    /**
     * SenAnalysis
     *
     * @return saveJson
     */
    public static String buildSenAnalysisSaveJson(String groupID, String sysID, String userAnswer, int elapsedSec) {
        Gson gson = new Gson();
        SaveSenAnalysisAnswerJsonData saveSenAnalysisAnswerJsonData=new SaveSenAnalysisAnswerJsonData();
        saveSenAnalysisAnswerJsonData.setGroupID(groupID);
        saveSenAnalysisAnswerJsonData.setSysID(sysID);
        saveSenAnalysisAnswerJsonData.setUserAnswer(userAnswer);
        saveSenAnalysisAnswerJsonData.setElapsedSec(elapsedSec);
        return gson.toJson(saveSenAnalysisAnswerJsonData);
    }

    /**
     * Write
     *
     * @return saveJson
     */
    public static String buildWriteSaveJson(String groupID, String sysID, String userAnswer, int userAction, int elapsedSec) {
        Gson gson = new Gson();
        WriteSaveJsonData writeSaveJsonData=new WriteSaveJsonData();
        writeSaveJsonData.setGroupID(groupID);
        writeSaveJsonData.setSysID(sysID);
        writeSaveJsonData.setUserAnswer(userAnswer);
        writeSaveJsonData.setElapsedSec(elapsedSec);
        // userAction is an int flag passed straight through; this builder gives no meaning to its
        // values.
        writeSaveJsonData.setUserAction(userAction);
        return gson.toJson(writeSaveJsonData);
    }

    /**
     * SectionTrain
     *
     * @return saveJson
     */
    public static String buildSectionTrainSaveJson(String groupID, String sysID, String userAnswer, int stepType, int elapsedSec){
        Gson gson = new Gson();
        SectionTrainSaveJsonData sectionTrainSaveJsonData=new SectionTrainSaveJsonData();
        sectionTrainSaveJsonData.setGroupID(groupID);
        sectionTrainSaveJsonData.setSysID(sysID);
        sectionTrainSaveJsonData.setUserAnswer(userAnswer);
        sectionTrainSaveJsonData.setElapsedSec(elapsedSec);
        // stepType is stored unchanged so the save request records which step of the section
        // training the answer belongs to.
        sectionTrainSaveJsonData.setStepType(stepType);
        return gson.toJson(sectionTrainSaveJsonData);
    }

    /**
     * ArticleTrain
     *
     * @return saveJson
     */
    public static String buildArticleTrainSaveJson(String groupID, String sysID,int stepType, String userAnswer, String userLabel,int elapsedSec){
        Gson gson = new Gson();
        SaveArticleTrainData saveArticleTrainData=new SaveArticleTrainData();
        saveArticleTrainData.setGroupID(groupID);
        saveArticleTrainData.setSysID(sysID);
        saveArticleTrainData.setStepType(stepType);
        saveArticleTrainData.setUserAnswer(userAnswer);
        // TextUtils.isEmpty is true for both null and "", so either one becomes a single space,
        // while any other label passes through unchanged. For example null → " ", "" → " ", "ab" →
        // "ab". Because the value is never null, the label field always appears in the JSON, since
        // Gson would otherwise leave out a null.
        userLabel=TextUtils.isEmpty(userLabel)?" ":userLabel;
        saveArticleTrainData.setUserLabel(userLabel);
        saveArticleTrainData.setElapsedSec(elapsedSec);
        return gson.toJson(saveArticleTrainData);
    }

    /**
     * ClozeTest
     *
     * @return saveJson
     */
    public static String buildClozeTestSaveJson(String groupID, String sysID, String userAnswer, String userMark,  int elapsedSec){
        Gson gson = new Gson();
        SaveClozeTestData saveClozeTestData=new SaveClozeTestData();
        saveClozeTestData.setGroupID(groupID);
        saveClozeTestData.setSysID(sysID);
        saveClozeTestData.setUserAnswer(userAnswer);
        // The mark string is stored next to the answer with no check; a null mark is left out of
        // the JSON.
        saveClozeTestData.setUserMark(userMark);
        saveClozeTestData.setElapsedSec(elapsedSec);
        return gson.toJson(saveClozeTestData);
    }

    /**
     * VocStatus
     *
     * @return saveJson
     */
    public static String buildVocStatusSaveJson(String groupID, String sysID,int practiceType,int elapsedSec){
        Gson gson = new Gson();
        SaveVocStatusData saveVocStatusData=new SaveVocStatusData();
        saveVocStatusData.setGroupID(groupID);
        saveVocStatusData.setSysID(sysID);
        // practiceType is passed through as an int; this builder does not check its range.
        saveVocStatusData.setPracticeType(practiceType);
        saveVocStatusData.setElapsedSec(elapsedSec);
        return gson.toJson(saveVocStatusData);
    }

    /**
     * Familiarity
     *
     * @return saveJson
     */
    public static String buildFamiliaritySaveJson(String taskID, String groupID, int practiceType, String sysID, String wordId, int oldF,int newF){
        Gson gson = new Gson();
        SaveFamiliarityData saveFamiliarityData=new SaveFamiliarityData();
        saveFamiliarityData.setTaskID(taskID);
        saveFamiliarityData.setGroupID(groupID);
        saveFamiliarityData.setPracticeType(practiceType);
        saveFamiliarityData.setSysID(sysID);
        saveFamiliarityData.setWordID(wordId);
        // The old and new familiarity values are both sent so the request carries the change. For
        // example oldF 1 and newF 2 record a move from 1 to 2; no ordering between them is
        // enforced here.
        saveFamiliarityData.setOldF(oldF);
        saveFamiliarityData.setNewF(newF);
        return gson.toJson(saveFamiliarityData);
    }

    /**
     * MeasureSaveJsonData
     *
     * @return saveJson
     */
    public static String buildMeasureSaveJson(String studyType, String sysQuestID, long elapsedSec, String userAnswer, int stepType) {
        Gson gson = new Gson();
        MeasureRequestSaveData measureRequestSaveData=new MeasureRequestSaveData();
        // Unlike the other save builders, elapsed time here is a long, so values beyond the int
        // range serialize exactly.
        measureRequestSaveData.setElapsedSec(elapsedSec);
        measureRequestSaveData.setStudyType(studyType);
        measureRequestSaveData.setSysQuestID(sysQuestID);
        measureRequestSaveData.setUserAnswer(userAnswer);
        measureRequestSaveData.setStepType(stepType);
        return gson.toJson(measureRequestSaveData);
    }

    /**
     * CreateUserScheduleData
     *
     * @return json
     */
    public static String buildUserScheduleJson(String measureID, int testCycle, int version) {
        Gson gson = new Gson();
        CreateUserScheduleData createUserScheduleData=new CreateUserScheduleData();
        createUserScheduleData.setMeasureID(measureID);
        createUserScheduleData.setTestCycle(testCycle);
        // version is a plain int sent along with the measure id and test cycle; no checks are done
        // on any of them.
        createUserScheduleData.setVersion(version);
        return gson.toJson(createUserScheduleData);
    }

    /**
     * OrdersSettlementRequestData
     *
     * @return json
     */
    public static String buildSettlementJson(String serviceId, String couponCode, int userAddressID) {
        Gson gson = new Gson();
        OrdersSettlementRequestData ordersSettlementRequestData=new OrdersSettlementRequestData();
        // A null couponCode is left out of the JSON, so a settlement with no coupon omits that
        // field instead of sending null.
        ordersSettlementRequestData.setCouponCode(couponCode);
        ordersSettlementRequestData.setServiceID(serviceId);
        ordersSettlementRequestData.setUserAddressID(userAddressID);
        return gson.toJson(ordersSettlementRequestData);
    }

    /**
     * CreateOrUpdateData
     *
     * @return json
     */
    public static String buildAddressJson(int userAddressID, String consignee, String phoneNumber, int selectedStreetId, String address) {
        Gson gson = new Gson();
        CreateOrUpdateData createOrUpdateData=new CreateOrUpdateData();
        createOrUpdateData.setAddress(address);
        createOrUpdateData.setConsignee(consignee);
        createOrUpdateData.setPhoneNumber(phoneNumber);
        // selectedStreetId is stored as the model's streetID. The userAddressID argument is sent
        // as is, and this builder does not decide between create and update.
        createOrUpdateData.setStreetID(selectedStreetId);
        createOrUpdateData.setUserAddressID(userAddressID);
        return gson.toJson(createOrUpdateData);
    }

    /**
     * Orders
     *
     * @return json
     */
    public static String buildOrderJson(String productId, String couponCode, String payInvoker, DeliveryInfo deliveryInfo) {
        Gson gson = new Gson();
        Orders orders=new Orders();
        orders.setProductID(productId);
        orders.setCouponCode(couponCode);
        orders.setPayInvoker(payInvoker);
        // deliveryInfo is serialized as a nested object, and if it is null the whole delivery
        // block is left out.
        orders.setDeliveryInfo(deliveryInfo);
        return gson.toJson(orders);
    }

    /**
     * CheckCodeData
     *
     * @return json
     */
    public static String buildCheckCodeJson(String productID, String couponTemplateCode) {
        Gson gson = new Gson();
        CheckCodeData checkCodeData=new CheckCodeData();
        checkCodeData.setProductID(productID);
        // Both codes are copied unchanged; empty strings are kept as "" because only null fields
        // are dropped.
        checkCodeData.setCouponTemplateCode(couponTemplateCode);
        return gson.toJson(checkCodeData);
    }

    /**
     * Builds a body holding only the elapsed seconds, for requests that report time spent without
     * any answer data.
     */
    public static String buildElapsedSecJson(int elapsedSec){
        Gson gson = new Gson();
        ElapsedSecData elapsedSecData = new ElapsedSecData();
        elapsedSecData.setElapsedSec(elapsedSec);
        return gson.toJson(elapsedSecData);
    }

}
