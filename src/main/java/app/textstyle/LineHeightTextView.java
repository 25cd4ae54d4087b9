/*
 * Text view that sets its line height from style attributes at construction and again on each
 * setTextAppearance call, unless a theme boolean disables this, which counts as enabled when
 * unset. If the view itself declares no line height, a text appearance resource is resolved and
 * its line height, primary attribute before fallback, goes to setLineHeight.
 */
package app.textstyle;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.resources.IndicatorAttributes;
import app.resources.ResourceIds;
import app.attributes.BooleanAttributes;
import app.attributes.ResourceAttributes;
import app.theming.ThemeOverlays;

public class LineHeightTextView extends AppCompatTextView {

	/**
	 * Uses the platform textViewStyle as default style attribute, the same default a plain
	 * TextView uses.
	 */
	public LineHeightTextView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.textViewStyle);
	}

	private static boolean isLineHeightEnabled(Context context) {
		return BooleanAttributes.getBoolean(context, IndicatorAttributes.LINE_HEIGHT_ENABLED, true);
	}

	/**
	 * Reads a text appearance resource id from the view attributes, the default style attribute
	 * and the default style; -1 means none was found.
	 */
	private static int resolveLineHeightResId(Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResourceIds.LINE_HEIGHT_STYLEABLE, defStyleAttr, defStyleRes);
		int lineHeightResId = typedArray.getResourceId(ResourceIds.LINE_HEIGHT_RES, -1);
		typedArray.recycle();
		return lineHeightResId;
	}

	private void applyStyleAttributes(AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		Context context = getContext();
		if (!isLineHeightEnabled(context)) {
			return;
		}
		Resources.Theme theme = context.getTheme();
		// A line height set directly on the view wins over the one from the text appearance
		if (!hasLineHeightAttr(context, theme, attrs, defStyleAttr, defStyleRes)) {
			int lineHeightResId = resolveLineHeightResId(theme, attrs, defStyleAttr, defStyleRes);
			if (lineHeightResId != -1) {
				applyTextAppearanceLineHeight(theme, lineHeightResId);
			}
		}
	}

	// Returns the first non-negative value among the given indices, or -1 if none is set
	private static int findFirstResourceValue(Context context, TypedArray typedArray, int... resourceIds) {
		int value = -1;
		// The loop ends once a value is zero or more: if the primary index gives -1 and the
		// fallback 24, two passes run and 24 is returned; if the primary gives 20, one pass runs.
		for (int i = 0; i < resourceIds.length && value < 0; i++) {
			value = ResourceAttributes.getResourceValue(context, typedArray, resourceIds[i], -1);
		}
		return value;
	}

	private static boolean hasLineHeightAttr(Context context, Resources.Theme theme, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray typedArray = theme.obtainStyledAttributes(attrs, ResourceIds.LINE_HEIGHT_STYLEABLE, defStyleAttr, defStyleRes);
		int lineHeight = findFirstResourceValue(context, typedArray, ResourceIds.LINE_HEIGHT_ATTR, ResourceIds.LINE_HEIGHT_ATTR_FALLBACK);
		typedArray.recycle();
		return lineHeight != -1;
	}

	private void applyTextAppearanceLineHeight(Resources.Theme theme, int textAppearanceResId) {
		TypedArray typedArray = theme.obtainStyledAttributes(textAppearanceResId, ResourceIds.TEXT_APPEARANCE_STYLEABLE);
		int lineHeight = findFirstResourceValue(getContext(), typedArray, ResourceIds.TEXT_APPEARANCE_LINE_HEIGHT, ResourceIds.TEXT_APPEARANCE_LINE_HEIGHT_FALLBACK);
		typedArray.recycle();
		// Zero is a valid height and is applied; only a -1 result skips the call.
		if (lineHeight >= 0) {
			setLineHeight(lineHeight);
		}
	}

	/**
	 * Reads the line height from the newly set appearance through the given context's theme, not
	 * the view's own context.
	 */
	@Override
	public void setTextAppearance(Context context, int resid) {
		super.setTextAppearance(context, resid);
		if (isLineHeightEnabled(context)) {
			applyTextAppearanceLineHeight(context.getTheme(), resid);
		}
	}

	public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		// Wrapping must sit inside the super call because nothing may run before it; getContext
		// then returns the wrapped context, so the attribute reads in applyStyleAttributes see the
		// overlay.
		super(ThemeOverlays.wrap(context, attrs, defStyleAttr, 0), attrs, defStyleAttr);
		applyStyleAttributes(attrs, defStyleAttr, 0);
	}

}
