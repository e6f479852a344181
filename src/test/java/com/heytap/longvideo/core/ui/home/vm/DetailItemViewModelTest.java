package com.heytap.longvideo.core.ui.home.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.heytap.longvideo.common.base.BaseApplication;
import com.heytap.longvideo.common.entity.SignContentEntity;
import com.heytap.longvideo.core.entity.AarDetailItemEntity;
import com.heytap.longvideo.core.ui.detail.e.ListItemType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of the long-video channel page: its click command (bound as itemCommand) hands the
 * card's content, stamped with where the card stands, to the page's itemClickEvent, which the
 * channel fragment observes to open the detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailItemViewModelTest {

    @Test
    public void cardClickHandsItsContentToThePage() {
        Application app = RuntimeEnvironment.getApplication();
        BaseApplication.setApplication(app);
        VideoMainViewModel page = new VideoMainViewModel(app);
        AarDetailItemEntity entity = new AarDetailItemEntity(ListItemType.RV_TYPE_HORIZONTAL_2N);
        entity.content = new SignContentEntity();
        entity.moduleId = "m1";
        entity.pagePosition = 3;
        entity.position = 2;
        DetailItemViewModel card = new DetailItemViewModel(page, entity);
        List<SignContentEntity> opened = new ArrayList<>();
        page.events.itemClickEvent.observeForever(opened::add);

        card.itemCommand.execute();

        assertEquals(1, opened.size());
        assertSame(entity.content, opened.get(0));
        assertEquals("m1", opened.get(0).elementCode);
        assertEquals(3, opened.get(0).modulePosition);
        assertSame(entity.content, card.data.get());
    }
}
