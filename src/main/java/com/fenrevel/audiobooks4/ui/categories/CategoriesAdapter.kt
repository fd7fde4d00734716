/*
 * Feeds a list of categories to a RecyclerView, giving each row its own ComposeView and handing
 * the shared CategoryClick to every bound row.
 */
package com.fenrevel.audiobooks4.ui.categories

import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView

import com.fenrevel.audiobooks4.domain.model.CategoryModel

class CategoriesAdapter(val categoryClick: CategoryClick) :
    RecyclerView.Adapter<CategoryViewHolder>() {

    var categories: List<CategoryModel> = emptyList<CategoryModel>()
        set(value) {
            // Assigning a new list redraws every row, since no per-item diff is computed.
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        // viewType is ignored, so all rows share one layout and each holder gets a new
        // ComposeView.
        return CategoryViewHolder(ComposeView(parent.context))
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.bind(category, categoryClick)
    }

}
