package com.obralix.cleaner.model;

import java.io.File;
import java.io.Serializable;

/**
 * A large file found on external storage. Serializable so it can travel in a Bundle; the natural
 * order puts the largest file first.
 */
public class FileInfo implements Serializable, Comparable<FileInfo> {
    private final String fileName;
    private final String dateModified;
    private final long fileLength;
    public final File file;
    private boolean selected;

    public FileInfo(String fileName, String dateModified, long fileLength, File file) {
        this.fileName = fileName;
        this.dateModified = dateModified;
        this.fileLength = fileLength;
        this.file = file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDateModified() {
        return dateModified;
    }

    public long getFileLength() {
        return fileLength;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int compareTo(FileInfo other) {
        return Long.compare(other.fileLength, fileLength);
    }
}
