package com.alsatia.wordbook_module;

/**
 * Word-book URLs. A request URL is BASE_URL_WORDBOOKS + userWordBookID + FIND_TASKS (or
 * GET_FA_STAT_IN_P2); the last two also tell WordBookActivity which launch options to build.
 */
public class WordBookConstant {
    public static final String BASE_URL_WORDBOOKS = "https://app.vocab-service.example/userWordBooks/";
    public static final String FIND_TASKS = "/findTasks";
    public static final String GET_FA_STAT_IN_P2 = "/getFAStatInP2";
}
