/*
 * Renders one category as a full-width tappable card showing its category text, wrapped in
 * DescriptionTheme so its colors and body text size follow that theme. A tap hands the same
 * CategoryModel back through the supplied CategoryClick. The preview passes a sample category and
 * a click handler that does nothing.
 */
package com.fenrevel.audiobooks4.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenrevel.audiobooks4.domain.model.CategoryModel
import com.fenrevel.audiobooks4.ui.categories.CategoryClick

@Composable
fun CategoryListItemView(category: CategoryModel, categoryClick: CategoryClick) {
    DescriptionTheme {
        // The 1dp vertical padding leaves a thin gap above and below each card.
        Card(
            onClick = {
                categoryClick.onClick(category)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 1.dp),
            elevation = 2.dp
        ) {
            Text(
                text = category.category,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = MaterialTheme.colors.onSurface
            )
        }
    }
}

@Preview
@Composable
fun PreviewCategoryListItemView() {
    val category = CategoryModel("0", "Фантастика", "0")
    CategoryListItemView(category, CategoryClick {})
}
