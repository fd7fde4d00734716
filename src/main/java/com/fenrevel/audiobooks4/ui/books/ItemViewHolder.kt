/*
 * RecyclerView row holder that keeps the BookItemBinding whose root is the row view.
 */
package com.fenrevel.audiobooks4.ui.books

import androidx.recyclerview.widget.RecyclerView

import com.fenrevel.audiobooks4.databinding.BookItemBinding

class ItemViewHolder(val viewDataBinding: BookItemBinding) :
    RecyclerView.ViewHolder(viewDataBinding.root)
