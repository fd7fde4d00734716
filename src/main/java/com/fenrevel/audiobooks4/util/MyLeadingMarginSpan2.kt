package com.fenrevel.audiobooks4.util

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.style.LeadingMarginSpan

/**
 * Indents the first [lines] lines of the text by [leftMargin] pixels; later lines have no margin.
 */
class MyLeadingMarginSpan2(private val lines: Int, private val leftMargin: Int) : LeadingMarginSpan.LeadingMarginSpan2 {

    /**
     * Layout asks with first = true for the lines counted by getLeadingMarginLineCount, so only
     * those lines get the margin.
     */
    override fun getLeadingMargin(first: Boolean): Int = if (first) leftMargin else 0

    override fun getLeadingMarginLineCount(): Int = lines

    /**
     * Draws nothing: the margin is blank space only.
     */
    override fun drawLeadingMargin(c: Canvas, p: Paint, x: Int, dir: Int, top: Int, baseline: Int, bottom: Int,
                                   text: CharSequence, start: Int, end: Int, first: Boolean, layout: Layout) {}
}
