/*
 * Builds dark-themed Android dialogs and standalone widgets entirely in code, with no layout XML.
 * Every dialog starts from createBaseDialog, which gives an untitled, undimmed window with a grey
 * inset background. A view tree is then attached whose buttons come from the primary, secondary
 * and link builders and are told apart by fixed view ids (4, 5, 6, 7, 11). setFeature stores
 * footer text, alternative-button text and a reverse-order flag in fields. Later calls to
 * createPaymentDialog and createChoiceDialog read those fields, so features must be set before the
 * dialog is built. Sizes pass through dpToPx so the dp constants scale with the screen.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.fortumo.android.do_;

/**
 * DialogFactory creates dialogs and widgets with a customized look.
 */
public final class DialogFactory {

    /**
     * Every view, drawable lookup and dialog is created from this context, so all widgets built by
     * one factory share it.
     */
    private Context context;

    /**
     * Stays null until setFeature supplies it; createPaymentDialog hides its footer while this is
     * null or empty and otherwise renders it as HTML.
     */
    private String footerText = null;
    /**
     * Only a non-empty value makes createPaymentDialog add the extra link button (id 11) with this
     * caption.
     */
    private String altButtonText = null;
    /**
     * Defaults to false; only createChoiceDialog reads it, to lay its buttons out right-to-left.
     */
    private boolean reverseButtonOrder;

    /**
     * Nothing is built here; each create method builds fresh views on every call, so dialogs from
     * one factory never share view instances.
     */
    public DialogFactory(Context context) {
        this.context = context;
    }

    /**
     * Shared base for every dialog: a translucent dark fill (alpha 0xee) with a 1px light stroke
     * and square corners, inset 12dp so a transparent margin surrounds the visible box. Callers
     * must attach content only after this returns, because the no-title feature has to be
     * requested before any content is added.
     */
    private Dialog createBaseDialog() {
        Dialog dialog = new Dialog(context);
        // Both gradient stops are the same colour, so the gradient drawable paints a flat fill
        // while still providing the stroke and corner options.
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xee424242, 0xee424242 });
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setDither(false);
        drawable.setCornerRadius(0);
        drawable.setStroke(1, 0xffaaaaaa);

        Drawable insetDrawable = new InsetDrawable(drawable, dpToPx(12));

        Window window = dialog.getWindow();
        window.setBackgroundDrawable(insetDrawable);
        // Android accepts requestFeature only before content is set; moving this after any
        // setContentView or addContentView call would throw at runtime.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // Clearing the dim flag leaves the activity behind the dialog at full brightness.
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    /**
     * Creates a dialog with an indeterminate progress bar.
     *
     * @param message - message that should be shown next to progress bar
     * @return the progress dialog
     */
    public final Dialog createProgressDialog(String message) {
        // The message text gets id 1, the same id as the body text in createMessageDialog and the
        // description in createPaymentDialog, so one lookup by id reaches the text in any of them.
        Dialog dialog = createBaseDialog();
        int padding = dpToPx(12);
        TextView textView = new TextView(this.context);
        textView.setId(1);
        textView.setText(message);
        textView.setTextSize(14);
        textView.setTextColor(0xffffffff);
        // Only left padding is set, separating the text from the spinner; the outer layout
        // supplies the remaining spacing.
        textView.setPadding(padding, 0, 0, 0);

        ProgressBar bar = new ProgressBar(this.context);
        bar.setIndeterminate(true);

        LinearLayout layout = new LinearLayout(this.context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(bar, dpToPx(48), dpToPx(48));
        layout.addView(textView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        // A 250dp minimum keeps the dialog from shrinking to the width of a short message.
        layout.setMinimumWidth(dpToPx(250));
        // addContentView adds the row beside the window's existing content instead of replacing it
        // as setContentView would.
        dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return dialog;
    }

    /**
     * Reuses createChoiceDialog with no top bar and only the middle slot filled. The title
     * therefore becomes grey body text, and the only button is a secondary one (id 6) captioned
     * with the localized "ok" string. Example: {null, "ok", null} makes createChoiceDialog add
     * just middleButton to the row.
     */
    public final Dialog createMessageDialog(String title, View.OnClickListener listener) {
        TextView textView = new TextView(this.context);
        textView.setId(1);
        textView.setText(title);
        textView.setTextSize(14);
        textView.setTextColor(0xffaaaaaa);
        // The key "ok" is resolved through the resource helper with an empty format-argument
        // array.
        return createChoiceDialog(null, new String[] {null, FortumoResources.getString(this.context, "ok", new String[0]), null}, textView, listener);
    }

    /**
     * Returns null unless buttonTexts has exactly three entries, in the order left primary (id 4),
     * middle secondary (id 6), right secondary (id 5); a null entry leaves that button out of the
     * row. All buttons share onClickListener, so the listener must branch on the clicked view's
     * id. contentView must be non-null and must not already have a parent, because addView rejects
     * a child that is attached elsewhere.
     */
    public final Dialog createChoiceDialog(String topText, String[] buttonTexts, View contentView, final View.OnClickListener onClickListener) {
        if (buttonTexts.length != 3) {
            return null;
        }

        Dialog dialog = createBaseDialog();

        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // The top bar appears only when topText is given and is parsed as HTML, so markup such as
        // bold tags is rendered rather than shown.
        if (topText != null) {
            TextView topTextView = new TextView(this.context);
            topTextView.setText(Html.fromHtml(topText));
            topTextView.setTextColor(0xffffffff);
            topTextView.setTextSize(14);
            topTextView.setBackgroundColor(0xff252525);
            topTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            topTextView.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(8));
            linearLayout.addView(topTextView);
        }

        LinearLayout contentLayout = new LinearLayout(this.context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setPadding(dpToPx(12), dpToPx(9), dpToPx(12), dpToPx(14));
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0));
        // With weightSum 1 and each button weighted 0.3333, three buttons share nearly all spare
        // width. A single button receives only a third of the spare width, and CENTER_HORIZONTAL
        // centres it.
        contentLayout.setWeightSum(1.0f);
        contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);

        // paramsNeutral is one object shared by the middle and right buttons, so any later change
        // to its margins moves both.
        LinearLayout.LayoutParams paramsNeutral = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.3333f);
        paramsNeutral.setMargins(dpToPx(9), 0, 0, 0);
        LinearLayout.LayoutParams paramsPositive = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.3333f);

        // All three buttons are built even when their text is null; only the null check decides
        // whether each joins the row.
        Button leftButton = createPrimaryButton();
        leftButton.setLayoutParams(paramsPositive);
        leftButton.setId(4);
        leftButton.setOnClickListener(onClickListener);
        if (buttonTexts[0] != null) {
            leftButton.setText(buttonTexts[0]);
            contentLayout.addView(leftButton);
        }

        Button middleButton = createSecondaryButton();
        middleButton.setLayoutParams(paramsNeutral);
        middleButton.setId(6);
        middleButton.setOnClickListener(onClickListener);
        if (buttonTexts[1] != null) {
            middleButton.setText(buttonTexts[1]);
            contentLayout.addView(middleButton);
        }

        Button rightButton = createSecondaryButton();
        rightButton.setLayoutParams(paramsNeutral);
        rightButton.setId(5);
        rightButton.setOnClickListener(onClickListener);
        if (buttonTexts[2] != null) {
            rightButton.setText(buttonTexts[2]);
            contentLayout.addView(rightButton);
        }

        // Reversed mode clears the row and re-adds the present buttons as right, middle, left,
        // keeping their ids and listener.
        if (this.reverseButtonOrder) {
            contentLayout.removeAllViews();

            LinearLayout.LayoutParams buttonPosition = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.3333f);
            // Because paramsNeutral is still attached to both secondary buttons, this single call
            // gives each of them 9dp on both sides in reversed mode.
            paramsNeutral.setMargins(dpToPx(9), 0, dpToPx(9), 0);

            if (buttonTexts[2] != null) {
                contentLayout.setLayoutParams(buttonPosition);
                contentLayout.addView(rightButton);
            }
            if (buttonTexts[1] != null) {
                contentLayout.setLayoutParams(buttonPosition);
                contentLayout.addView(middleButton);
            }
            if (buttonTexts[0] != null) {
                contentLayout.setLayoutParams(buttonPosition);
                contentLayout.addView(leftButton);
            }

            contentLayout.setOrientation(LinearLayout.HORIZONTAL);
            contentLayout.setPadding(dpToPx(12), dpToPx(9), dpToPx(12), dpToPx(14));
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0));
            contentLayout.setWeightSum(1.0f);
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        // The 12dp margins on all sides separate the caller's view from the top bar and the button
        // row.
        LinearLayout.LayoutParams contentViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        contentViewLayoutParams.setMargins(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(12));
        contentView.setLayoutParams(contentViewLayoutParams);
        linearLayout.addView(contentView);
        linearLayout.addView(contentLayout);
        // The root gets id 9, which is also used for the root in createWebDialog and
        // createCustomViewDialog.
        linearLayout.setId(9);
        linearLayout.setPadding(1, 1, 1, 1);
        dialog.setContentView(linearLayout);
        return dialog;
    }

    /**
     * Names are matched against three fixed keys, ignoring case; an unknown name changes nothing.
     * Values are kept for every dialog built afterwards. For the reverse flag,
     * Boolean.parseBoolean yields true only for "true" in any letter case, so null or "yes" turn
     * it off.
     */
    public final void setFeature(final String name, final String data) {
        if ("DialogFactory.FEATURE_FOOTER_TEXT".equalsIgnoreCase(name)) {
            this.footerText = data;
        } else if ("DialogFactory.FEATURE_REVERSE_BUTTON_ORDER".equalsIgnoreCase(name)) {
            this.reverseButtonOrder = Boolean.parseBoolean(data);
        } else if ("DialogFactory.FEATURE_ALT_BUTTON_TEXT".equalsIgnoreCase(name)) {
            this.altButtonText = data;
        }
    }

    /**
     * Every size in this class goes through this helper, which passes dp as a float to the
     * resource helper and returns its int pixel result.
     */
    private int dpToPx(int dp) {
        return FortumoResources.dpToPx(this.context, (float) dp);
    }

    /**
     * Builds the green call-to-action button used for id 4 in the dialogs. The pressed drawable
     * uses the normal colours with the gradient direction flipped (BOTTOM_TOP), which inverts the
     * shading while the button is held down.
     */
    private Button createPrimaryButton() {
        Button button = new Button(context);
        int cornerRadius = dpToPx(3);
        GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff5dd60f, 0xff4c9226 }),
            focused = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff7bde39, 0xff79b753 }),
            pressed = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xff5dd60f, 0xff4c9226 });

        normal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        normal.setDither(true);
        normal.setCornerRadius(cornerRadius);
        normal.setStroke(1, 0xff519725);

        focused.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        focused.setDither(true);
        focused.setCornerRadius(cornerRadius);
        focused.setStroke(1, 0xff519725);

        pressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        pressed.setDither(true);
        pressed.setCornerRadius(cornerRadius);
        pressed.setStroke(1, 0xff519725);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[0], normal);
        button.setBackgroundDrawable(drawable);

        int[][] stateSet = new int[][]{
            new int[]{android.R.attr.state_focused},
            new int[]{android.R.attr.state_pressed},
            new int[]{},
        };

        // All three states map to white, so the ColorStateList keeps the text colour fixed across
        // states while following the same state order as the background.
        int[] colors = new int[]{
            0xffffffff,
            0xffffffff,
            0xffffffff
        };

        ColorStateList colorList = new ColorStateList(stateSet, colors);

        button.setTextColor(colorList);
        button.setTypeface(Typeface.DEFAULT_BOLD);
        button.setTextSize(14);
        // Multi-line text is allowed, so long captions wrap inside the button instead of being cut
        // off.
        button.setSingleLine(false);
        // A 1px translucent black shadow offset 1px downward sits under the bold white text.
        button.setShadowLayer(1.0f, 0, 1.0f, 0xAA000000);
        // The vertical padding is one pixel less than the secondary button's dpToPx(11).
        int valueVerticalPadding = dpToPx(11) - 1;
        int valueHorizontalPadding = dpToPx(10);

        button.setPadding(valueHorizontalPadding, valueVerticalPadding, valueHorizontalPadding, valueVerticalPadding);
        return button;
    }

    /**
     * Same structure and state order as createPrimaryButton, but with dark gradients, a 2px
     * stroke, plain (non-bold) text and no shadow. It is used for the optional middle and right
     * slots.
     */
    private Button createSecondaryButton() {
        Button button = new Button(context);

        int cornerRadius = dpToPx(3);
        GradientDrawable normal = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff373834, 0xff121212 }),
            focused = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff5f615a, 0xff343434 }),
            pressed = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xff373834, 0xff121212 });

        normal.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        normal.setDither(true);
        normal.setCornerRadius(cornerRadius);
        normal.setStroke(2, 0xff31322d);

        focused.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        focused.setDither(true);
        focused.setCornerRadius(cornerRadius);
        focused.setStroke(2, 0xff31322d);

        pressed.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        pressed.setDither(true);
        pressed.setCornerRadius(cornerRadius);
        pressed.setStroke(2, 0xff31322d);

        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, focused);
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[0], normal);
        button.setBackgroundDrawable(drawable);

        int[][] states;
        int[] colors;
        ColorStateList colorList;

        states = new int[][]{
            new int[]{android.R.attr.state_focused},
            new int[]{android.R.attr.state_pressed},
            new int[]{},
        };

        colors = new int[]{
            0xffffffff,
            0xffffffff,
            0xffffffff
        };

        colorList = new ColorStateList(states, colors);

        button.setTextColor(colorList);
        button.setTextSize(14);
        button.setSingleLine(false);

        int valueVerticalPadding = dpToPx(11);
        int valueHorizontalPadding = dpToPx(10);
        button.setPadding(valueHorizontalPadding, valueVerticalPadding, valueHorizontalPadding, valueVerticalPadding);
        return button;
    }

    /**
     * Assembles a RelativeLayout whose children are placed by id-based rules. From the top: a
     * hidden dropdown (7); the logo (10) with the localized "pay" header (8) to its right and the
     * "phone_bill" description (1) below; the accept button (4) in frame 103; a separator (101);
     * an optional HTML footer (102); the "info" link (6) with an optional alternative link (11)
     * beside it; and a brand image on the right. Every clickable view shares onClickListener.
     */
    public final Dialog createPaymentDialog(String topText, Drawable logo, final View.OnClickListener onClickListener) {
        RelativeLayout layout = new RelativeLayout(this.context);

        // RL Frame (root)
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        layoutParams.setMargins(dpToPx(12), dpToPx(12), dpToPx(12), dpToPx(10));
        layout.setLayoutParams(layoutParams);

        // Dropdown
        StateListDrawable dropdownDrawable = new StateListDrawable();
        // Drawables are looked up by name through the resource helper, one for each of the
        // focused, pressed and default states.
        dropdownDrawable.addState(new int[]{android.R.attr.state_focused},
            FortumoResources.getDrawable(this.context, "dropdown_focused.9"));
        dropdownDrawable.addState(new int[]{android.R.attr.state_pressed},
            FortumoResources.getDrawable(this.context, "dropdown_pressed.9"));
        dropdownDrawable.addState(new int[0],
            FortumoResources.getDrawable(this.context, "dropdown.9"));

        Button dropdown = new Button(this.context);
        dropdown.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        dropdown.setBackgroundDrawable(dropdownDrawable);
        dropdown.setPadding(dpToPx(16), dpToPx(8), dpToPx(24), dpToPx(8));
        dropdown.setTextColor(0xffffffff);

        RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.bottomMargin = dpToPx(10);
        // The dropdown is pinned to the top and stretched between both sides, so once made visible
        // it spans the full width above the icon.
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        dropdown.setLayoutParams(rLayoutParams);
        dropdown.setId(7);
        // While GONE the dropdown takes no space, so the icon placed BELOW it starts at the top.
        // It keeps id 7 and the shared listener, so showing it pushes the rest of the layout down.
        dropdown.setVisibility(View.GONE);
        dropdown.setOnClickListener(onClickListener);

        // Icon
        ImageView icon = new ImageView(this.context);
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.addRule(RelativeLayout.BELOW, 7);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        icon.setId(10);
        // The 12dp right margin is the gap between the logo and the header placed RIGHT_OF it.
        rLayoutParams.setMargins(0, dpToPx(2), dpToPx(12), 0);
        icon.setLayoutParams(rLayoutParams);
        icon.setImageDrawable(logo);

        // Header
        TextView header = new TextView(this.context);
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 10);
        rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 10);
        // A negative 4dp top margin lifts the header slightly above the icon's top edge, which it
        // is aligned to.
        rLayoutParams.setMargins(0, dpToPx(-4), 0, 0);
        header.setLayoutParams(rLayoutParams);
        header.setId(8);
        header.setTextSize(18);

        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setTextColor(0xffffffff);
        header.setText(FortumoResources.getString(this.context, "pay", new String[0]));

        // Description
        TextView description = new TextView(this.context);
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.addRule(RelativeLayout.BELOW, 8);
        // Aligning the description's left edge with the header's keeps both text lines in one
        // column to the right of the icon.
        rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 8);
        description.setLayoutParams(rLayoutParams);
        description.setId(1);
        description.setText(FortumoResources.getString(this.context, "phone_bill", new String[0]));
        description.setTextSize(12);
        description.setTextColor(0xffaaaaaa);

        FrameLayout frameLayout = new FrameLayout(this.context);
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.addRule(RelativeLayout.BELOW, 1);
        rLayoutParams.addRule(RelativeLayout.ALIGN_LEFT, 1);
        rLayoutParams.addRule(RelativeLayout.ALIGN_RIGHT, 1);

        rLayoutParams.setMargins(0, dpToPx(12), 0, dpToPx(12));
        frameLayout.setId(103);
        frameLayout.setLayoutParams(rLayoutParams);

        Button button;
        button = createPrimaryButton();

        // These values override the padding createPrimaryButton set, giving 10dp vertical and 16dp
        // horizontal padding on this button only.
        int valueVerticalPadding = dpToPx(10);
        int valueHorizontalPadding = dpToPx(16);

        button.setPadding(valueHorizontalPadding, valueVerticalPadding, valueHorizontalPadding, valueVerticalPadding);
        button.setId(4);
        button.setOnClickListener(onClickListener);

        button.setText(FortumoResources.getString(this.context, "accept_and_buy", new String[0]));
        frameLayout.addView(button, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT));

        // Separator
        ImageView bar = new ImageView(this.context);
        // Height is 1px, and the left and right parent rules stretch the WRAP_CONTENT width across
        // the whole layout, forming a full-width rule below the accept frame.
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rLayoutParams.addRule(RelativeLayout.BELOW, 103);
        bar.setId(101);
        bar.setImageDrawable(new ColorDrawable(0xff4d4d4d));
        bar.setLayoutParams(rLayoutParams);

        TextView footer = new TextView(this.context);
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.addRule(RelativeLayout.BELOW, 101);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        footer.setId(102);
        footer.setLayoutParams(rLayoutParams);
        footer.setTextSize(14);
        footer.setTextColor(0xffaaaaaa);
        // TextUtils.isEmpty is true for both null and "", so the footer is GONE until setFeature
        // supplies non-empty footer text.
        if (TextUtils.isEmpty(this.footerText)) {
            footer.setVisibility(View.GONE);
        } else {
            footer.setText(Html.fromHtml(this.footerText));
        }

        // The info link uses id 6, the same id as the middle button in createChoiceDialog, so a
        // listener that branches on ids handles both alike.
        Button infoButton = createLinkButton();
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rLayoutParams.addRule(RelativeLayout.BELOW, 102);
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rLayoutParams.topMargin = dpToPx(10);
        infoButton.setId(6);
        infoButton.setText(FortumoResources.getString(this.context, "info", new String[0]));
        infoButton.setOnClickListener(onClickListener);
        infoButton.setLayoutParams(rLayoutParams);

        Button altButton = createLinkButton();
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The alternative link shares the info link's top edge and sits 20dp to its right.
        rLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 6);
        rLayoutParams.addRule(RelativeLayout.RIGHT_OF, 6);
        rLayoutParams.leftMargin = dpToPx(20);
        altButton.setId(11);
        altButton.setOnClickListener(onClickListener);
        altButton.setLayoutParams(rLayoutParams);

        ImageView brand = new ImageView(this.context);
        rLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The brand image is pinned right, level with the info link but 4dp lower.
        rLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 6);
        rLayoutParams.topMargin = dpToPx(4);
        brand.setLayoutParams(rLayoutParams);
        brand.setImageDrawable(FortumoResources.getDrawable(this.context, "powered"));

        // Child positions come from the rules, not from add order, but every anchor a rule names
        // must be a child of this same layout.
        layout.addView(dropdown);
        layout.addView(icon);
        layout.addView(header);
        layout.addView(description);
        layout.addView(frameLayout);
        layout.addView(bar);
        layout.addView(footer);
        layout.addView(infoButton);

        // The alternative link is added only when its text is non-empty, so its id 11 is absent
        // from the layout otherwise.
        if (!TextUtils.isEmpty(altButtonText)) {
            String s = "Alttext: " + this.altButtonText;
            altButton.setText(this.altButtonText);
            layout.addView(altButton);
        }

        layout.addView(brand);


        // LL (root)
        do_ linearLayout = new do_(this.context);
        linearLayout.a(dpToPx(320));
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Unlike createChoiceDialog and createCustomViewDialog, this top text is set as plain
        // text, so HTML markup would appear literally.
        if (topText != null) {
            TextView topTextView = new TextView(this.context);
            topTextView.setText(topText);
            topTextView.setTextColor(0xffffffff);
            topTextView.setTextSize(14);
            topTextView.setBackgroundColor(0xff252525);
            topTextView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            topTextView.setPadding(dpToPx(12), dpToPx(14), dpToPx(12), dpToPx(12));
            linearLayout.addView(topTextView);
        }

        linearLayout.addView(layout);
        // One pixel of padding keeps the top bar and body just inside the root's edges.
        linearLayout.setPadding(1, 1, 1, 1);

        // The base dialog is created only after the tree is built; setContentView still follows
        // the no-title request made inside createBaseDialog.
        Dialog dialog = createBaseDialog();
        dialog.setContentView(linearLayout);
        return dialog;
    }

    /**
     * Builds a text-style link button with a transparent background that turns to the dialog's
     * grey (0xff424242) when focused or pressed. It is used for the info, alternative and
     * web-dialog secondary actions.
     */
    private Button createLinkButton() {
        Button button = new Button(this.context);
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, new ColorDrawable(0xff424242));
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xff424242));
        // ColorDrawable(0) is fully transparent, so at rest only the text is visible.
        drawable.addState(new int[0], new ColorDrawable(0));
        button.setBackgroundDrawable(drawable);

        int[][] states;
        int[] colors;
        ColorStateList colorList;

        states = new int[][]{
            new int[]{android.R.attr.state_focused},
            new int[]{android.R.attr.state_pressed},
            new int[]{},
        };

        // The text turns green only when the button is pressed and not focused. The focused entry
        // comes first, so a button that is pressed and focused at once keeps white text.
        colors = new int[]{
            0xffffffff,
            0xff5dd60f,
            0xffffffff,
        };

        colorList = new ColorStateList(states, colors);

        button.setTextColor(colorList);
        button.setTextSize(15);
        button.setSingleLine(false);
        int valueVerticalPadding = dpToPx(2);
        int valueHorizontalPadding = dpToPx(4);
        button.setPadding(valueHorizontalPadding, valueVerticalPadding, valueHorizontalPadding, valueVerticalPadding);
        return button;
    }

    /**
     * Reuses the same three named dropdown drawables as the payment dialog's dropdown, with 12dp
     * of left padding instead of 16dp. A fresh StateListDrawable is built for every spinner.
     */
    public final Spinner createSpinner() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_focused}, FortumoResources.getDrawable(context, "dropdown_focused.9"));
        drawable.addState(new int[]{android.R.attr.state_pressed}, FortumoResources.getDrawable(context, "dropdown_pressed.9"));
        drawable.addState(new int[0], FortumoResources.getDrawable(context, "dropdown.9"));

        Spinner spinner = new Spinner(context);
        spinner.setBackgroundDrawable(drawable);
        spinner.setPadding(dpToPx(12), dpToPx(8), dpToPx(24), dpToPx(8));
        return spinner;
    }

    /**
     * LinkMovementMethod makes link spans in the text clickable; the caller supplies the text, for
     * example from Html.fromHtml.
     */
    public final TextView createLinkTextView() {
        TextView textView = new TextView(this.context);
        textView.setTextColor(0xffaaaaaa);
        textView.setTextSize(12.0f);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        return textView;
    }

    /**
     * The background is a flat near-black fill (both gradient stops equal) with a 1px grey border;
     * text is white at 14sp.
     */
    public final EditText createEditText() {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xff121212, 0xff121212 });
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        drawable.setStroke(1, 0xff474747);

        EditText editText = new EditText(this.context);
        editText.setBackgroundDrawable(drawable);
        editText.setTextSize(14);
        editText.setTextColor(0xffffffff);
        return editText;
    }

    /**
     * Returns null unless buttonCaptions has exactly three entries: a centred primary button (4),
     * a left link (6) and a link to its right (5), each hidden when its caption is null. A null
     * htmlCode leaves the WebView empty but still builds the dialog. All buttons share
     * onClickListener.
     */
    public final Dialog createWebDialog(String htmlCode, String[] buttonCaptions, final View.OnClickListener onClickListener) {
        if (buttonCaptions.length != 3) {
            return null;
        }

        WebView webView = new WebView(this.context);
        webView.getSettings().setDefaultFontSize(14);
        webView.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        webView.setBackgroundColor(0x00000000);
        // This minimum height is 200 raw pixels, not dp, unlike the other sizes in this class.
        webView.setMinimumHeight(200);

        if (htmlCode != null) {
            // replaceAll treats the first argument as a regex; '#' and hex digits have no special
            // meaning, so every literal occurrence is swapped for the second value.
            htmlCode = htmlCode.replaceAll("#EF4136", "#91F44B");
            // Color.red, green and blue of 0xFFAAAAAA are each 170, so the markup is wrapped in a
            // font tag coloured rgb(170,170,170). That is the same grey used for secondary text
            // elsewhere in this class.
            htmlCode = "<font color=\"rgb(" + Color.red(0xFFAAAAAA) + "," + Color.green(0xFFAAAAAA) + "," + Color.blue(0xFFAAAAAA) + ")\">" + htmlCode + "</font>";
            webView.loadDataWithBaseURL("", htmlCode, "text/html", "UTF-8", "");
        }

        FrameLayout layout = new FrameLayout(this.context);
        layout.addView(webView);

        if (buttonCaptions.length != 3) {
            return null;
        }

        Dialog dialog = createBaseDialog();

        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // The bottom bar is a RelativeLayout: primary button centred on top, a separator below it,
        // links and the brand image below the separator.
        RelativeLayout buttonLayout = new RelativeLayout(this.context);
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0));
        buttonLayout.setPadding(dpToPx(12), dpToPx(9), dpToPx(12), dpToPx(14));

        // Buttons stay hidden unless a caption is given
        Button button = createPrimaryButton();
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        button.setText("NULL");
        button.setId(4);
        button.setOnClickListener(onClickListener);
        // The button starts GONE and becomes VISIBLE only when buttonCaptions[0] is non-null.
        button.setVisibility(View.GONE);
        button.setLayoutParams(buttonParams);
        // A 60dp minimum width keeps a short caption such as a single word from producing a narrow
        // button.
        button.setMinimumWidth(dpToPx(60));
        if (buttonCaptions[0] != null) {
            // The 12dp bottom margin is added only when the button is shown, spacing it from the
            // separator placed BELOW id 4.
            buttonParams.setMargins(0, 0, 0, dpToPx(12));
            button.setText(buttonCaptions[0]);
            button.setVisibility(View.VISIBLE);
        }

        // Separator
        ImageView bar = new ImageView(this.context);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, 1);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        barParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        barParams.addRule(RelativeLayout.BELOW, 4);
        bar.setId(101);
        bar.setImageDrawable(new ColorDrawable(0xff4d4d4d));
        bar.setLayoutParams(barParams);

        Button middleButton = createLinkButton();
        RelativeLayout.LayoutParams middleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        middleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        middleParams.addRule(RelativeLayout.BELOW, 101);
        middleParams.topMargin = dpToPx(10);
        middleButton.setLayoutParams(middleParams);
        middleButton.setText("NULL");
        middleButton.setId(6);
        middleButton.setVisibility(View.GONE);
        middleButton.setOnClickListener(onClickListener);
        // The left link is shown only for a non-null buttonCaptions[1]; otherwise it stays GONE
        // but keeps id 6.
        if (buttonCaptions[1] != null) {
            middleButton.setText(buttonCaptions[1]);
            middleButton.setVisibility(View.VISIBLE);
        }

        Button rightButton = createLinkButton();
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The right link is placed RIGHT_OF id 6 and on the same row below the separator.
        rightParams.addRule(RelativeLayout.RIGHT_OF, 6);
        rightParams.addRule(RelativeLayout.BELOW, 101);
        rightParams.topMargin = dpToPx(10);
        rightButton.setLayoutParams(rightParams);
        rightButton.setText("NULL");
        rightButton.setId(5);
        rightButton.setVisibility(View.GONE);
        rightButton.setOnClickListener(onClickListener);
        if (buttonCaptions[2] != null) {
            rightButton.setText(buttonCaptions[2]);
            rightButton.setVisibility(View.VISIBLE);
        }

        ImageView brand = new ImageView(this.context);
        RelativeLayout.LayoutParams brandParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        brandParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // The brand image shares the links' row: below the separator with the same 10dp top
        // margin, pinned right.
        brandParams.addRule(RelativeLayout.BELOW, 101);
        brandParams.topMargin = dpToPx(10);
        brand.setLayoutParams(brandParams);
        brand.setImageDrawable(FortumoResources.getDrawable(this.context, "powered"));

        buttonLayout.addView(button);
        buttonLayout.addView(bar);
        buttonLayout.addView(middleButton);
        buttonLayout.addView(rightButton);
        buttonLayout.addView(brand);

        LinearLayout.LayoutParams contentViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        contentViewLayoutParams.setMargins(dpToPx(12), dpToPx(12), dpToPx(12), 0);
        // The web content frame gets weight 1 and 12dp margins on the left, top and right, with
        // none at the bottom, so the button bar follows it directly.
        layout.setLayoutParams(contentViewLayoutParams);
        linearLayout.addView(layout);
        linearLayout.addView(buttonLayout);
        linearLayout.setId(9);
        dialog.setContentView(linearLayout);
        return dialog;
    }

    /**
     * Builds a checkbox whose box image comes from named drawables: checked, pressed, or unchecked
     * as the catch-all. The pressed entry matches only when pressed, focused and selected are all
     * set, because a state set matches only when every listed state is present.
     */
    public final CheckBox createCheckBox() {
        StateListDrawable checkbox = new StateListDrawable();
        checkbox.setState(new int[] { android.R.attr.state_checked });
        checkbox.addState(
            new int[] { android.R.attr.state_checked },
            FortumoResources.getDrawable(context, "checkbox_checked"));
        checkbox.addState(
            new int[] { android.R.attr.state_pressed, android.R.attr.state_focused, android.R.attr.state_selected },
            FortumoResources.getDrawable(context, "checkbox_pressed"));
        checkbox.addState(
            new int[] { },
            FortumoResources.getDrawable(context, "checkbox_unchecked"));

        // Text is grey when checked and by default, and white only when active, pressed and
        // selected all hold; the first matching row wins.
        int[][] states = {
            new int[]{android.R.attr.state_checked},
            new int[]{android.R.attr.state_active, android.R.attr.state_pressed, android.R.attr.state_selected},
            new int[]{}
        };
        int[] colors = {
            0xffaaaaaa,
            0xffffffff,
            0xffaaaaaa
        };
        ColorStateList colorList = new ColorStateList(states, colors);

        CheckBox box = new CheckBox(this.context);
        box.setButtonDrawable(checkbox);
        box.setTextColor(colorList);
        box.setTextSize(14);

        // The left padding is the drawable's intrinsic width plus 4dp, so the label starts just
        // past the custom box image.
        box.setPadding(checkbox.getIntrinsicWidth() + dpToPx(4), box.getPaddingTop(), box.getPaddingRight(), box.getPaddingBottom());
        // Link spans in the label become clickable; createRadioButton does not set this.
        box.setMovementMethod(LinkMovementMethod.getInstance());
        return box;
    }

    /**
     * Same structure as createCheckBox but with the radio images, and without a movement method,
     * so links in its label are not clickable.
     */
    public final RadioButton createRadioButton() {
        StateListDrawable checkbox = new StateListDrawable();
        checkbox.setState(new int[] { android.R.attr.state_checked });
        checkbox.addState(
            new int[] { android.R.attr.state_checked },
            FortumoResources.getDrawable(context, "radio_checked"));
        checkbox.addState(
            new int[] { android.R.attr.state_pressed, android.R.attr.state_focused, android.R.attr.state_selected },
            FortumoResources.getDrawable(context, "radio_pressed"));
        checkbox.addState(
            new int[] { },
            FortumoResources.getDrawable(context, "radio_unchecked"));

        int[][] states = {
            new int[]{android.R.attr.state_checked},
            new int[]{android.R.attr.state_active, android.R.attr.state_pressed, android.R.attr.state_selected},
            new int[]{}
        };
        int[] colors = {
            0xffaaaaaa,
            0xffffffff,
            0xffaaaaaa
        };
        ColorStateList colorList = new ColorStateList(states, colors);

        RadioButton radioButton = new RadioButton(this.context);
        radioButton.setButtonDrawable(checkbox);
        radioButton.setTextColor(colorList);
        radioButton.setTextSize(14);

        // As with the checkbox, the left padding is the image's intrinsic width plus 4dp, keeping
        // the label clear of the radio image.
        radioButton.setPadding(checkbox.getIntrinsicWidth() + dpToPx(4), radioButton.getPaddingTop(), radioButton.getPaddingRight(), radioButton.getPaddingBottom());
        return radioButton;
    }

    /**
     * Returns null unless buttonTexts has three entries. It lays out an optional HTML top bar, the
     * caller's view, and a bottom row where the brand image is overlaid on the left of the
     * buttons. The buttons get no click listener here; they keep ids 4, 6 and 5 so they can be
     * found in the returned dialog.
     */
    public final Dialog createCustomViewDialog(String topText, String[] buttonTexts, View contentView) {
        if (buttonTexts.length != 3) {
            return null;
        }

        Dialog dialog = createBaseDialog();

        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        if (topText != null) {
            TextView topTextView = new TextView(this.context);
            topTextView.setText(Html.fromHtml(topText));
            topTextView.setTextColor(0xffffffff);
            topTextView.setTextSize(14);
            topTextView.setBackgroundColor(0xff252525);
            topTextView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            topTextView.setPadding(dpToPx(12), dpToPx(10), dpToPx(12), dpToPx(8));
            linearLayout.addView(topTextView);
        }

        LinearLayout contentLayout = new LinearLayout(this.context);
        contentLayout.setOrientation(LinearLayout.HORIZONTAL);
        contentLayout.setPadding(dpToPx(93), dpToPx(0), dpToPx(24), dpToPx(9));
        contentLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 0));
        contentLayout.setWeightSum(1.0f);
        // CENTER gravity centres the buttons both ways within the padded row.
        contentLayout.setGravity(Gravity.CENTER);

        ImageView brand = new ImageView(this.context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.5f);
        Drawable logo = FortumoResources.getDrawable(context, "powered");
        brand.setPadding(dpToPx(13), dpToPx(9), dpToPx(9), dpToPx(9));
        brand.setImageDrawable(logo);
        brand.setLayoutParams(params);

        // With weightSum 1, the primary weight of 0.25 plus two secondary weights of 0.2 share
        // 0.65 of the spare width when all three buttons are present. The remaining 0.35 stays
        // empty and is split around the centred group.
        LinearLayout.LayoutParams paramsNeutral = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.2f);
        paramsNeutral.setMargins(dpToPx(9), 0, 0, 0);
        LinearLayout.LayoutParams paramsPositive = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.25f);

        // One variable is reused for all three buttons; each is added to the row before the next
        // is created, so none is lost.
        Button button;

        button = createPrimaryButton();
        button.setLayoutParams(paramsPositive);
        button.setId(4);
        button.setOnClickListener(null);
        if (buttonTexts[0] != null) {
            button.setText(buttonTexts[0]);
            contentLayout.addView(button);
        }

        button = createSecondaryButton();
        button.setLayoutParams(paramsNeutral);
        button.setId(6);
        button.setOnClickListener(null);
        if (buttonTexts[1] != null) {
            button.setText(buttonTexts[1]);
            contentLayout.addView(button);
        }

        button = createSecondaryButton();
        button.setLayoutParams(paramsNeutral);
        button.setId(5);
        button.setOnClickListener(null);
        if (buttonTexts[2] != null) {
            button.setText(buttonTexts[2]);
            contentLayout.addView(button);
        }


        LinearLayout.LayoutParams contentViewLayoutParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, 1f);
        // The caller's view gets weight 1 and 9dp margins, slightly tighter than the 12dp used in
        // createChoiceDialog.
        contentViewLayoutParams.setMargins(dpToPx(9), dpToPx(9), dpToPx(9), dpToPx(9));
        contentView.setLayoutParams(contentViewLayoutParams);

        // The FrameLayout stacks the button row and the brand image, which is pinned left and
        // vertically centred over the row.
        FrameLayout frame = new FrameLayout(this.context);
        frame.addView(contentLayout);
        frame.addView(brand, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));

        linearLayout.addView(contentView);
        linearLayout.addView(frame);
        linearLayout.setId(9);
        // The root carries id 9 and 1px padding, as in createChoiceDialog.
        linearLayout.setPadding(1, 1, 1, 1);
        dialog.setContentView(linearLayout);
        return dialog;
    }
}
