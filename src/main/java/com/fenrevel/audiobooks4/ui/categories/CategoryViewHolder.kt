/*
 * Row holder backed by a ComposeView. Each bind replaces the view's content with
 * CategoryListItemView for the given category and click handler.
 */
package com.fenrevel.audiobooks4.ui.categories

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.fenrevel.audiobooks4.compose.CategoryListItemView
import com.fenrevel.audiobooks4.domain.model.CategoryModel

class CategoryViewHolder(composeView: ComposeView) : RecyclerView.ViewHolder(
    composeView
) {
    fun bind(category: CategoryModel, categoryClick: CategoryClick) {
        (itemView as ComposeView).setContent { CategoryListItemView(category, categoryClick) }
    }
}
