package unnamed;

/**
 * App-wide configuration: the account service's URLs, the key the validate-code request is signed
 * with, and the display names of the service, subject and exercise codes.
 */
public class AppConfig {

    private static final String ACCOUNT_HOST = "https://api.example";

    /** Password login: {UserCredential, Password}. */
    public static final String LOGIN_URL = ACCOUNT_HOST + "/account/login";
    /** Register with phone and validate code: {Type, CellPhone, ValidateCode}. */
    public static final String REGISTER_URL = ACCOUNT_HOST + "/account/register";
    /** Sends an SMS validate code: {Type, CellPhone, TimeStamp, Sign}. */
    public static final String SEND_VALIDATE_CODE_URL = ACCOUNT_HOST + "/account/sendValidateCode";
    /** Checks a validate code before the password is reset: {Type, CellPhone, ValidateCode}. */
    public static final String CHECK_VALIDATE_CODE_URL = ACCOUNT_HOST + "/account/checkValidateCode";
    /** SMS login: {CellPhone, ValidateCode}. */
    public static final String VALIDATE_LOGIN_URL = ACCOUNT_HOST + "/account/validateLogin";
    /** Key of the validate-code request signature. */
    public static final String SIGN_KEY = "ncee-sms-sign-key";

    public static final String refreshUrl = ACCOUNT_HOST + "/account/refreshToken";
    public static final String updatePwdUrl = ACCOUNT_HOST + "/account/updatePwd";
    public static final String uploadTokenUrl = ACCOUNT_HOST + "/account/uploadToken";
    public static final String userInfoUrl = ACCOUNT_HOST + "/account/userInfo";

    /** Exercise names by practice type (the types ActivityNavigator opens). */
    private static final String[] EXERCISE_NAMES = {
            "",
            "单词听写",   // 1 WordDicActivity
            "单词听译",   // 2 WordTransActivity
            "句子填充",   // 3 SenFillActivity
            "短对话训练", // 4 ShortConvActivity
            "长对话训练", // 5 LongConvActivity
            "单项选择",   // 6 GraChoiceActivity
            "语法填空",   // 7 GraFillActivity
            "短文改错",   // 8 ErrorFindActivity
            "单词拼写",   // 9 WordSpellActivity
            "仿写造句",   // 10 SenImitationActivity
            "遣词造句",   // 11 ConstructionActivity
            "真题训练",   // 12 WritingActivity
            "句子分析",   // 13 SenAnalysisActivity
            "段落训练",   // 14 SectionTrainActivity
            "文章训练",   // 15 ArticleTrainActivity
            "完形训练",   // 16 ClozeTestActivity
            "七选五",     // 17 SenClozeActivity
            "词汇",       // 18 VocabularyActivity
    };

    /**
     * Name of a service level ("P90" -> "90分").
     */
    public static String getClassLevelName(String serviceId) {
        if ("P90".equals(serviceId)) {
            return "90分";
        } else if ("P120".equals(serviceId)) {
            return "120分";
        } else if ("P150".equals(serviceId)) {
            return "150分";
        }
        return "";
    }

    /**
     * Name of a subject by its study type ("VOC" -> "词汇").
     */
    public static String getSubjectName(String studyType) {
        if (studyType == null) {
            return "";
        }
        switch (studyType) {
            case "VOC":
                return "词汇";
            case "LIS":
                return "听力";
            case "RID":
                return "阅读";
            case "GRA":
                return "语法";
            case "WRI":
                return "写作";
            default:
                return "";
        }
    }

    /**
     * Name of an exercise by its practice type.
     */
    public static String getSubjectName(int practiceType) {
        return getExerciseName(practiceType);
    }

    /**
     * Name of an exercise by its practice type (1 -> "单词听写").
     */
    public static String getExerciseName(int practiceType) {
        if (practiceType > 0 && practiceType < EXERCISE_NAMES.length) {
            return EXERCISE_NAMES[practiceType];
        }
        return "";
    }

    /**
     * Name of a group of exercises by its study type.
     */
    public static String getExerciseName(String studyType) {
        return getSubjectName(studyType);
    }
}
