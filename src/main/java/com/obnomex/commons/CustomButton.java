/*
 * Button that can take its typeface from an asset font path given in layout XML through the
 * CustomFontWidget styleable. The attribute-set constructors apply that font, while the plain
 * constructor keeps the default typeface. loadTypeface can also be called directly and returns
 * whether the font was applied.
 */
package com.obnomex.commons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.obnomex.candy.R;

public class CustomButton extends Button {

	private static final String TAG = "CustomButton";

	public CustomButton(Context context) {
		super(context);
	}

	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyFontAttributes(context, attrs);
	}

	public CustomButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyFontAttributes(context, attrs);
	}

	private void applyFontAttributes(Context context, AttributeSet attrs) {
		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.CustomFontWidget);

		// Index 0 is the first attribute of the styleable. If that attribute is absent, getString
		// returns null, and the null is passed on to loadTypeface.
		String fontLocation = typedArray.getString(0);

		loadTypeface(context, fontLocation);

		// The TypedArray is recycled once the font path has been read, as the platform requires
		// for obtained styled attributes.
		typedArray.recycle();
	}

	public boolean loadTypeface(Context context, String fontFileLocation) {
		Typeface tf = null;
		try {
			// Any exception, such as one for a missing asset, is logged and makes the method
			// return false. The current typeface is then left unchanged.
			tf = Typeface.createFromAsset(context.getAssets(), fontFileLocation);
		} catch (Exception e) {
			Log.e(TAG, "Could not get typeface: " + e.getMessage());
			return false;
		}
		setTypeface(tf);
		return true;
	}
}
