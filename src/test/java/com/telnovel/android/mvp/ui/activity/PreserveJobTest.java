/*
 * Checks PreserveActivity's company list and PreserveDetailActivity. Companies show newest first,
 * and a reused row must drop an address the new model lacks. Tapping a row passes that company to
 * the detail screen, which shows a banner header, then only that company's shops, newest first,
 * each able to dial its phone. A failed query shows the error view.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.PreserveModel;
import com.telnovel.android.bmobmodel.ShopModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Health-care companies, then the tapped one's banner and shops, and dialling a shop. */
@RunWith(RobolectricTestRunner.class)
public class PreserveJobTest {

    private static PreserveModel company(String summary, String name) {
        // The summary goes in through the constructor; the company name is set afterwards.
        PreserveModel p = new PreserveModel(summary);
        p.setCompany(name);
        return save(p);
    }

    private static void shop(String name, PreserveModel company, String tel) {
        // Each shop has no image and a price of 198, shown as 198元.
        save(new ShopModel(name, null, "推拿", "舒筋", "198", company, tel));
    }

    @Test
    public void companiesThenDetailWithShopsAndDial() {
        PreserveModel first = company("慢病防控", "甲养生");
        PreserveModel second = company("足道理疗", "乙养生");
        shop("一号店", first, "03000000001");
        shop("二号店", second, "03000000002");
        // Shops one and three belong to the first company; shop two must not appear in its detail.
        shop("三号店", first, "03000000003");

        PreserveActivity companies = Robolectric.buildActivity(PreserveActivity.class).setup().get();
        idle();
        RecyclerView list = list(companies);
        scrollToEnd(list);
        // Newest first, so row 0 is the second company, 足道理疗.
        assertEquals(2, adapter(list).getCount());
        assertTrue(shows(row(list, 0), "简介: 足道理疗"));
        PreserveModel withAddress = new PreserveModel("足道理疗");
        withAddress.setAddress("示例路2号");
        // Binds a model with an address into row 0, then binds the second company, which has none,
        // into that same view; the address label must be gone.
        assertFalse(shows(rebind(list, rebind(list, row(list, 0), withAddress), second), "地址"));

        Intent toDetail = tapRow(companies, list, 1);
        assertEquals(PreserveDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        assertEquals(first.getObjectId(), ((PreserveModel) toDetail.getSerializableExtra("p")).getObjectId());

        PreserveDetailActivity detail = Robolectric.buildActivity(PreserveDetailActivity.class, toDetail).setup().get();
        idle();
        RecyclerView shops = list(detail);
        scrollToEnd(shops);
        // The count of two excludes the header, so the shops are rows 1 and 2: 三号店, saved later,
        // then 一号店.
        assertNotNull(row(shops, 0).findViewById(R.id.banner)); // the banner header comes first
        assertEquals(2, adapter(shops).getCount());
        assertTrue(shows(row(shops, 1), "三号店"));
        assertTrue(shows(row(shops, 2), "一号店"));
        assertTrue(shows(row(shops, 2), "198元"));

        row(shops, 2).findViewById(R.id.feature).performClick();
        // Tapping feature starts an ACTION_DIAL intent whose tel URI holds the shop's phone.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:03000000001", dial.getDataString());
        View reused = rebind(shops, row(shops, 2), new ShopModel("四号店", null, null, null, null, first, null));
        // A shop with null price and phone must clear both labels from the reused view.
        assertFalse(shows(reused, "198元") || shows(reused, "电话: "));
    }

    @Test
    public void failedQueryShowsTheErrorView() throws Exception {
        // Breaking the table before opening makes the first query fail.
        breakTable("PreserveModel", true);
        PreserveActivity companies = Robolectric.buildActivity(PreserveActivity.class).setup().get();
        idle();
        assertTrue(shows(list(companies), firstText(R.layout.error_view)));
    }
}
