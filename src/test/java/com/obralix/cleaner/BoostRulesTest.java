package com.obralix.cleaner;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.Intent;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.fragment.FragmentPhoneBoost;
import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.model.mvpmodel.BaseBoostFragmentMvpModel;
import com.obralix.cleaner.model.mvpmodel.PhoneBoostMvpModel;

import io.paperdb.Paper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BoostHost.ShadowMemoryActivityManager.class)
public class BoostRulesTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    private static AppProcessInfo process(String name, String label, long memory, boolean checked) {
        AppProcessInfo info = new AppProcessInfo(name, 1, 1);
        info.appName = label;
        info.memory = memory;
        info.checked = checked;
        return info;
    }

    @Test
    public void ignoreFilterDropsMatchesByProcessOrNameAndKeepsTheRestInOrder() {
        BoostHost.ignore("com.foo", "Foo", "com.bar", "Bar");
        List<AppProcessInfo> running = new ArrayList<>(Arrays.asList(
                process("com.foo:remote", "Remote", 1, true), process("com.keep1", "Keep1", 1, true),
                process("com.other", "Bar", 1, true), process("com.foo", "Foo", 1, true), process("com.keep2", "Keep2", 1, true)));

        List<AppProcessInfo> kept = BaseBoostFragmentMvpModel.removeIgnoreApps(running);
        assertSame(running, kept);
        assertEquals(2, kept.size());
        assertEquals("com.keep1", kept.get(0).processName);
        assertEquals("com.keep2", kept.get(1).processName);
    }

    @Test
    public void selectionHelpersAndTheSelectedTotal() {
        List<AppProcessInfo> apps = Arrays.asList(process("a", "A", 100, true), process("b", "B", 50, true), process("c", "C", 30, false));
        assertEquals(150, PhoneBoostMvpModel.getTotalMemorySelected(apps));
        assertFalse(BaseBoostFragmentMvpModel.isAllItemSelected(apps));

        assertSame(apps, BaseBoostFragmentMvpModel.setSelectedForAllItems(apps, true));
        assertTrue(BaseBoostFragmentMvpModel.isAllItemSelected(apps));
        assertEquals(180, PhoneBoostMvpModel.getTotalMemorySelected(apps));

        BaseBoostFragmentMvpModel.setSelectedForAllItems(apps, false);
        assertFalse(apps.get(0).checked || apps.get(1).checked || apps.get(2).checked);
        assertEquals(0, PhoneBoostMvpModel.getTotalMemorySelected(apps));
        assertTrue(BaseBoostFragmentMvpModel.isAllItemSelected(Collections.<AppProcessInfo>emptyList()));
    }

    @Test
    public void boostScreensAndShortcutsHoldBackFor30Seconds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BoostHost(app).coreService();
        PhoneBoostActivity activity = Robolectric.buildActivity(PhoneBoostActivity.class, new Intent(app, PhoneBoostActivity.class)).setup().get();
        FragmentPhoneBoost boost = (FragmentPhoneBoost) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        List<String> found = Collections.singletonList("com.example.maps");
        assertFalse(boost.isBoostedRecently());
        boost.saveLastBoostingTime(System.currentTimeMillis() - 35000);
        assertFalse(boost.isBoostedRecently());
        assertSame(found, boost.filterDataToPreventRepeatedBoost(found));
        boost.saveLastBoostingTime(System.currentTimeMillis() - 25000);
        assertTrue(boost.isBoostedRecently());
        assertTrue(boost.filterDataToPreventRepeatedBoost(found).isEmpty());

        BaseShortcutActivity shortcut = (BaseShortcutActivity) ShortcutsTest.launch(app, "com.toh.boostshortcut");
        String key = "KEY_LAST_TIME_BOOST_FROM_SHORTCUT";
        assertFalse(shortcut.isRecentlyCleaned(key));
        Paper.book().write(key, System.currentTimeMillis() - 35000);
        assertFalse(shortcut.isRecentlyCleaned(key));
        Paper.book().write(key, System.currentTimeMillis() - 25000);
        assertTrue(shortcut.isRecentlyCleaned(key));
    }
}
