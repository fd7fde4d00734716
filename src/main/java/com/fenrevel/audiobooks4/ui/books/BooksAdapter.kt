/*
 * Shows paged BookModel items in a RecyclerView. Each row is inflated from book_item through data
 * binding and is handed its book and the adapter's single ItemClick handler. The diff callback
 * lets PagingDataAdapter rebind only the rows whose id or contents changed when new paged data
 * arrives.
 */
package com.fenrevel.audiobooks4.ui.books

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.domain.model.BookModel

class BooksAdapter(
    val itemClick: ItemClick
) : PagingDataAdapter<BookModel, ItemViewHolder>(diffCallback) {
    companion object{
        /**
         * Rows are matched by id; a book whose other fields change under the same id is rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<BookModel>() {
            override fun areItemsTheSame(oldItem: BookModel, newItem: BookModel): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: BookModel, newItem: BookModel): Boolean {
                return oldItem == newItem
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context),
            R.layout.book_item, parent, false))
    }



    /**
     * For a placeholder position, getItem returns null, so the binding's item stays null until
     * that page loads.
     */
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.viewDataBinding.item = getItem(position)
        holder.viewDataBinding.itemClick = itemClick
    }
}
