/*
 * Wraps the repository's verification-code calls for the forgot-password flow. requestMsg asks for
 * a code to be sent to a phone number, and testCode checks an entered code under the "identify"
 * type. Each successful result is posted into its own LiveData, exposed by the matching getter.
 * Errors go only to the Consumer the caller passes in.
 */
package com.heytap.live.youth_mode.viewModel;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.heytap.live.youth_mode.pb.PbBoolResult;
import com.heytap.live.youth_mode.repository.YouthRepository;
import com.heytap.struct.webservice.opb.BaseResult;

import io.reactivex.functions.Consumer;

public class ForgetPwdViewMode extends AndroidViewModel {

    private String TAG = ForgetPwdViewMode.class.getSimpleName();
    YouthRepository repository = new YouthRepository();

    MutableLiveData<BaseResult<PbBoolResult.BoolResult>> requestMsgResult = new MutableLiveData<>();
    MutableLiveData<BaseResult<PbBoolResult.BoolResult>> testCodeResult = new MutableLiveData<>();

    @SuppressLint("CheckResult")
    public ForgetPwdViewMode(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("CheckResult")
    public void requestMsg(String phone, Consumer<Throwable> onError) {
        // postValue lets the result arrive from any thread; observers see only the latest posted
        // result.
        repository.getVerificationCode(phone)
                .subscribe(requestMsgResult::postValue, onError);
    }

    public MutableLiveData<BaseResult<PbBoolResult.BoolResult>> getRequestMsg() {
        return requestMsgResult;
    }


    @SuppressLint("CheckResult")
    public void testCode(String phone, String verificationCode, Consumer<Throwable> onError) {
        // "identify" selects the kind of check the repository performs on the phone and code pair.
        repository.testVerificationCode("identify", phone, verificationCode)
                .subscribe(testCodeResult::postValue, onError);
    }

    public MutableLiveData<BaseResult<PbBoolResult.BoolResult>> getTestCode() {
        return testCodeResult;
    }

}
