/*
 * Redirect handler for the Apache HTTP client that resolves each redirect target with the default
 * rules, logs the status and target through HttpHelper, and records the target in the client's
 * lastUrl.
 */
package unnamed;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

public final class RedirectTracker extends DefaultRedirectHandler {

    public RedirectTracker(HttpHelper client) {
        super();
        this.client = client;
    }

    public final URI getLocationURI(HttpResponse response, HttpContext context)
        throws ProtocolException {
        URI uri = super.getLocationURI(response, context);
        HttpHelper.logMessage("Redirect response status: " + response.getStatusLine());
        HttpHelper.logMessage("Redirect: " + uri);
        // Each redirect overwrites lastUrl, so after a chain of redirects it holds the final
        // target.
        client.lastUrl = uri.toString();
        return uri;
    }

    private HttpHelper client;
}
