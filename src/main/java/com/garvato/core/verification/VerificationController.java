/*
 * Declares the image-code verification actions a caller can trigger.
 */
package com.garvato.core.verification;

public interface VerificationController {
    void executeVerify(String key); // 执行验证
    void cancelVerify();  // 取消验证
    void reqChangeImageCode(); // 切换图形验证码
}
