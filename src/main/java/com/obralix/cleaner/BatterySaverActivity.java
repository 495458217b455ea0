/*
 * Shows FragmentBatterySaver in place of the fragment that CpuCoolerActivity's
 * showCpuCoolerFragment displays.
 */
package com.obralix.cleaner;

import com.obralix.cleaner.fragment.FragmentBatterySaver;

public class BatterySaverActivity extends CpuCoolerActivity {

    @Override
    public void showCpuCoolerFragment() {
        FragmentBatterySaver fragment = new FragmentBatterySaver();
        showFragment(fragment);
    }
}
