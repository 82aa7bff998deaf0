/*
 * Keeps the chosen indexes as one String; it is stored unparsed, so splitting it is up to readers.
 */
package com.alsatia.ncee.model.request;

public class SaveConvKeyLabelChoiceData {
    private String indexs;//all true chocies eg:  0|2|4|6

    public String getIndexs() {
        return indexs;
    }

    public void setIndexs(String indexs) {
        this.indexs = indexs;
    }
}
