package unnamed;

/**
 * 单词分隔正则表达式
 */
public class WordSeparatorPattern {

    /**
     * 单词分隔符正则表达式
     * @return 正则表达
     */
    public static String wordSeparatorRegex(){
        // One or more characters that are not letters, digits, _, $, apostrophes or hyphens count
        // as a separator, so contractions and hyphenated words stay whole.
        return "[^A-Za-z0-9_$’'-]+";
    }
}
