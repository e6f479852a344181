package com.yy.yycloud.bs2.transfer.result;

/**
 * 删除成功的结果；删除没有返回数据，拿到它就表示删除完成
 */
public class DeleteResult {
}
