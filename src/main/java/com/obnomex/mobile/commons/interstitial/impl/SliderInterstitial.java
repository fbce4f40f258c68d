/*
 * Shows a rotating slider of promotional slides read from properties: loadConfig fills parallel
 * per-slide arrays (link, text, image, name) indexed 0..count-1 and shuffles them together, so one
 * index still describes one slide. doCreateView inflates the layout and wires prev and next
 * buttons that move curPos. updateViewState then redraws the image and action text for curPos and
 * sets which navigation buttons are enabled. Clicking the action button or the image opens the
 * current slide's link, reports an action keyed by position and name, then cancels. cleanup
 * detaches the listeners through internalView, so it needs doCreateView to have run first.
 */
package com.obnomex.mobile.commons.interstitial.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Properties;
import java.util.Random;

import unnamed.ViewUtils;
import unnamed.ViewIds;
import unnamed.LayoutIds;

public class SliderInterstitial extends BaseInterstitial {

	protected String[] actionLinks;
	protected String[] actionTexts;

	protected String[] backgrounds;
	protected String[] images;
	protected String[] names;

	protected boolean loop;
	protected int count;

	protected int curPos;
	protected View internalView;

	@Override
	public void loadConfig(Properties props) {
		super.loadConfig(props);

		// count is required: a missing or non-numeric value makes parseInt throw
		// NumberFormatException, while a missing loop value parses as false.
		count = Integer.parseInt(props.getProperty("count"));

		loop = Boolean.parseBoolean(props.getProperty("loop"));

		actionLinks = new String[count];
		actionTexts = new String[count];
		images = new String[count];
		backgrounds = new String[count];
		names = new String[count];

		// Slide i reads keys such as actionLink.0 and image.0 for i = 0; a missing key leaves null
		// in that slot.
		for (int i = 0; i < count; i++) {
			actionLinks[i] = props.getProperty("actionLink." + i);
			actionTexts[i] = props.getProperty("actionText." + i);
			images[i] = props.getProperty("image." + i);
			names[i] = props.getProperty("name." + i);
		}

		shuffle();

		// Display starts at the first slide of the shuffled order.
		curPos = 0;
	}

	/**
	 * Fisher-Yates shuffle: walking i down from the length, slot i-1 swaps with a random slot in
	 * 0..i-1, e.g. with three slides i=3 picks pos in 0..2, then i=2 picks in 0..1. The same pos
	 * is applied to all four arrays so each slide's fields stay aligned.
	 */
	private void shuffle() {
		Random rnd = new Random();
		for (int i = images.length; i > 1; i--) {
			int pos = rnd.nextInt(i);

			swapValues(actionLinks, i - 1, pos);
			swapValues(actionTexts, i - 1, pos);
			swapValues(images, i - 1, pos);
			swapValues(names, i - 1, pos);
		}
	}

	private void swapValues(String array[], int i1, int i2) {
		String temp = array[i1];
		array[i1] = array[i2];
		array[i2] = temp;
	}

	@Override
	protected View doCreateView(LayoutInflater inflater, final Activity activity, ViewGroup decorView) {
		View view = inflater.inflate(getLayoutId(activity), decorView);

		// setup prev button
		Button prevBtn = getPrevButton(view);
		// Without looping the first slide has no predecessor; updateViewState below applies the
		// same rule.
		if (!loop)
			prevBtn.setEnabled(false);

		prevBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Wraps backward: at position 0 curPos becomes count and the decrement lands on
				// the last slide, e.g. count 3 gives 2.
				if (curPos == 0)
					curPos = count;

				curPos--;

				// The root of the clicked button is passed so the lookups in updateViewState find
				// the slider's views.
				updateViewState(v.getRootView());
			}
		});

		// setup next button
		Button nextBtn = getNextButton(view);
		if (!loop && count == 1)
			nextBtn.setEnabled(false);
		nextBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Wraps forward: at the last slide curPos becomes -1 so the increment yields 0.
				// Without looping the next button is disabled there, so this branch is not
				// reached.
				if (curPos == count - 1)
					curPos = -1;

				curPos++;

				updateViewState(v.getRootView());
			}
		});

		Button exitBtn = getExitButton(view);
		exitBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				callback.onCancel(id);
			}
		});

		View.OnClickListener actionClickListener = getActionClickListener(activity);
		Button actionBtn = getActionButton(view);
		actionBtn.setOnClickListener(actionClickListener);

		ImageView imageView = getImageView(view);
		imageView.setOnClickListener(actionClickListener);

		// Draws the first slide and button states; internalView is kept for cleanup.
		this.updateViewState(view);
		this.internalView = view;

		return view;
	}

	protected void updateViewState(final View root) {
		Button nextBtn = getNextButton(root);
		Button prevBtn = getPrevButton(root);
		Button actionBtn = getActionButton(root);
		ImageView imageView = getImageView(root);

		// Both buttons are re-enabled first, then disabled only at the ends when not looping; a
		// single slide disables both.
		nextBtn.setEnabled(true);
		prevBtn.setEnabled(true);

		if (!loop) {
			if (curPos == 0) {
				prevBtn.setEnabled(false);

				if (count == 1)
					nextBtn.setEnabled(false);
			}

			if (curPos == count - 1) {
				nextBtn.setEnabled(false);

				if (count == 1)
					prevBtn.setEnabled(false);
			}
		}

		ViewUtils.loadImage(root.getContext(), imageView, images[curPos]);

		actionBtn.setText(actionTexts[curPos]);

	}

	protected String createActionClickKey() {
		// Combines position and name, e.g. position 2 named promo gives 2-promo.
		return Integer.toString(curPos) + "-" + names[curPos];
	}

	@Override
	public boolean canClose() {
		return true;
	}

	@Override
	public void cleanup() {
		View contentView = this.internalView;

		Button prevBtn = getPrevButton(contentView);
		prevBtn.setOnClickListener(null);

		Button nextBtn = getNextButton(contentView);
		nextBtn.setOnClickListener(null);

		Button actionBtn = getActionButton(contentView);
		actionBtn.setOnClickListener(null);

		Button exitBtn = getExitButton(contentView);
		exitBtn.setOnClickListener(null);

		ImageView imageView = getImageView(contentView);
		imageView.setOnClickListener(null);

		Drawable bkg = imageView.getBackground();
		if (bkg != null)
			bkg.setCallback(null);

		Drawable img = imageView.getDrawable();
		if (img != null)
			img.setCallback(null);

		imageView.setBackgroundDrawable(null);

		this.internalView = null;

		// Returns to the first slide; the shuffled order from loadConfig is kept.
		this.curPos = 0;
	}

	protected int getLayoutId(Context context) {
		return ViewUtils.getResourceId(context, this.layoutName, LayoutIds.i12l_default_slider_action);
	}

	protected Button getPrevButton(View view) {
		return (Button) view.findViewById(ViewIds.i12l_slider_prevButton);
	}

	protected Button getNextButton(View view) {
		return (Button) view.findViewById(ViewIds.i12l_slider_nextButton);
	}

	protected Button getExitButton(View view) {
		return (Button) view.findViewById(ViewIds.i12l_slider_exitButton);
	}

	/**
	 * One listener instance serves both the action button and the image. It reads curPos at click
	 * time, so it acts on whichever slide is showing, and it cancels the interstitial after
	 * reporting the action.
	 */
	protected View.OnClickListener getActionClickListener(final Activity activity) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				onActionPerformed();

				ViewUtils.openUrl(activity, actionLinks[curPos]);
				callback.onAction(id, createActionClickKey());

				callback.onCancel(id);
			}
		};
	}

	protected ImageView getImageView(View view) {
		return (ImageView) view.findViewById(ViewIds.i12l_slider_image);
	}

	protected Button getActionButton(View view) {
		return (Button) view.findViewById(ViewIds.i12l_slider_actionButton);
	}
}
