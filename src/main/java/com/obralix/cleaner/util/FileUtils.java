package com.obralix.cleaner.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.DrawableRes;
import android.webkit.MimeTypeMap;

import com.obralix.ccleanerpro.vpnmoba.R;
import com.obralix.cleaner.model.FileInfo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * File helpers for the large-files screen. A file's type comes from the MIME type of its
 * extension: image, video, audio, app package, or other.
 */
public class FileUtils {
    private static final String MIME_APK = "application/vnd.android.package-archive";

    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_AUDIO = 2;
    private static final int TYPE_APK = 3;
    private static final int TYPE_OTHER = 4;

    private static final int[] TYPE_ICONS = {
            R.drawable.ic_file_image,
            R.drawable.ic_file_video,
            R.drawable.ic_file_audio,
            R.drawable.ic_file_apk,
            R.drawable.ic_file_other
    };

    private static final int[] TYPE_NAMES = {
            R.string.file_type_image,
            R.string.file_type_video,
            R.string.file_type_audio,
            R.string.file_type_apk,
            R.string.file_type_other
    };

    /**
     * Sum of the files' lengths in bytes.
     */
    public static long getTotalSize(List<FileInfo> files) {
        long totalSize = 0;
        for (FileInfo fileInfo : files) {
            totalSize += fileInfo.getFileLength();
        }
        return totalSize;
    }

    /**
     * Deletes each file from the disk.
     */
    public static void deleteFiles(List<FileInfo> files) {
        for (FileInfo fileInfo : files) {
            fileInfo.file.delete();
        }
    }

    /**
     * The drawable of the type's icon for a file name.
     */
    @DrawableRes
    public static int getFileTypeIcon(String fileName) {
        return TYPE_ICONS[getTypeIndex(fileName)];
    }

    /**
     * The type's name for a file name, for example "Video" for "clip.mp4".
     */
    public static String getFileType(Context context, String fileName) {
        return context.getString(TYPE_NAMES[getTypeIndex(fileName)]);
    }

    /**
     * The path of the folder that holds the file.
     */
    public static String getLocation(File file) {
        return file.getParent();
    }

    /**
     * Opens the file by its file URI in an app that views its MIME type. Throws when the file is
     * gone or no app can view it.
     */
    public static void openFile(Context context, File file) throws IOException {
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        String mimeType = getMimeType(file.getName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), mimeType);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            throw new IOException("No app views " + mimeType, e);
        }
    }

    private static int getTypeIndex(String fileName) {
        String mimeType = getMimeType(fileName);
        if (mimeType.startsWith("image/")) {
            return TYPE_IMAGE;
        } else if (mimeType.startsWith("video/")) {
            return TYPE_VIDEO;
        } else if (mimeType.startsWith("audio/")) {
            return TYPE_AUDIO;
        } else if (mimeType.equals(MIME_APK)) {
            return TYPE_APK;
        }
        return TYPE_OTHER;
    }

    /**
     * The MIME type of the name's extension, or "*&#47;*" when it has none or it is unknown.
     */
    private static String getMimeType(String fileName) {
        String mimeType = null;
        int dot = fileName.lastIndexOf('.');
        if (dot >= 0) {
            String extension = fileName.substring(dot + 1).toLowerCase(Locale.US);
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return mimeType != null ? mimeType : "*/*";
    }
}
