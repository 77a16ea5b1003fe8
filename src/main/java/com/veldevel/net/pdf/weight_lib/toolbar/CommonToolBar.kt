/*
 * A FrameLayout toolbar that inflates one layout holding left, center and right sections plus a
 * status-bar spacer, then configures it from XML attributes and, later, through setters.
 * Construction calls initView before reading attributes, so every lateinit view exists before any
 * setter touches it. Each text or icon setter switches its view between VISIBLE and GONE depending
 * on whether content was supplied. Taps on both side sections go through the shared onClick. It
 * hands them to leftListener or rightListener only when that listener is set and the side is
 * visibly showing something.
 */
package com.veldevel.net.pdf.weight_lib.toolbar

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.veldevel.net.pdf.weight_lib.R
import com.veldevel.net.pdf.weight_lib.WidgetTool

class CommonToolBar @JvmOverloads constructor(
    private val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(mContext, attrs, defStyleAttr), View.OnClickListener {
    private lateinit var mInflater: LayoutInflater
    private var mView: View? = null
    private lateinit var leftPart: LinearLayout
    private lateinit var leftImage: ImageView
    private lateinit var leftText: TextView
    private lateinit var centerPart: LinearLayout
    private lateinit var centerTitle: TextView
    private lateinit var rightPart: LinearLayout
    private lateinit var rightImage: ImageView
    private lateinit var rightText: TextView
    private var statusBarHeight: LinearLayout? = null
    /**
     * Both listeners may stay unassigned; onClick checks isInitialized first, so taps on a side
     * without a listener are simply dropped.
     */
    lateinit var leftListener: (View) -> Unit
    lateinit var rightListener: (View) -> Unit
    /**
     * The property initializer does not run this setter, so a toolbar built without attrs keeps
     * whatever spacer state the inflated layout defines.
     */
    var topSpace = true
        set(value) {
            field = value
            // Before initView has run, statusBarHeight is null and the new flag is only stored.
            if (statusBarHeight != null) {
                if (topSpace) {
                    statusBarHeight?.visibility = View.VISIBLE
                    // Pad the toolbar by the system status bar height
                    val height = WidgetTool.getStatusBarHeight(mContext)
                    // The cast requires the spacer's parent in the layout to be a LinearLayout;
                    // any other parent type makes this throw ClassCastException.
                    val params = statusBarHeight?.layoutParams as LinearLayout.LayoutParams
                    params.height = height
                    statusBarHeight?.layoutParams = params
                } else {
                    statusBarHeight?.visibility = View.GONE
                }
            }
        }

    init {
        // Must come first, because the attribute handling below calls setters that read the
        // lateinit views.
        initView()
        if (attrs != null) {
            val array = mContext.obtainStyledAttributes(attrs, R.styleable.CommonToolBar, defStyleAttr, 0)
            // The flag defaults to false when the attribute is absent. Assigning it already runs
            // the setter, so the block below repeats the same sizing.
            topSpace = array.getBoolean(R.styleable.CommonToolBar_topSpace, false)
            if (topSpace) {
                statusBarHeight?.visibility = View.VISIBLE
                val height = WidgetTool.getStatusBarHeight(mContext)
                val params = statusBarHeight?.layoutParams as LinearLayout.LayoutParams
                params.height = height
                statusBarHeight?.layoutParams = params
            }
            // getText returns null for an unset attribute, which makes setLeftTxt hide the left
            // label.
            setLeftTxt(array.getText(R.styleable.CommonToolBar_leftButtonTxt))
            array.getDrawable(R.styleable.CommonToolBar_leftButtonIcon)?.let {
                leftImage.visibility = View.VISIBLE
                leftImage.setImageDrawable(it)
            }
            setRightTxt(array.getText(R.styleable.CommonToolBar_rightButtonTxt))
            array.getDrawable(R.styleable.CommonToolBar_rightButtonIcon)?.let {
                rightImage.visibility = View.VISIBLE
                rightImage.setImageDrawable(it)
            }
            val title = array.getText(R.styleable.CommonToolBar_centerTitle)
            // The title is read before recycle, since a recycled TypedArray must not be read
            // again.
            array.recycle()
            setCenterTitle(title)
        }
    }


    private fun initView() {
        if (mView == null) {
            mInflater = LayoutInflater.from(mContext)
            // The layout is inflated without a parent, so its root layout params are not applied;
            // addView below supplies full width, wrap height and horizontal centering instead.
            mView = mInflater.inflate(R.layout.widget_toolbar, null)
            leftPart = mView!!.findViewById(R.id.left_part)!!
            leftText = mView!!.findViewById(R.id.left_text)!!
            leftImage = mView!!.findViewById(R.id.left_image)!!
            centerPart = mView!!.findViewById(R.id.center_part)!!
            centerTitle = mView!!.findViewById(R.id.center_title)!!
            rightPart = mView!!.findViewById(R.id.right_part)!!
            rightText = mView!!.findViewById(R.id.right_text)!!
            rightImage = mView!!.findViewById(R.id.right_image)!!
            // This instance is the one click handler for both sides; onClick tells them apart by
            // view id.
            leftPart.setOnClickListener(this)
            rightPart.setOnClickListener(this)
            statusBarHeight = mView!!.findViewById(R.id.status_bar_height)!!
            val params = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER_HORIZONTAL
            addView(mView, params)
        }
    }

    fun setRightPartVisibility(visibility: Int) {
        rightPart.visibility = visibility
    }

    fun setLeftTxt(leftTxt: CharSequence?) {
        if (leftTxt != null) {
            leftText.visibility = View.VISIBLE
            leftText.text = leftTxt
        } else {
            leftText.visibility = View.GONE
        }
    }

    val leftTxt: String
        get() = leftText.text.toString()

    fun setLeftTxtStyle(typeface: Typeface?) {
        typeface?.let {
            leftText.visibility = View.VISIBLE
            leftText.typeface = it
        }
    }

    /**
     * The style is unwrapped with !!, so passing a typeface together with a null style throws.
     */
    fun setLeftTxtStyle(typeface: Typeface?, style: Int?) {
        typeface?.let {
            leftText.visibility = View.VISIBLE
            leftText.setTypeface(it, style!!)
        }
    }

    fun setLeftTxtColor(color: Int?) {
        color?.let {
            leftText.visibility = View.VISIBLE
            leftText.setTextColor(it)
        }
    }

    fun setLeftTextSize(size: Float?) {
        size?.let {
            leftText.textSize = it
        }
    }


    /**
     * The value -1 serves as a "no icon" signal that hides the image. Any other value is treated
     * as a drawable resource id.
     */
    fun setLeftIcon(res: Int) {
        when (res) {
            -1 -> leftImage.visibility = View.GONE
            else -> {
                leftImage.visibility = View.VISIBLE
                leftImage.setImageResource(res)
            }
        }
    }

    fun setRightTxt(rightTxt: CharSequence?) {
        if (rightTxt != null) {
            rightText.visibility = View.VISIBLE
            rightText.text = rightTxt
        } else {
            rightText.visibility = View.GONE
        }
    }

    /**
     * Unlike setLeftIcon, this has no hiding case; the icon becomes visible for every value
     * passed.
     */
    fun setRightIcon(res: Int) {
        rightImage.visibility = View.VISIBLE
        rightImage.setImageResource(res)
    }

    /**
     * A null title blanks the text but leaves the view's visibility as it was.
     */
    fun setCenterTitle(title: CharSequence?) {
        if (title != null) {
            centerTitle.visibility = View.VISIBLE
            centerTitle.text = title
        } else {
            centerTitle.text = ""
        }
    }

    fun setTitleTextSize(size: Float?) {
        size?.let {
            centerTitle.textSize = it
        }
    }

    /**
     * The int is used as a resource id for setBackgroundResource, not as a packed ARGB color. The
     * background goes on the inflated child, not on this FrameLayout.
     */
    fun setToolbarColor(color: Int) {
        mView?.setBackgroundResource(color)
    }

    // Clicks are forwarded only when the tapped side shows text or an icon
    override fun onClick(view: View) {
        val viewId = view.id
        when (viewId) {
            R.id.left_part -> {
                if (!this::leftListener.isInitialized) return
                // Example: the left text is VISIBLE but empty and the icon is GONE, so the
                // listener is not called; a visible icon alone is enough to call it.
                if (leftText.visibility == View.VISIBLE && leftText.text.toString().isNotEmpty()
                    || leftImage.visibility == View.VISIBLE
                ) {
                    leftListener.invoke(view)
                } else {
                    return
                }
            }
            R.id.right_part -> {
                if (!this::rightListener.isInitialized) return
                if (rightText.visibility == View.VISIBLE && rightText.text.toString().isNotEmpty()
                    || rightImage.visibility == View.VISIBLE
                ) {
                    rightListener.invoke(view)
                } else {
                    return
                }
            }
        }
    }
}
