/*
 * A read-only dialog element that shows HTML-formatted text in a link text view from the factory.
 * It contributes no parameter value, always validates, and saves its text in a Bundle under a
 * single key.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public final class HtmlText extends BaseParam
{
    private String text;

    protected HtmlText(final String text)
    {
        this.text = text;
    }

    protected HtmlText(final Bundle bundle)
    {
        // This must read the same key that toBundle writes, or a dialog rebuilt from saved state
        // shows null text.
        text = bundle.getString("com.fortumo.android.key.TEXT");
    }

    @Override
    public final View createView(final Context context, final DialogFactory factory)
    {
        final TextView textView = factory.createLinkTextView();
        textView.setText(Html.fromHtml(text));
        return textView;
    }

    @Override
    public final String getParamName()
    {
        // Returns null because the element collects no input, and readValue also returns null.
        return null;
    }

    @Override
    public final String readValue(final View cachedView)
    {
        return null;
    }

    @Override
    public final Bundle collectBundle(final View cachedView)
    {
        // Nothing is read from the view, so the saved state is always just the original text.
        return toBundle();
    }

    @Override
    public final Bundle toBundle()
    {
        final Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.key.TEXT", text);
        return bundle;
    }

    @Override
    public final boolean validate(final View view)
    {
        return true;
    }

    @Override
    public final boolean isRemembered()
    {
        return false;
    }
}
