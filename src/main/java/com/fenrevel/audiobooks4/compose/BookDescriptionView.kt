/*
 * Renders a BookModel in two forms: a scrolling detail view and a compact list item that is
 * clickable as a whole. Both forms are built from the same pieces: a title, a cover image loaded
 * by Coil, the description, and two rows of icon-plus-text entries (author with reader, series
 * with time). A tap on an entry sends that entry's layout id string ("author", "reader" or
 * "series") up through onLinkClick. Sizes and text styles are passed down as parameters, so the
 * list item can use smaller images and text than the detail view.
 */
package com.fenrevel.audiobooks4.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.fenrevel.audiobooks4.R
import com.fenrevel.audiobooks4.domain.model.BookModel

@Composable
fun BookDescription(book: BookModel, onLinkClick: (String) -> Unit = {}) {
    // Remembered so that the scroll position survives recomposition.
    val scrollerState = rememberScrollState()

    DescriptionTheme {
        // Scrolling is on the outer Column, so the title, description and both info rows scroll
        // together as one block.
        Column(Modifier
            .verticalScroll(scrollerState)
            .padding(4.dp)) {
            Row {
                // A fixed 120 by 180 dp cover gives a 2:3 box whether or not the image has loaded.
                BookImage(book, width = 120.dp, height = 180.dp)
                BookTitle(book.title, MaterialTheme.typography.h5)
            }
            BookDescriptionText(book.description, MaterialTheme.typography.body1)
            BookAutorAndReader(book, onLinkClick = onLinkClick)
            BookSeriesAndTime(book, onLinkClick = onLinkClick)
        }
    }
}

@Composable
fun BookItemDescription(model: BookModel, onClick: (BookModel) -> Unit) {
    // The Box stacks its children, so the overlay declared last is drawn above the content column.
    Box(contentAlignment = Alignment.TopStart) {
        Column() {
            BookTitle(model.title, MaterialTheme.typography.subtitle1)
            BookImageAndDescription(
                model, textStyle = MaterialTheme.typography.body2,
                imageWidth = 100.dp, imageHeight = 150.dp
            )
            BookAutorAndReader(model, 4.dp, imageSize = 18.dp, textStyle = MaterialTheme.typography.body2)
            BookSeriesAndTime(model, 4.dp, imageSize = 18.dp, textStyle = MaterialTheme.typography.body2)
        }
        // This transparent overlay is the size of the item, so a tap anywhere on the item calls
        // onClick with the whole model. No onLinkClick is passed to the rows above, so they keep
        // their empty default.
        Box(Modifier
            .matchParentSize()
            .clickable(){onClick(model)})
    }
}

/**
 * Returns white for a dark theme and black otherwise.
 */
fun getTextColor(darkTheme: Boolean) =
    if (darkTheme) Color.White else Color.Black


@Composable
fun BookTitle(title: String, textStyle: TextStyle) {
    Text(
        modifier = Modifier.padding(8.dp),
        color = MaterialTheme.colors.secondaryVariant,
        text = title,
        fontWeight = FontWeight.Bold,
        style = textStyle
    )
}

/**
 * When the width and height are Dp.Unspecified, BookImage leaves the image size to the loaded
 * content.
 */
@Composable
private fun BookImageAndDescription(
    model: BookModel, padding: Dp = 8.dp, textStyle: TextStyle,
    textLeftPadding: Dp = 8.dp, imageWidth: Dp = Dp.Unspecified, imageHeight: Dp = Dp.Unspecified
) {
    Row(
        modifier = Modifier.padding(padding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        BookImage(model, imageWidth, imageHeight)
        // The description sits to the right of the image, set off from it by textLeftPadding.
        BookDescriptionText(model.description, textStyle, textLeftPadding)
    }
}

@Composable
fun BookDescriptionText(text: String, textStyle: TextStyle, leftPadding: Dp = 8.dp) {
    Text(
        modifier = Modifier.padding(start = leftPadding),
        color = MaterialTheme.colors.onSurface,
        text = text,
        style = textStyle
    )
}

@Composable
fun BookImage(model: BookModel, width: Dp = Dp.Unspecified, height: Dp = Dp.Unspecified) {
    val context = LocalContext.current
    // The request is rebuilt on every recomposition; crossfade fades the loaded image in over the
    // placeholder.
    val request = ImageRequest.Builder(context)
        .data(model.image)
        .crossfade(true)
        .build()

    // The hourglass placeholder shows while loading and the broken-image drawable shows on
    // failure. The "book_image" layout id only tags the node.
    AsyncImage(
        model = request,
        contentDescription = null,
        modifier = Modifier
            .layoutId("book_image")
            .sizeIn(width, height, width, height),
        placeholder = painterResource(R.drawable.ic_baseline_hourglass_empty_24),
        error = painterResource(R.drawable.ic_baseline_broken_image_24)
    )
}

@Composable
fun BookSeriesAndTime(
    model: BookModel, padding: Dp = 8.dp, maxWidth: Dp = 220.dp,
    imageSize: Dp = 24.dp, textStyle: TextStyle = MaterialTheme.typography.body1,
    onLinkClick: (String) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        IconAndText(
            R.drawable.ic_baseline_list_24, model.series, "series",
            maxWidth, imageSize, textStyle, onLinkClick
        )
        // No callback is passed for time, so tapping it only reaches the empty default.
        IconAndText(
            R.drawable.ic_baseline_access_time_24, model.time, "time",
            maxWidth, imageSize, textStyle
        )
    }
}

@Composable
fun BookAutorAndReader(
    model: BookModel, padding: Dp = 8.dp, maxWidth: Dp = 220.dp,
    imageSize: Dp = 24.dp, textStyle: TextStyle = MaterialTheme.typography.body1,
    onLinkClick: (String) -> Unit = {}
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(padding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        IconAndText(
            R.drawable.ic_baseline_person_24, model.author, "author",
            maxWidth, imageSize,  textStyle, onLinkClick
        )
        IconAndText(
            R.drawable.ic_baseline_mic_24, model.reader,"reader",
            maxWidth, imageSize, textStyle, onLinkClick
        )
    }
}

@Composable
fun IconAndText(
    drawableId: Int, text: String, layoutId: String,
    maxWidth: Dp, imageSize: Dp, textStyle: TextStyle,
    onClick: (String) -> Unit = {}
) {
    // layoutId does two jobs: it tags the row and it is the string handed to onClick. sizeIn caps
    // the entry at maxWidth (220 dp by default), so long names wrap instead of crowding the
    // neighbouring entry.
    Row(
        modifier = Modifier
            .layoutId(layoutId)
            .sizeIn(maxWidth = maxWidth)
            .clickable(enabled = true, onClick = {
                if (text.isEmpty())
                    return@clickable
                onClick(layoutId)
            }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(
            painter = painterResource(drawableId),
            contentDescription = null,
            modifier = Modifier
                .size(imageSize)
                .padding(horizontal = 2.dp)
        )
        Text(
            text = text,
            color = MaterialTheme.colors.secondaryVariant,
            textDecoration = if (layoutId == "time")
                TextDecoration.None
            else
                TextDecoration.Underline,
            style = textStyle
        )
    }
}

@Preview
@Composable
fun PreviewBookDescription() {
    // Only title, description and reader are set; every other field takes its BookModel default.
    BookDescription(
        BookModel(
            title = "Title",
            description = "Description text",
            reader = "Reader"
        )
    )
}
