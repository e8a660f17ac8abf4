/*
 * Checks the medical-knowledge page inside MainActivity. The header banner must use only banners
 * tagged main, and each video row must hide the player's title and back button. Refresh must pick
 * up a newly saved video. Full screen must open from a row, and back must leave it without
 * finishing the activity or showing the exit hint.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.datatype.BmobFile;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.Banner;
import com.telnovel.android.bmobmodel.VideoModel;
import com.telnovel.android.mvp.ui.fragment.MedicalKnowledgeFragment;
import com.telnovel.android.widgets.video.SampleCoverVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The medical-knowledge tab shows the main banners and the videos, refreshes, and plays full screen. */
@RunWith(RobolectricTestRunner.class)
public class MedicalKnowledgeJobTest {

    @Test
    public void bannersAndVideosRefreshAndFullScreen() {
        save(new Banner(BmobFile.createEmptyFile(), "main"));
        // The only banner not tagged main; the header must leave it out.
        save(new Banner(BmobFile.createEmptyFile(), "甲养生"));
        save(new Banner(BmobFile.createEmptyFile(), "main"));
        save(new VideoModel(BmobFile.createEmptyFile(), "一"));
        save(new VideoModel(BmobFile.createEmptyFile(), "二"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        MedicalKnowledgeFragment page = page(main, MedicalKnowledgeFragment.class);
        RecyclerView list = list(page.getView().findViewById(R.id.ervList));
        scrollToEnd(list);
        // The count is the two videos; the header is row 0 but not counted, so the first video is
        // row 1.
        assertEquals(2, adapter(list).getCount());
        // the header's banner runs the two "main" images, one dot each
        ViewGroup banner = row(list, 0).findViewById(R.id.banner);
        // The banner's child at index 1 holds the dots; two means the 甲养生 banner was left out.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());

        SampleCoverVideo player = row(list, 1).findViewById(R.id.video_item_player);
        // Inside the list the player hides its title and back button.
        assertEquals(View.GONE, player.getTitleTextView().getVisibility());
        assertEquals(View.GONE, player.getBackButton().getVisibility());

        save(new VideoModel(BmobFile.createEmptyFile(), "三"));
        // The video saved after opening must appear once refresh reloads, taking the count to
        // three.
        page.onRefresh();
        idle();
        assertEquals(3, adapter(list).getCount());

        player.getFullscreenButton().performClick();
        assertTrue(GSYVideoManager.isFullState(main));
        main.onBackPressed(); // leaves full screen, not the app
        assertFalse(GSYVideoManager.isFullState(main));
        assertFalse(main.isFinishing());
        // No toast shows the back press never reached the exit hint.
        assertNull(ShadowToast.getLatestToast());
    }
}
