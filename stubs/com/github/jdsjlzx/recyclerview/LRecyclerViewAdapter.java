/*
 * Stand-in for LRecyclerView's com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter (not served
 * here). The code only declares a field of this type (TheBatchGroupActivity) and never makes one,
 * so the type is all there is.
 */
package com.github.jdsjlzx.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * Abstract and empty in this stub, unlike LRecyclerView's class, which is concrete and wraps an
 * inner adapter.
 */
public abstract class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
