package com.customer.feedback.sdk.model;

/**
 * 问题数量查询的结果：data 为 true 表示有待查看的问题
 */
public class QuestionNumberModel {
    public boolean data;
}
