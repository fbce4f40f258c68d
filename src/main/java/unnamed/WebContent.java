/*
 * A dialog element that renders an HTML snippet in a transparent WebView, tinted with the theme's
 * primary dark text colour. Links using the fortumo: scheme are passed to a listener through
 * WebLinkClient. It collects no parameter value, always validates, and saves only its HTML source
 * in a Bundle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

public final class WebContent extends BaseParam
{

    private String source;
    /**
     * Package-private so that WebLinkClient can read it when a link is clicked. While it is null,
     * fortumo: links are left to the WebView.
     */
    EventListener urlHandler;

    public WebContent(final String source) {
        this.source = source;
    }

    public WebContent(final Bundle bundle)
    {
        source = bundle.getString("com.fortumo.android.key.SOURCE");
    }

    @Override
    public final View createView(final Context context, final DialogFactory factory)

    {
        final WebView result = new WebView(context);
        result.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        result.setBackgroundColor(Color.TRANSPARENT);
        int textColor = context.getResources().getColor(android.R.color.primary_text_dark);
        // Wraps the source in a font tag built from the colour's channels. For example, red 255,
        // green 255 and blue 255 gives rgb(255,255,255).
        String fontRgbStr = "<font color=\"rgb(" + Color.red(textColor) + "," + Color.green(textColor)
                + "," + Color.blue(textColor) + ")\">";
        result.loadDataWithBaseURL("", fontRgbStr + source + "</font>", "text/html", "UTF-8", "");
        // JavaScript is enabled for the loaded snippet.
        result.getSettings().setJavaScriptEnabled(true);
        result.setWebViewClient(new WebLinkClient(this));
        return result;
    }

    /**
     * WebLinkClient reads the field at click time, so a handler set after createView still takes
     * effect.
     */
    public final void setUrlHandler(EventListener handler)
    {
        this.urlHandler = handler;
    }

    @Override
    public final String getParamName()
    {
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
        return toBundle();
    }

    @Override
    public final Bundle toBundle()
    {
        final Bundle bundle = new Bundle();
        bundle.putString("com.fortumo.android.key.SOURCE", source);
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
