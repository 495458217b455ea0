package com.obralix.cleaner;

import com.obralix.cleaner.ads.GiftAdsUtils;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.ClickDebouncer;
import com.obralix.cleaner.util.DeviceUtils;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

/**
 * Robolectric gives each test a new application but keeps the app's static fields from the tests
 * before it, which a new app process would not have. Each test class resets them before a test.
 */
final class FreshProcess {

    static void reset() throws Exception {
        set(ClickDebouncer.class, "lastClickTime", 0L);
        set(DeviceUtils.class, "lastCpuTempTime", 0L);
        set(DeviceUtils.class, "lastBatteryTime", 0L);
        set(AppUtils.class, "cachedApps", null);
        set(EventBus.class, "defaultInstance", null);
        // The gift ad is made once; its load may have been dropped with an earlier test's looper.
        set(GiftAdsUtils.class, "giftAd", null);
        GiftAdsUtils.loadGiftAd();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
