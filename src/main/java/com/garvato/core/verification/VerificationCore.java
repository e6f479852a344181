/*
 * Operations the dialog calls; VerificationCoreImp sends each as a VerifyRequest.
 */
package com.garvato.core.verification;

public interface VerificationCore {

    void executeVerify(String securityCode);

    void changeImageCode();

    void cancelVerify();

}
