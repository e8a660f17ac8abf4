/*
 * Checks NurseActivity's company list and NurseDetailActivity. A tips dialog opens with the list;
 * rows show newest first with labelled fields. A reused row must drop an empty phone. Tapping a
 * row passes that company to the detail screen, which shows its summary, skills, address and
 * phone.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.bmob.v3.datatype.BmobFile;

import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.NurseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Nursing companies, then the tapped company's detail. */
@RunWith(RobolectricTestRunner.class)
public class NurseJobTest {

    /**
     * Only title, company and phone vary; the summary is the company name plus 是医护公司, which the
     * detail screen shows.
     */
    private static NurseModel nurse(String title, String company, String tel) {
        return save(new NurseModel(title, BmobFile.createEmptyFile(), "下奶", "按摩、刮痧",
                "示例路1号", company, company + "是医护公司", tel));
    }

    @Test
    public void companiesThenDetail() {
        // Saved first, so it is older and sits at row 1 when the list shows newest first.
        NurseModel older = nurse("产后护理", "甲医护", "02000000001");
        nurse("居家护理", "乙医护", "02000000002");

        NurseActivity companies = Robolectric.buildActivity(NurseActivity.class).setup().get();
        idle();
        // The tips dialog is the latest one shown; its text is read from its decor view.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                companies.getString(R.string.nurse_tips)));
        RecyclerView list = list(companies);
        scrollToEnd(list);
        assertEquals(2, adapter(list).getCount());
        assertTrue(shows(row(list, 0), "简介: 居家护理"));
        assertTrue(shows(row(list, 1), "电话: 02000000001"));
        assertTrue(shows(row(list, 1), "主营: 下奶"));
        // Binding a model with an empty phone into row 1's view must remove the phone label, not
        // keep the old number.
        assertFalse(shows(rebind(list, row(list, 1), new NurseModel("居家护理", BmobFile.createEmptyFile(), "", "", "", "", "", "")), "电话: "));

        Intent toDetail = tapRow(companies, list, 1);
        assertEquals(NurseDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // The tapped company travels as a Serializable extra under key n; the matching objectId
        // proves it is row 1's item.
        assertEquals(older.getObjectId(), ((NurseModel) toDetail.getSerializableExtra("n")).getObjectId());

        NurseDetailActivity detail = Robolectric.buildActivity(NurseDetailActivity.class, toDetail).setup().get();
        View screen = detail.getWindow().getDecorView();
        assertTrue(shows(screen, "甲医护是医护公司"));
        assertTrue(shows(screen, "擅长: 按摩、刮痧"));
        assertTrue(shows(screen, "地址: 示例路1号"));
        assertTrue(shows(screen, "电话: 02000000001"));
    }
}
