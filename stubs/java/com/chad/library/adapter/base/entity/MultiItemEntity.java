// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by the registry): only the members this app calls.
package com.chad.library.adapter.base.entity;

/** An item that picks its own row layout in a BaseMultiItemQuickAdapter. */
public interface MultiItemEntity {

    /** The view type registered with addItemType. */
    int getItemType();
}
