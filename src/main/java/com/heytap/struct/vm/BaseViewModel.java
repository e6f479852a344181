/*
 * ViewModel subclass whose onCleared override only delegates to the superclass.
 */
package com.heytap.struct.vm;

import androidx.lifecycle.ViewModel;

public class BaseViewModel extends ViewModel {
    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
