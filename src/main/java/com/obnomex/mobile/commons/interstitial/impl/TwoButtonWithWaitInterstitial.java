/*
 * Shows an interstitial with an image, an action button and a cancel button that stays locked
 * until a countdown ends. loadConfig reads the image URL, the button texts and the timeout.
 * doCreateView wires the buttons and starts a CountDownTimer whose ticks write the seconds left
 * onto the cancel button. When the timer finishes it unlocks the button and sets the canClose flag
 * reported to callers. Subclasses adjust behaviour through getAction, postProcessView and
 * createActionKey, and cleanup releases the image bitmap and the callback once the view is done.
 */
package com.obnomex.mobile.commons.interstitial.impl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import java.util.Properties;

import unnamed.Panel;
import unnamed.PanelAction;
import unnamed.ViewUtils;
import unnamed.DrawableIds;
import unnamed.ViewIds;
import unnamed.LayoutIds;

public class TwoButtonWithWaitInterstitial extends BaseInterstitial {

	protected PanelAction action;
	private static final String DEFAULT_TIMEOUT = "10000";

	private static final String PROP_IMAGE = "image";
	private static final String PROP_TIMEOUT = "timeout";
	private static final String PROP_ACTIONTEXT = "actionText";
	private static final String PROP_CANCELTEXT = "cancelText";

	protected String imageUrl;
	protected String actionText;
	protected String cancelText;

	protected long timeout;

	protected View internalView;
	protected Button cancelBtn;

	private boolean canClose = false;

	@Override
	public void loadConfig(Properties props) {
		super.loadConfig(props);

		// image, actionText and cancelText are required: a missing key returns null and trim
		// throws NullPointerException. Only timeout has a default, 10000 ms.
		this.imageUrl = props.getProperty(TwoButtonWithWaitInterstitial.PROP_IMAGE).trim();
		this.actionText = props.getProperty(TwoButtonWithWaitInterstitial.PROP_ACTIONTEXT).trim();
		this.cancelText = props.getProperty(TwoButtonWithWaitInterstitial.PROP_CANCELTEXT).trim();
		this.timeout = Long.parseLong(props.getProperty(TwoButtonWithWaitInterstitial.PROP_TIMEOUT,
				TwoButtonWithWaitInterstitial.DEFAULT_TIMEOUT));
	}

	@Override
	protected View doCreateView(LayoutInflater inflater, final Activity activity, ViewGroup decorView) {
		final View view = inflater.inflate(this.getLayoutId(activity), decorView);

		ImageView image = this.getImage(view);

		this.setAdImage(activity, image);

		cancelBtn = this.getCancelButton(view);
		cancelBtn.setOnClickListener(this.getOnCancelClick());
		// Starts with the locked close image; onTimerFinish swaps in the normal one.
		cancelBtn.setBackgroundResource(DrawableIds.interstitials_btn_close_locked);

		Button actionBtn = this.getActionButton(view);
		actionBtn.setText(this.actionText);
		actionBtn.setOnClickListener(this.getActionClickListener(activity));

		// Runs for timeout plus 100 ms with one-second ticks; each tick shows whole seconds left
		// by integer division, e.g. 9100 ms shows 9.
		CountDownTimer countDown = new CountDownTimer(timeout + 100, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				onTimeLeft(millisUntilFinished);
			}

			@Override
			public void onFinish() {
				onTimerFinish();
			}
		};

		countDown.start();

		this.internalView = view;

		// Hook called after all wiring is done; empty in this class.
		this.postProcessView(view);

		return view;
	}

	public void setAdImage(Activity activity, ImageView adImageView) {

		ViewUtils.loadImage(activity, adImageView, this.imageUrl);
	}

	protected String createActionKey() {
		return this.id;
	}

	protected ImageView getImage(View view) {
		return (ImageView) view.findViewById(ViewIds.i12l_2button_image);
	}

	@Override
	public boolean canClose() {
		return canClose;
	}

	@Override
	public void cleanup() {

		View v = this.internalView;

		ImageView image = this.getImage(v);

		Drawable bkg = image.getBackground();
		if (bkg != null) {
			bkg.setCallback(null);
			// A bitmap background is recycled to free its pixels at once, so the view must not
			// draw it afterwards.
			if (bkg instanceof BitmapDrawable) {
				((BitmapDrawable) bkg).getBitmap().recycle();
			}
		}

		super.unbindDrawables(v);

		// The click listeners dereference callback, so cleanup has to be the final call on this
		// interstitial.
		this.callback = null;
		this.internalView = null;
	}

	protected Button getActionButton(View view) {
		return (Button) view.findViewById(ViewIds.i12l_2button_actionButton);
	}

	protected Button getCancelButton(View view) {
		return (Button) view.findViewById(ViewIds.i12l_2button_cancelButton);
	}

	protected void postProcessView(View view) {
		// Do nothing
	}

	protected int getLayoutId(Context context) {
		return ViewUtils.getResourceId(context, this.layoutName, LayoutIds.i12l_default_two_button_action);
	}

	protected View.OnClickListener getActionClickListener(final Activity activity) {
		return new View.OnClickListener() {
			public void onClick(View v) {
				onActionPerformed();

				// Runs the action first and then reports it; unlike the slider, this listener does
				// not cancel the interstitial.
				getAction().perform(TwoButtonWithWaitInterstitial.this, activity);
				callback.onAction(id, createActionKey());
			}
		};
	}

	protected View.OnClickListener getOnCancelClick() {
		return new View.OnClickListener() {
			public void onClick(View v) {
				callback.onCancel(id);
			}
		};
	}

	/**
	 * The default action does nothing; subclasses override it to do real work.
	 */
	protected PanelAction getAction() {
		return new PanelAction() {

			@Override
			public void perform(Panel panel, Activity activity) {
				// empty
			}
		};
	}

	/**
	 * Runs when the countdown ends: enables the cancel button, shows its text and normal image,
	 * and makes canClose return true.
	 */
	protected void onTimerFinish() {
		cancelBtn.setEnabled(true);
		cancelBtn.setText(cancelText);
		cancelBtn.setBackgroundResource(DrawableIds.interstitials_btn_close);
		canClose = true;
	}

	/**
	 * The timer's long value is boxed into millisLeft.
	 */
	final void onTimeLeft(Long millisLeft) {
		cancelBtn.setText(Long.toString(millisLeft / 1000));
	}

}
