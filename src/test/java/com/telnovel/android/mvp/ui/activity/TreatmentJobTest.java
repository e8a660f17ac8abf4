/*
 * Drives the hospital list screen and then the doctor list of a chosen hospital under Robolectric,
 * using records the test stores itself. The helpers hospital and doctor save rows first. The main
 * test then builds the hospital screen and checks its tip dialog and rows. It follows the intent a
 * row tap starts into the doctor screen, and taps a doctor row's feature view to check the dial
 * intent. The second test opens the doctor screen straight from a hand-made intent carrying a
 * hospital whose number is empty.
 */
package com.telnovel.android.mvp.ui.activity;

import static com.telnovel.android.TestKit.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.telnovel.android.R;
import com.telnovel.android.bmobmodel.DoctorModel;
import com.telnovel.android.bmobmodel.TreatmentModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Hospitals, then the doctors of the tapped one, and dialling the hospital. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentJobTest {

    /**
     * Saves a hospital with the given phone number and answers the saved copy, so its objectId can
     * be compared later; tel may be null or empty to reach the no-number cases.
     */
    private static TreatmentModel hospital(String name, String tel) {
        TreatmentModel h = new TreatmentModel(name);
        h.setTel(tel);
        return save(h);
    }

    /**
     * Saves a doctor linked to the given hospital; callers always pass a hospital returned by
     * hospital(), so the link points at a stored row.
     */
    private static DoctorModel doctor(String name, TreatmentModel hospital) {
        DoctorModel d = new DoctorModel();
        d.setName(name);
        d.setHospital(hospital);
        return save(d);
    }

    /**
     * Builds the doctor screen from the given intent, lets pending work run, and scrolls its list
     * to the end before the caller reads any rows.
     */
    private static DoctorActivity openDoctors(Intent intent) {
        DoctorActivity activity = Robolectric.buildActivity(DoctorActivity.class, intent).setup().get();
        idle();
        scrollToEnd(list(activity));
        return activity;
    }

    @Test
    public void hospitalsThenItsDoctorsThenDial() {
        TreatmentModel first = hospital("第一医院", "01012345678");
        TreatmentModel second = hospital("第二医院", null);
        doctor("张医生", first);
        doctor("李医生", second);
        doctor("王医生", first);

        TreatmentActivity hospitals = Robolectric.buildActivity(TreatmentActivity.class).setup().get();
        idle();
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertTrue(shows(tips.getWindow().getDecorView(), hospitals.getString(R.string.treat_tips)));
        RecyclerView list = list(hospitals);
        scrollToEnd(list);
        // Rows come newest first: the second hospital saved is row 0, and the first hospital, with
        // its number, is row 1.
        assertEquals(2, adapter(list).getCount());
        assertTrue(shows(row(list, 0), "第二医院"));
        assertTrue(shows(row(list, 1), "电话: 01012345678"));
        // Rebinding row 1 with the hospital whose number is null must leave the phone prefix out
        // rather than show it empty.
        assertFalse(shows(rebind(list, row(list, 1), second), "电话: "));

        Intent toDoctors = tapRow(hospitals, list, 1);
        assertEquals(DoctorActivity.class.getName(), toDoctors.getComponent().getClassName());
        // The extra under key t carries the tapped hospital; comparing objectIds confirms that
        // tapping position 1 picked the first hospital saved.
        assertEquals(first.getObjectId(), ((TreatmentModel) toDoctors.getSerializableExtra("t")).getObjectId());

        DoctorActivity doctors = openDoctors(toDoctors);
        RecyclerView doctorList = list(doctors);
        // Only the two doctors linked to the first hospital are listed; the doctor of the second
        // hospital is filtered out.
        assertEquals(2, adapter(doctorList).getCount());
        assertTrue(shows(row(doctorList, 0), "王医生"));
        assertTrue(shows(row(doctorList, 1), "张医生"));
        // Row 0 is the later doctor, and its feature view dials the hospital's number rather than
        // one stored on the doctor.
        row(doctorList, 0).findViewById(R.id.feature).performClick();
        Intent dial = shadowOf(doctors).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());
    }

    @Test
    public void hospitalWithoutNumberCannotBeBooked() {
        TreatmentModel hospital = hospital("第三医院", "");
        doctor("赵医生", hospital);
        DoctorActivity doctors = openDoctors(new Intent().putExtra("t", hospital));
        row(list(doctors), 0).findViewById(R.id.feature).performClick();
        // With an empty number no activity is started, and a toast is shown instead.
        assertNull(shadowOf(doctors).getNextStartedActivity());
        assertEquals("暂时无法预约", ShadowToast.getTextOfLatestToast());
    }
}
