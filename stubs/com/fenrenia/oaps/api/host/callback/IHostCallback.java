// Stand-in for the oaps market SDK's host callback type (callers: CallbackProvider keeps the ones
// that the host registers and fires them, BookHostCallback extends it). It is Serializable, as the
// provider takes it out of a Bundle.
package com.fenrenia.oaps.api.host.callback;

import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;

public abstract class IHostCallback implements Serializable {

    public abstract void callback(Context context, Bundle bundle);
}
