// Stand-in for the AnyChat video SDK (com.bairuitech.anychat): native video calls cannot run here; the core keeps state and reports connect/login/room events through the set callbacks.
package com.bairuitech.anychat;

import android.util.SparseIntArray;
import android.view.SurfaceHolder;

import java.util.ArrayList;
import java.util.List;

public class AnyChatVideoHelper {
    private final List<SurfaceHolder> holders = new ArrayList<SurfaceHolder>();
    private final SparseIntArray users = new SparseIntArray();

    public int bindVideo(SurfaceHolder holder) {
        holders.add(holder);
        return holders.size() - 1;
    }

    public void SetVideoUser(int index, int userId) {
        users.put(index, userId);
    }
}
