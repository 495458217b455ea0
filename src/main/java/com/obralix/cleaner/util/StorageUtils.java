/*
 * Converts byte counts to display text or to a value-and-suffix pair in binary units. It also
 * reads total and available space, through StatFs, for removable external storage and for the data
 * partition. The thresholds are 1024-based, so 1 KB is 1024 bytes and 1 GB is 1,073,741,824 bytes.
 */
package com.obralix.cleaner.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import com.obralix.cleaner.model.SDCardInfo;
import com.obralix.cleaner.model.StorageSize;

import java.io.File;

public class StorageUtils {
    public static String formatSize(long value) {
        final long _1KB = 1024;
        final long _1MB = _1KB * _1KB;
        final long _1GB = _1MB * _1KB;

        // Values below 1 KB, including zero and negatives, keep this default.
        String displaySize = "0 MB";

        if (value >= _1GB) {
            float roundSize = (float)value / _1GB;
            displaySize = String.format("%.1f GB", roundSize);
        } else if (value >= _1MB) {
            float roundSize = (float)value / _1MB;
            // Above 100 units the decimal is dropped: 150 MiB shows "150 MB", while 52,428,800
            // bytes shows "50.0 MB". String.format uses the default locale, so the separator may
            // be a comma.
            displaySize = String.format(roundSize > 100 ? "%.0f MB" : "%.1f MB", roundSize);
        } else if (value >= _1KB) {
            float roundSize = (float)value / _1KB;
            displaySize = String.format(roundSize > 100 ? "%.0f KB" : "%.1f KB", roundSize);
        }

        return displaySize;
    }

    public static StorageSize toStorageSize(long value) {
        final long _1KB = 1024;
        final long _1MB = _1KB * _1KB;
        final long _1GB = _1MB * _1KB;
        StorageSize size = new StorageSize();

        if (value >= _1GB) {
            size.suffix = "GB";
            size.value = (float)value / _1GB;
        } else if (value >= _1MB) {
            size.suffix = "MB";
            size.value = (float)value / _1MB;
        } else if (value >= _1KB) {
            size.suffix = "KB";
            size.value = (float)value / _1KB;
        } else if (value > 0) {
            size.suffix = "B";
            size.value = value;
        } else {
            size.suffix = "MB";
            size.value = 0;
        }

        return size;
    }

    public static SDCardInfo getSdCardInfo() {
        // Returns null unless primary external storage is removable and mounted, and also when
        // StatFs rejects the path.
        if (Environment.isExternalStorageRemovable() && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            try {
                StatFs stat = new StatFs(path.getPath());
                long blockCount = stat.getBlockCount();
                long blockSize = stat.getBlockSize();
                long availableBlocks = stat.getAvailableBlocks();
                long freeBlocks = stat.getFreeBlocks();

                SDCardInfo info = new SDCardInfo();
                info.total = blockCount * blockSize;
                // free counts the blocks available to apps, not every free block.
                info.free = availableBlocks * blockSize;
                return info;

            } catch (IllegalArgumentException ignored) {
            }
        }

        return null;
    }

    /**
     * Same figures as getSdCardInfo, but for the data partition and with no mount check.
     */
    public static SDCardInfo getInternalStorageInfo(Context c) {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());

        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        long blockCount = stat.getBlockCount();

        SDCardInfo info = new SDCardInfo();
        info.total = blockCount * blockSize;
        info.free = availableBlocks * blockSize;

        return info;
    }
}
