package com.heytap.yoli;

import android.content.Context;

import com.github.moduth.blockcanary.c;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Returns fixed values only; no method reads state, so repeated calls give the same result.
 */
public class BlockCanaryConfig extends c {

    @Override
    public int wC() {
        return 1000;
    }

    @Override
    public int wD() {
        // Delegates so both return the same value, 1000; changing wC changes this one too.
        return wC();
    }

    @Override
    public int wB() {
        return -1;
    }


    @Override
    public boolean wH() {
        return false;
    }

    @Override
    public boolean wF() {
        return true;
    }

    @Override
    public boolean wJ() {
        return true;
    }

    @Override
    public List<String> wG() {
        return null;
    }

    @Override
    public String wy() {
        return "unknown";
    }

    @Override
    public String wE() {
        return "/blockcanary/";
    }

    @Override
    public boolean a(File[] files, File file) {
        return false;
    }

    @Override
    public void B(File file) {
        // Every call throws; nothing in this class handles B.
        throw new UnsupportedOperationException();
    }

    @Override
    public void a(Context context, com.github.moduth.blockcanary.a.a_2 blockCanaryContext) {

    }

    @Override
    public List<String> wI() {
        // A new list is built on each call, holding only "org.chromium".
        LinkedList<String> whiteList = new LinkedList<>();
        whiteList.add("org.chromium");
        return whiteList;
    }

    @Override
    public String wA() {
        return "unknown";
    }

    @Override
    public String wz() {
        return "uid";
    }
}
