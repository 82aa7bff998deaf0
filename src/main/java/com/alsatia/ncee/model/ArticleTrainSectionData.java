/*
 * Plain holder for one section of a training article: its title, its text, the render mode used by
 * ArticleTrainTextView, and the positions of words to mark. Fields are set and read only through
 * the accessors, with no checks or defaults, so unset fields are null.
 */
package com.alsatia.ncee.model;

import com.alsatia.ncee.ui.view.ArticleTrainTextView;

import java.util.List;

/**
 * Description: 安置练习每段的数据结构
 */

public class ArticleTrainSectionData {
    private String title;      // 标题
    private String sectionStr;
    private ArticleTrainTextView.RenderMode mode;
    private List<Integer> markWordIndex;  // 加粗单词在文章中的索引值

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSectionStr() {
        return sectionStr;
    }

    public void setSectionStr(String sectionStr) {
        this.sectionStr = sectionStr;
    }

    public ArticleTrainTextView.RenderMode getMode() {
        return mode;
    }

    public void setMode(ArticleTrainTextView.RenderMode mode) {
        this.mode = mode;
    }

    public List<Integer> getMarkWordIndex() {
        return markWordIndex;
    }

    public void setMarkWordIndex(List<Integer> markWordIndex) {
        this.markWordIndex = markWordIndex;
    }
}
