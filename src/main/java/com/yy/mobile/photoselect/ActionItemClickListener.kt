/*
 * Adapts a lambda to the adapter's click interface, passing each holder and bucket id to it
 * unchanged.
 */
package com.yy.mobile.photoselect

class ActionItemClickListener(val action: (holder: AlbumSelectorAdapter.AlbumViewHolder, bucketId: String) -> Unit) : AlbumSelectorAdapter.OnItemClickListener2 {

    override fun onItemClick(holder: AlbumSelectorAdapter.AlbumViewHolder, bucketId: String) {
        action(holder,bucketId)
    }


}
