/*
 * Tests the static list rules of the boost models under Robolectric: dropping ignored apps from a
 * running-process list, and the select-all, all-selected and selected-memory helpers. Each test
 * starts from a fresh-process reset, and the ignore list is written through BoostHost.ignore
 * before the filter runs.
 */
package com.obralix.cleaner;

import static org.junit.Assert.*;

import com.obralix.cleaner.model.AppProcessInfo;
import com.obralix.cleaner.model.mvpmodel.BaseBoostFragmentMvpModel;
import com.obralix.cleaner.model.mvpmodel.PhoneBoostMvpModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoostRulesTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    /**
     * Builds a running-process entry; only its process name, label, memory and checked flag matter
     * to the rules below.
     */
    private static AppProcessInfo process(String name, String label, long memory, boolean checked) {
        AppProcessInfo info = new AppProcessInfo(name, 1, 1);
        info.appName = label;
        info.memory = memory;
        info.checked = checked;
        return info;
    }

    @Test
    public void ignoreFilterDropsMatchesByProcessOrNameAndKeepsTheRestInOrder() {
        // Pairs of package and label, stored where the filter reads its ignore list.
        BoostHost.ignore("com.foo", "Foo", "com.bar", "Bar");
        List<AppProcessInfo> running = new ArrayList<>(Arrays.asList(
                process("com.foo:remote", "Remote", 1, true), process("com.keep1", "Keep1", 1, true),
                process("com.other", "Bar", 1, true), process("com.foo", "Foo", 1, true), process("com.keep2", "Keep2", 1, true)));

        // Three of five go: com.foo:remote and com.foo match an ignored package by process name,
        // com.other matches the label Bar; the same list comes back, filtered in place.
        List<AppProcessInfo> kept = BaseBoostFragmentMvpModel.removeIgnoreApps(running);
        assertSame(running, kept);
        assertEquals(2, kept.size());
        assertEquals("com.keep1", kept.get(0).processName);
        assertEquals("com.keep2", kept.get(1).processName);
    }

    @Test
    public void selectionHelpersAndTheSelectedTotal() {
        List<AppProcessInfo> apps = Arrays.asList(process("a", "A", 100, true), process("b", "B", 50, true), process("c", "C", 30, false));
        // Only the checked a and b count: 100 + 50 = 150.
        assertEquals(150, PhoneBoostMvpModel.getTotalMemorySelected(apps));
        assertFalse(BaseBoostFragmentMvpModel.isAllItemSelected(apps));

        assertSame(apps, BaseBoostFragmentMvpModel.setSelectedForAllItems(apps, true));
        assertTrue(BaseBoostFragmentMvpModel.isAllItemSelected(apps));
        // With c now checked too: 100 + 50 + 30 = 180.
        assertEquals(180, PhoneBoostMvpModel.getTotalMemorySelected(apps));

        BaseBoostFragmentMvpModel.setSelectedForAllItems(apps, false);
        assertFalse(apps.get(0).checked || apps.get(1).checked || apps.get(2).checked);
        assertEquals(0, PhoneBoostMvpModel.getTotalMemorySelected(apps));
        // An empty list counts as all selected.
        assertTrue(BaseBoostFragmentMvpModel.isAllItemSelected(Collections.<AppProcessInfo>emptyList()));
    }
}
