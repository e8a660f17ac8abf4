/*
 * Checks the paging rules on TreatmentActivity's hospital list: pages of ten, newest first, the
 * next page loaded when the list scrolls to its end, a no-more footer once a page comes back
 * empty, refresh starting again from page one, and the error view when a query fails. Each test
 * saves rows, opens the screen, then drives it by scrolling or by calling the activity's onRefresh
 * and onLoadMore. The activity field is set by open and is what those calls use.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.TreatmentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paging rules the hospital, doctor, nursing and company lists share, seen on the hospital list. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    private static void saveHospitals(int n) {
        // Two-digit names make the order readable: with 25 rows the newest is h24, page one ends
        // at h15 and page two at h05.
        for (int i = 0; i < n; i++) save(new TreatmentModel(String.format("h%02d", i)));
    }

    private TreatmentActivity activity;

    private RecyclerView open() {
        // Kept in a field so tests can later call onRefresh and onLoadMore on the same screen.
        activity = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
        idle();
        return list(activity);
    }

    private static String name(RecyclerView list, int i) {
        // The adapter's items are TreatmentModel rows; the cast fails if another type is bound.
        return ((TreatmentModel) adapter(list).getItem(i)).getHospital();
    }

    @Test
    public void pagesOfTenNewestFirstAppendUntilNoMoreAndRefreshStartsAgain() {
        saveHospitals(25);
        RecyclerView list = open();
        // With 25 rows, page one holds h24 to h15, page two h14 to h05 and page three h04 to h00.
        assertEquals(10, adapter(list).getCount());
        assertEquals("h24", name(list, 0));
        assertEquals("h15", name(list, 9));

        scrollToEnd(list); // the "more" footer comes into view: page 2
        assertEquals(20, adapter(list).getCount());
        assertEquals("h14", name(list, 10));
        assertEquals("h05", name(list, 19));

        scrollToEnd(list); // page 3, the last five
        // Only after this empty fourth request does the footer switch from more to no-more; 25
        // stays the count.
        scrollToEnd(list); // an empty page: the end
        assertEquals(25, adapter(list).getCount());
        assertEquals("h00", name(list, 24));
        assertTrue(shows(list, firstText(R.layout.view_nomore)));
        assertFalse(shows(list, firstText(R.layout.view_more)));

        // Refresh drops the 25 loaded rows and reloads page one, so the count falls back to 10,
        // starting from h24.
        activity.onRefresh();
        idle();
        assertEquals(10, adapter(list).getCount());
        assertEquals("h24", name(list, 0));
    }

    @Test
    public void shortFirstPageHidesTheMoreFooter() {
        // Three rows are fewer than one page, so the first page is also the last: extra scrolls
        // add nothing and neither footer shows.
        saveHospitals(3);
        RecyclerView list = open();
        scrollToEnd(list);
        scrollToEnd(list);
        assertEquals(3, adapter(list).getCount());
        assertEquals("h02", name(list, 0));
        assertFalse(shows(list, firstText(R.layout.view_more)));
        assertFalse(shows(list, firstText(R.layout.view_nomore)));
    }

    @Test
    public void failedQueryShowsTheErrorView() throws Exception {
        // The table is broken before the screen opens, so the very first query fails and the list
        // stays empty.
        breakTable("TreatmentModel", true);
        RecyclerView list = open();
        scrollToEnd(list);
        assertEquals(0, adapter(list).getCount());
        assertTrue(shows(list, firstText(R.layout.error_view)));
    }

    @Test
    public void failedNextPageKeepsTheListAndIsAskedForAgain() throws Exception {
        saveHospitals(25);
        RecyclerView list = open();
        // Breaking the table after page one makes only the next-page query fail; the ten rows
        // already shown must stay.
        breakTable("TreatmentModel", true);
        scrollToEnd(list);
        assertEquals(10, adapter(list).getCount());
        assertTrue(shows(list, firstText(R.layout.error_view)));

        breakTable("TreatmentModel", false);
        // With the table restored, a direct onLoadMore asks for page two again and gets h14
        // onward, so the failed attempt did not move the page on.
        activity.onLoadMore();
        idle();
        assertEquals(20, adapter(list).getCount());
        assertEquals("h14", name(list, 10));
    }
}
