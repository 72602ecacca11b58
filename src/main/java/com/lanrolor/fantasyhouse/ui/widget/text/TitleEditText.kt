/*
 * Draws an edit text inside a rounded, stroked border whose top edge can leave a gap for a short
 * tip label. The label sits on the border line. Setting tip triggers a redraw. onDraw measures the
 * tip with titlePaint to size the gap, colours the border accent while a tip is present, and draws
 * the label at a fixed left offset. The constructors set up the shared paints, and the two that
 * take attributes also read an initial tip from XML.
 */
package com.lanrolor.fantasyhouse.ui.widget.text

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.lanrolor.fantasyhouse.R
import com.lanrolor.fantasyhouse.utils.dp

class TitleEditText : AppCompatEditText {
    /**
     * Invalidating here makes the border and label follow each change, such as the dialog
     * switching the tip on and off as text is typed.
     */
    var tip: String? = null
        set(value) {
            field = value
            invalidate()
        }
    private val titlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()
    private val rect = Rect()

    constructor(context: Context) : super(context) {
        paint.color = ResourcesCompat.getColor(this.context.resources, R.color.line_dark, this.context.theme)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f.dp
        titlePaint.color = ResourcesCompat.getColor(this.context.resources, R.color.accent, this.context.theme)
        titlePaint.textSize = this.context.resources.getDimension(R.dimen.font_size_default10)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.color = ResourcesCompat.getColor(this.context.resources, R.color.line_dark, this.context.theme)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f.dp
        titlePaint.color = ResourcesCompat.getColor(this.context.resources, R.color.accent, this.context.theme)
        titlePaint.textSize = this.context.resources.getDimension(R.dimen.font_size_default10)
        // The tip attribute is read only when attributes are passed, so a view created in code
        // starts with no tip.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleEditText)
        tip = a.getString(R.styleable.TitleEditText_tip)
        a.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        paint.color = ResourcesCompat.getColor(this.context.resources, R.color.line_dark, this.context.theme)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1f.dp
        titlePaint.color = ResourcesCompat.getColor(this.context.resources, R.color.accent, this.context.theme)
        titlePaint.textSize = this.context.resources.getDimension(R.dimen.font_size_default10)
        val a = context.obtainStyledAttributes(attrs, R.styleable.TitleEditText)
        tip = a.getString(R.styleable.TitleEditText_tip)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { canvas ->
            titlePaint.getTextBounds("1你", 0, 2, rect)
            rect.left = 0
            rect.right = 0
            val leftWidth = 4f.dp
            val shadow = 0.5f.dp
            paint.color = ResourcesCompat.getColor(context.resources, R.color.line_dark, context.theme)
            var startWidth = leftWidth
            // With a non-empty tip the gap ends at 26dp plus the tip width. A tip 30dp wide leaves
            // the top edge open from 16dp to 56dp around text drawn from 20dp. An empty tip keeps
            // startWidth at 4dp and the grey colour.
            tip?.let {
                titlePaint.getTextBounds(it, 0, it.length, rect)
                if(it.isNotEmpty()) {
                    startWidth = 26f.dp
                    paint.color = ResourcesCompat.getColor(context.resources, R.color.accent, context.theme)
                }
            }
            // Rounded border whose top edge leaves a gap for the tip text
            path.reset()
            // The top edge lies at half the text height, so it passes through the middle of the
            // label. Every edge is inset by shadow (0.5dp), half the 1dp stroke, so the stroke is
            // not clipped at the view bounds.
            path.moveTo(16f.dp, (rect.height() / 2f) + shadow)
            path.lineTo(leftWidth, (rect.height() / 2f) + shadow)
            path.moveTo(leftWidth, (rect.height() / 2f) + shadow)
            // Each corner is a quadratic curve with a 4dp reach, taken from leftWidth.
            path.quadTo(
                shadow,
                (rect.height() / 2f) + shadow,
                shadow,
                (rect.height() / 2f) + leftWidth + shadow
            )
            path.lineTo(shadow, canvas.height - leftWidth)
            path.moveTo(shadow, canvas.height - leftWidth)
            path.quadTo(shadow, canvas.height.toFloat(), leftWidth, canvas.height - shadow)
            path.lineTo(canvas.width - leftWidth, canvas.height - shadow)
            path.moveTo(canvas.width - leftWidth, canvas.height - shadow)
            path.quadTo(
                canvas.width - shadow,
                canvas.height - shadow,
                canvas.width - shadow,
                canvas.height - leftWidth
            )
            path.lineTo(canvas.width - shadow, (rect.height() / 2f) + leftWidth + shadow)
            path.moveTo(canvas.width - shadow, (rect.height() / 2f) + leftWidth + shadow)
            path.quadTo(
                canvas.width - shadow,
                (rect.height() / 2f),
                canvas.width - leftWidth,
                (rect.height() / 2f) + shadow
            )
            // The top edge ends at startWidth plus the tip width. With no tip that is 4dp, which
            // lies under the first segment from 16dp, so the border closes.
            path.lineTo(startWidth + rect.width(), (rect.height() / 2f) + shadow)
            canvas.drawPath(path, paint)
            tip?.let {
                // The baseline sits at the measured text height, and the label starts 4dp into the
                // gap that begins at 16dp.
                canvas.drawText(it, 20f.dp, rect.height().toFloat(), titlePaint)
            }
        }
    }
}
