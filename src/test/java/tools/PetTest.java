/*
 * Robolectric tests of the pet list and detail screens, run against BackendServer, which is
 * started before each test. The list fetches an app key and then pets on other threads, so await()
 * runs the main looper in 10 ms steps with real sleeps until a condition holds. The tests check
 * paging, refreshing, switching type, opening a pet's detail from the list's intent, and that an
 * unknown key yields no pets.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.app.main.ui.PetDetailActivity;
import com.app.main.ui.PetListActivity;
import com.data.model.PetData;
import com.sc.clear.pattern.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import common.tools.utils.SpUtils;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class PetTest {
    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    /** Runs the main looper until the condition holds (the key and pet requests answer on other threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of 10 ms looper time plus a 10 ms sleep, so at least 3 s of real
        // time. The final idle runs whatever the last round posted, and a condition that never
        // holds just waits out all rounds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        ShadowLooper.idleMainLooper();
    }

    private static List<PetData> shown(PetListActivity a) {
        return a.getPetAdapter().getData();
    }

    @Test
    public void listsThePetsOfATypeLoadsMoreAndOpensOne() throws Exception {
        PetListActivity a = Robolectric.buildActivity(PetListActivity.class).setup().get();
        // The first page holds 19 pets, all of type 1 with distinct names.
        await(() -> shown(a).size() == 19);
        assertEquals("demo-appkey-2", SpUtils.INSTANCE.getString("appkey", ""));
        HashSet<String> names = new HashSet<>();
        for (PetData p : shown(a)) assertTrue(p.getType() == 1 && names.add(p.getName()));

        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // Loading more appends 5, reaching 24. Waiting for the None state makes sure the load has
        // finished, and a refresh then returns to the first 19.
        assertTrue(refresh.autoLoadMore());
        await(() -> shown(a).size() == 24 && refresh.getState() == RefreshState.None);
        assertEquals(24, shown(a).size());
        assertTrue(refresh.autoRefresh());
        await(() -> shown(a).size() == 19);
        assertEquals(19, shown(a).size());

        // The rb_gg button switches to type 0, whose list has 12 pets.
        a.findViewById(R.id.rb_gg).performClick();
        await(() -> shown(a).size() == 12 && shown(a).get(0).getType() == 0);

        RecyclerView rv = a.findViewById(R.id.rv_pet_list);
        rv.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // The row's click starts the detail with the pet's name as the petName extra, and the
        // detail is built from that same intent.
        assertEquals(shown(a).get(2).getName(), open.getStringExtra("petName"));
        PetDetailActivity detail = Robolectric.buildActivity(PetDetailActivity.class, open).setup().get();
        assertEquals("哈士奇", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void anUnknownAppkeyGetsNoPets() throws Exception {
        SpUtils.INSTANCE.put("appkey", "not-a-key");
        PetListActivity a = Robolectric.buildActivity(PetListActivity.class).setup().get();
        // The condition never holds, so await waits its full time; answers arriving late would
        // still show up before the empty check.
        await(() -> false);
        assertTrue(shown(a).isEmpty());
    }
}
