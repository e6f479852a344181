/*
 * Asks the server for the question-number flag on a new background thread and reports it through a
 * Handler. The thread calls NetworkManager.SendAndWaitResponse on the question-number URL, parses
 * the reply with JsonParser.getQuestionNumModel, and sends a Message whose what is QUERY_QUE_NUM
 * and whose obj is the parsed data. setHandler must be called before the request finishes, or the
 * result is dropped.
 */
package com.customer.feedback.sdk.net;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.customer.feedback.sdk.model.QuestionNumberModel;
import com.customer.feedback.sdk.parser.JsonParser;
import com.customer.feedback.sdk.provider.UrlProvider;
import com.customer.feedback.sdk.util.Logger2;

public class QuestionNumberQuery {
    public static final int QUERY_QUE_NUM = 1011;
    private static final String TAG = "QuestionNumberQuery";
    private Context mContext;
    private Handler mHandler;

    public void setHandler(Handler handler) {
        this.mHandler = handler;
    }

    public QuestionNumberQuery(Context ctx) {
        mContext = ctx.getApplicationContext();
    }

    public void query() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (mContext != null) {
                    NetworkManager nwm = new NetworkManager(mContext);
                    Logger2.logDebug(TAG, "request url=" + UrlProvider.getQuestionNumberUrl());
                    String result = nwm.SendAndWaitResponse(UrlProvider.getQuestionNumberUrl(), mContext);
                    Logger2.logDebug(TAG, "result=" + result);
                    // The parser returns false when the response is null or malformed, so the
                    // handler cannot tell a network failure from a false answer.
                    QuestionNumberModel model = JsonParser.getQuestionNumModel(result);

                    Message msg = new Message();
                    msg.what   = QUERY_QUE_NUM;
                    msg.obj    = model.data;
                    // mHandler is read only at send time, and sendMessage delivers the result on
                    // the handler's own thread.
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }
}
