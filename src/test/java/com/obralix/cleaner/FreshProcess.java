package com.obralix.cleaner;

import com.obralix.cleaner.ads.GiftAdsUtils;
import com.obralix.cleaner.util.AppUtils;
import com.obralix.cleaner.util.ClickDebouncer;
import com.obralix.cleaner.util.DeviceUtils;

import io.paperdb.Paper;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Robolectric gives each test a new application but keeps the app's static fields from the tests
 * before it, which a new app process would not have. Each test class resets them before a test.
 */
public final class FreshProcess {

    public static void reset() throws Exception {
        set(ClickDebouncer.class, "lastClickTime", 0L);
        set(DeviceUtils.class, "lastCpuTempTime", 0L);
        set(DeviceUtils.class, "lastAvailableMemoryTime", 0L);
        set(AppUtils.class, "cachedApps", null);
        set(EventBus.class, "defaultInstance", null);
        // The gift ad is made once; its load may have been dropped with an earlier test's looper.
        // App.onCreate below makes it again.
        set(GiftAdsUtils.class, "giftAd", null);
        // Paper keeps its books, each on the files folder of the application that first asked for
        // it: drop them and let App start the store on this test's folder, as in a new process.
        Field books = Paper.class.getDeclaredField("mBookMap");
        books.setAccessible(true);
        ((Map<?, ?>) books.get(null)).clear();
        RuntimeEnvironment.getApplication().onCreate();
    }

    private static void set(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
