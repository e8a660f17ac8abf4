package com.telnovel.android.bmobmodel;

import static com.telnovel.android.TestKit.Found;
import static com.telnovel.android.TestKit.find;
import static com.telnovel.android.TestKit.idle;
import static com.telnovel.android.TestKit.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telnovel.android.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bmob.v3.Bmob;
import cn.bmob.v3.BmobQuery;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.UpdateListener;

/** The query rules the list, commission and invite jobs rest on, as the screens build their queries. */
@RunWith(RobolectricTestRunner.class)
public class QueryRulesTest {

    private static final UpdateListener UPDATED = new UpdateListener() {
        @Override
        public void done(BmobException e) {
            assertNull(e);
        }
    };

    private static List<String> hospitals(List<TreatmentModel> list) {
        List<String> out = new ArrayList<>();
        for (TreatmentModel t : list) out.add(t.getHospital());
        return out;
    }

    @Test
    public void equalityOnValuesAndPointersAndInclude() {
        TreatmentModel a = save(new TreatmentModel("甲医院"));
        TreatmentModel b = save(new TreatmentModel("乙医院"));
        a.setTel("110");
        a.update(UPDATED);
        save(new DoctorModel("王", "主任", null, null, null, a));
        save(new DoctorModel("李", "主治", null, null, null, b));
        save(new DoctorModel("赵", "主任", null, null, null, a));

        List<DoctorModel> ofA = find(new BmobQuery<DoctorModel>().addWhereEqualTo("hospital", a),
                new Found<DoctorModel>() {});
        assertEquals(2, ofA.size());
        assertEquals("王", ofA.get(0).getName());
        assertEquals(a.getObjectId(), ofA.get(0).getHospital().getObjectId());
        assertNull(ofA.get(0).getHospital().getTel());

        List<DoctorModel> included = find(new BmobQuery<DoctorModel>().addWhereEqualTo("hospital", a)
                .addWhereEqualTo("job", "主任").include("hospital"), new Found<DoctorModel>() {});
        assertEquals(2, included.size());
        assertEquals("甲医院", included.get(1).getHospital().getHospital());
        assertEquals("110", included.get(1).getHospital().getTel());

        // and(..) of the commission query: the user's code and unpaid, the payer included.
        User payer = new User("付款人");
        payer.setUsername("付款人");
        save(payer);
        String[][] invites = {{"C1", "false"}, {"C1", "true"}, {"C2", "false"}, {"C1", "false"}};
        for (String[] i : invites) {
            InviteModel invite = new InviteModel(payer);
            invite.setInviteCode(i[0]);
            invite.setPaid(Boolean.valueOf(i[1]));
            save(invite);
        }
        BmobQuery<InviteModel> mine = new BmobQuery<InviteModel>().addWhereEqualTo("inviteCode", "C1");
        BmobQuery<InviteModel> unpaid = new BmobQuery<InviteModel>().addWhereEqualTo("paid", false);
        List<InviteModel> due = find(new BmobQuery<InviteModel>().and(Arrays.asList(mine, unpaid)).include("user"),
                new Found<InviteModel>() {});
        assertEquals(2, due.size());
        assertEquals("付款人", due.get(0).getUser().getNickname());
    }

    @Test
    public void orderSkipAndLimitPageNewestFirstAndOutlastRestart() {
        List<TreatmentModel> saved = new ArrayList<>();
        for (int i = 0; i < 25; i++) saved.add(save(new TreatmentModel(String.format("h%02d", i))));
        Bmob.initialize(RuntimeEnvironment.getApplication(), "restart");

        BmobQuery<TreatmentModel> last = new BmobQuery<TreatmentModel>().setLimit(10).setSkip(20).order("-createdAt");
        assertEquals(Arrays.asList("h04", "h03", "h02", "h01", "h00"), hospitals(find(last, new Found<TreatmentModel>() {})));

        // An update makes a row the newest by updatedAt, not by createdAt.
        saved.get(3).setTel("120");
        saved.get(3).update(UPDATED);
        idle();
        assertEquals(Arrays.asList("h03", "h24"), hospitals(find(new BmobQuery<TreatmentModel>().setLimit(2)
                .order("-updatedAt"), new Found<TreatmentModel>() {})));
    }
}
