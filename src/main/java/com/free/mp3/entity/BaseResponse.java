/*
 * Read-only wrapper of a status code, a message and a payload of type T. It has no setters or
 * constructor, so its fields can only be filled reflectively, as a JSON library does.
 */
package com.free.mp3.entity;

/**
 * Envelope of every backend reply. Field names match the JSON keys; ResponseToDataMapper passes
 * data on only when status is 1.
 */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
