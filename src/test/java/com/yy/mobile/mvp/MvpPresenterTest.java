package com.yy.mobile.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A presenter hands its arguments to the androidx fragment it is attached to and reads them back. */
@RunWith(RobolectricTestRunner.class)
public class MvpPresenterTest {

    public static class ArgsFragment extends Fragment implements MvpView {
    }

    @Test
    public void argumentsGoToTheAttachedFragment() {
        MvpPresenter<ArgsFragment> presenter = new MvpPresenter<>();
        presenter.attachView(new ArgsFragment());
        Bundle args = new Bundle();
        args.putString("anchor", "4242");

        assertTrue(presenter.setArguments(args));
        assertEquals("4242", presenter.getArguments().getString("anchor"));
    }
}
