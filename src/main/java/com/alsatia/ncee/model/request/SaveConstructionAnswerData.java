/*
 * Holds one private int, code, that no method here reads or sets.
 */
package com.alsatia.ncee.model.request;

public class SaveConstructionAnswerData {

    private int code;

}
