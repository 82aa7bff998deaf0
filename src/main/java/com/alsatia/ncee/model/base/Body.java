package com.alsatia.ncee.model.base;

import com.google.gson.Gson;

/**
 * Envelope of every server answer: {"code": 0, "message": "…", "data": …}; code 0 is success.
 * Response models extend Body of themselves, so data holds the same type as the envelope.
 * ResponseCallback delivers the inner data in place of the envelope, with code and message copied
 * onto it and its data pointing at itself, so getData() on a delivered model gives the payload.
 */
public class Body<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * The payload as the given type; a payload that Gson left untyped (raw Body) is converted.
     */
    public <D> D getData(Class<D> type) {
        if (data == null || type.isInstance(data)) {
            return type.cast(data);
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(data), type);
    }
}
