package com.garvato.core.redpacket;

import com.yy.mobile.util.DontProguardClass;

import java.util.Arrays;

/**
 * The skin of promotion red packets, read from a skin zip's ui.json: image file names inside the
 * skin folder and the RGB parts of the text and button text colours. Two configs are equal when
 * all values are, so loading an unchanged skin is not announced again.
 */
@DontProguardClass
public class AdSkinConfig {
    public String background1;
    public String background2;
    public String button1;
    public String button2;
    public String button3;
    public String logo;
    public String close;
    public int textR;
    public int textG;
    public int textB;
    public int btnR;
    public int btnG;
    public int btnB;

    private Object[] values() {
        return new Object[]{background1, background2, button1, button2, button3, logo, close,
                textR, textG, textB, btnR, btnG, btnB};
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdSkinConfig)) {
            return false;
        }
        return Arrays.equals(values(), ((AdSkinConfig) o).values());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values());
    }

    @Override
    public String toString() {
        return "AdSkinConfig" + Arrays.toString(values());
    }
}
