/*
 * Generic reply envelope holding a numeric status code, a message and a typed payload, filled
 * through setters and read through getters.
 */
package com.obsator.apkpark;

/**
 * Server reply: code 2000 is success, 9999 an error, 801 to 803 ask for a confirmation.
 */
public class Result<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // The payload's own toString is used, and a null msg or data prints as "null".
        return "Result{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
