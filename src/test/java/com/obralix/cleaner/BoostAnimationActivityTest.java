/*
 * Starts the boost animation screen under Robolectric after a fresh-process reset and checks its
 * layout: an animation view first, then the boosting text.
 */
package com.obralix.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.obralix.ccleanerpro.vpnmoba.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BoostAnimationActivityTest {

    @Before
    public void freshProcess() throws Exception {
        FreshProcess.reset();
    }

    @Test
    public void showsTheAnimationAndBoostingText() {
        BoostAnimationActivity activity = Robolectric.buildActivity(BoostAnimationActivity.class).setup().get();
        // The content frame's first child is the layout root; the checks go by child position, so
        // reordering the layout's top-level views breaks this test.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(root.getChildAt(0) instanceof LottieAnimationView);
        assertEquals(activity.getString(R.string.boosting), ((TextView) root.getChildAt(1)).getText().toString());
    }
}
