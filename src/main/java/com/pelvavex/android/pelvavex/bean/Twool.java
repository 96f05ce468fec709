/*
 * Read-only pair of a roomnum string and a list of FilesBean entries, both filled reflectively.
 */
package com.pelvavex.android.pelvavex.bean;

import java.util.List;

public class Twool {
    private String roomnum;
    private List<FilesBean> files;

    public String getRoomnum() {
        return roomnum;
    }

    public List<FilesBean> getFiles() {
        return files;
    }
}
