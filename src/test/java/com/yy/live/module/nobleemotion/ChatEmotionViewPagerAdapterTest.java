/*
 * Binds page 1 of an adapter holding 20 emotions into a grid and checks that its first cell is
 * emotion 15, so the first full page holds 15 emotions.
 */
package com.yy.live.module.nobleemotion;

import static org.junit.Assert.assertSame;

import android.view.ViewGroup;

import com.garvato.core.noble.emotion.ChatEmotion;
import com.yy.mobile.config.BasicConfig;
import com.yy.mobile.ui.widget.CustomGridLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatEmotionViewPagerAdapterTest {

    @Test
    public void secondPageStartsAfterFirstFullPage() {
        BasicConfig.getInstance().setAppContext(RuntimeEnvironment.getApplication());
        List<ChatEmotion> list = new ArrayList<>();
        // Ids 0 to 19 match the list indexes, so the cell's tag identifies which emotion was
        // placed.
        for (int i = 0; i < 20; i++) {
            ChatEmotion emotion = new ChatEmotion();
            emotion.setId(String.valueOf(i));
            list.add(emotion);
        }
        ChatEmotionViewPagerAdapter adapter =
                new ChatEmotionViewPagerAdapter(RuntimeEnvironment.getApplication(), null);
        adapter.setChatEmotion(list);
        CustomGridLayout grid = new CustomGridLayout(RuntimeEnvironment.getApplication());

        // Page index 1 is the second page, counted from 0.
        adapter.bindEmotionGrid(grid, 1);

        ViewGroup firstRow = (ViewGroup) grid.getChildAt(0);
        // Each cell's tag holds its ChatEmotion. Index 15 is the first emotion after a full first
        // page of 15.
        assertSame(list.get(15), firstRow.getChildAt(0).getTag());
    }
}
