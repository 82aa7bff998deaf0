/*
 * A serializable holder for a list of WordBookInfo entries. The list starts empty, so the getter
 * returns non-null unless the setter was given null.
 */
package com.alsatia.wordbook_module.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserWordBooksList implements Serializable {
    private List<WordBookInfo> UserWordBookList;

    public UserWordBooksList() {
        this.UserWordBookList = new ArrayList();
    }

    public List<WordBookInfo> getUserWordBookList() {
        return this.UserWordBookList;
    }

    public void setUserWordBookList(List<WordBookInfo> userWordBookList) {
        this.UserWordBookList = userWordBookList;
    }
}
