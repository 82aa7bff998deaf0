/*
 * Pairs an int status with a WordBookInfoEntity in a Body subtype and is made Serializable. The
 * nested entity must therefore be serializable too, which WordBookInfoEntity declares.
 */
package com.alsatia.ncee.model.response;

import com.alsatia.ncee.model.base.Body;

import java.io.Serializable;

public class WookBookStatusEntity extends Body<WookBookStatusEntity> implements Serializable {

    private int status;
    private WordBookInfoEntity userCEEWordBook;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public WordBookInfoEntity getUserCEEWordBook() {
        return userCEEWordBook;
    }

    public void setUserCEEWordBook(WordBookInfoEntity userCEEWordBook) {
        this.userCEEWordBook = userCEEWordBook;
    }

}
