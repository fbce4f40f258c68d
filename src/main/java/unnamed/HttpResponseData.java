/*
 * Holds the result of one request. It is either a content stream with its HTTP status code, or an
 * IOException with status -1 and null content, so readers must check error before touching
 * content.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class HttpResponseData
{
    public InputStream content;
    public int status;
    public IOException error;

    public HttpResponseData(final InputStream content, final int statusCode)
    {
        this(content, statusCode, null);
    }

    public HttpResponseData(final IOException errorData)
    {
        this(null, -1, errorData);
    }

    private HttpResponseData(final InputStream content, final int statusCode, final IOException errorData)
    {
        this.content = content;
        this.status = statusCode;
        this.error = errorData;
    }
}
