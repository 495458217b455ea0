/*
 * Pins StorageUtils' two size formatters at binary unit steps: the strings formatSize returns, and
 * the value and suffix toStorageSize returns.
 */
package com.obralix.cleaner.util;

import static org.junit.Assert.assertEquals;

import com.obralix.cleaner.model.StorageSize;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {
    /**
     * Binary units: KB is 1024, MB is 1048576 and GB is 1073741824.
     */
    private static final long KB = 1024, MB = KB * KB, GB = MB * KB;

    @Test
    public void formatSize() {
        // 1023 bytes formats as "0 MB", while toStorageSize below reports the same size as 1023
        // "B".
        assertEquals("0 MB", StorageUtils.formatSize(KB - 1));
        assertEquals("1.5 KB", StorageUtils.formatSize(KB + KB / 2));
        assertEquals("150 MB", StorageUtils.formatSize(150 * MB));
        assertEquals("3.0 GB", StorageUtils.formatSize(3 * GB));
    }

    @Test
    public void toStorageSize() {
        // Zero is reported in MB, not in B.
        assertSize(0, "MB", StorageUtils.toStorageSize(0));
        assertSize(1023, "B", StorageUtils.toStorageSize(KB - 1));
        assertSize(1.5f, "KB", StorageUtils.toStorageSize(KB + KB / 2));
        // Half a GB comes out as 512 MB, not 0.5 GB.
        assertSize(512, "MB", StorageUtils.toStorageSize(GB / 2));
        assertSize(2.5f, "GB", StorageUtils.toStorageSize(2 * GB + GB / 2));
    }

    private static void assertSize(float value, String suffix, StorageSize size) {
        assertEquals(suffix, size.suffix);
        // The 0.001 tolerance absorbs float rounding, as in 1.5 KB computed from 1536 bytes.
        assertEquals(value, size.value, 0.001f);
    }
}
