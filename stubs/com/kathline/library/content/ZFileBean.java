package com.kathline.library.content;

import java.io.File;

/**
 * Stand-in for ZFileManager's file entry: the file's name, path and size as text.
 */
public class ZFileBean {
    private final File file;

    public ZFileBean(String path) {
        this.file = new File(path);
    }

    public String getFileName() {
        return file.getName();
    }

    public String getFilePath() {
        return file.getPath();
    }

    public String getSize() {
        long size = file.length();
        if (size < 1024) return size + "B";
        if (size < 1024 * 1024) return String.format(java.util.Locale.US, "%.1fKB", size / 1024f);
        return String.format(java.util.Locale.US, "%.1fMB", size / 1048576f);
    }
}
