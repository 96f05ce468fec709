/*
 * Packs a directory tree into a zip file and unpacks a zip into a directory. zip walks the tree
 * recursively and names each file entry by its path relative to the source directory, using /
 * separators. unZip recreates those paths under the destination, and both methods share one 8 KB
 * copy loop.
 */
package com.pelvavex.android.pelvavex.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 压缩目录（条目名为相对目录的路径）与解压
 */
public class ZipUtil {

    /**
     * 把 srcDir 目录下的文件压缩到 zipPath
     */
    public void zip(String srcDir, String zipPath) throws IOException {
        File dir = new File(srcDir);
        if (!dir.exists()) {
            // A missing source directory returns without creating any zip file.
            return;
        }
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath));
        try {
            addEntries(out, dir, "");
        } finally {
            out.close();
        }
    }

    private void addEntries(ZipOutputStream out, File dir, String prefix) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Only files get entries, and a directory exists only as its files' path prefix,
                // so empty directories are not stored.
                addEntries(out, file, prefix + file.getName() + "/");
            } else {
                out.putNextEntry(new ZipEntry(prefix + file.getName()));
                InputStream in = new FileInputStream(file);
                try {
                    copy(in, out);
                } finally {
                    in.close();
                }
                out.closeEntry();
            }
        }
    }

    /**
     * 把 zipPath 解压到 destDir 目录
     */
    public void unZip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // The trailing separator keeps a sibling such as /data/out2 from passing the prefix check
        // for /data/out.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                // An entry name such as ../x resolves outside destDir, and it stops the whole
                // extraction with an IOException.
                if (!file.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // Parent directories are created here because a zip may hold file entries without
                // entries for their directories.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    // ZipInputStream.read returns -1 at the end of the current entry, so copy
                    // stops per entry while the stream stays open for getNextEntry.
                    copy(in, out);
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
