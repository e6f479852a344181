/*
 * Service contract that lets callers close a tracked web dialog by its tag.
 */
package com.garvato.core.webdialog;

import com.garvato.core.CoreService;

public interface ICommonWebDialogCore extends CoreService {
    /**
     * 关闭当前弹窗，如果没有当前弹窗则忽略操作
     */
    void removeCommonWebDialog(WebDialogDataInfo dataInfo);
}
