/*
 * Turns a JSON reply such as {"reply_num":"2","info":[{"url":"..."}]} into an Endpoint, with
 * reply_num as label and the first info item's url as url.
 */
package com.customer.feedback.sdk.parser;

import com.customer.feedback.sdk.model.Endpoint;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyParser {
    /**
     * 解析reply_num字段,对应Endpoint.label
     * info中第一项的url填充到Endpoint.url中,json格式
     *
     * @return Endpoint,永远不为null
     */
    public static Endpoint parseReply(String replyNum) {
        Endpoint lr = new Endpoint();
        if (null == replyNum) {
            return fillDefaultReply(lr);
        }

        try {
            JSONObject obj = new JSONObject(replyNum);
            String num = obj.getString("reply_num");
            JSONArray arr = obj.getJSONArray("info");
            lr.label = num;
            // An empty info array resets label to "0", discarding the reply_num just read.
            if (arr == null || arr.length() < 1) {
                return fillDefaultReply(lr);
            }

            JSONObject data = arr.getJSONObject(0);
            String url = data.getString("url");
            lr.url = url;
            return lr;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached after any parse error, including a missing key; it overwrites any label already
        // set.
        return fillDefaultReply(lr);
    }

    // 返回一个默认值
    private static Endpoint fillDefaultReply(Endpoint endpoint) {
        endpoint.label = "0";
        endpoint.url = "null";
        return endpoint;
    }

}
