/*
 * Pairs a function name with a parameter string; toString prints both values.
 */
package com.yy.mobile.ui.utils.js.v2.v2ApiModule.yyph5portocol

class RunJsFunEventArgs(val functionName:String, val jsonParams:String){
    override fun toString(): String {
        return "IWebViewClient_reqRunJsFun_EventArgs(functionName='$functionName', jsonParams='$jsonParams')"
    }
}
