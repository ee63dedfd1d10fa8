/*
 * Resolves redirect targets exactly as Apache HttpClient's DefaultRedirectHandler does, and logs
 * the redirect response's status line and resolved location through HttpHelper.
 */
package unnamed;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolException;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

/**
 * 自定义重定向处理，打印log
 * 
 */
public final class LocationRedirectHandler extends DefaultRedirectHandler {
	/**
	 * 重新处理重定向URl
	 * @param response 重定向响应
	 * @param context 当前http上下文
	 * @return 重定向位置，目前直接返回super对象中的getLocationURI方法的返回值
	 */
	@Override
	public final URI getLocationURI(HttpResponse response, HttpContext context)
			throws ProtocolException {
		// If the Location header is missing or invalid, the superclass throws ProtocolException
		// and nothing is logged.
		URI uri = super.getLocationURI(response, context);
		
		HttpHelper.logMessage("Redirect response status: " + response.getStatusLine());
		HttpHelper.logMessage("Redirect: " + uri.toString());
		return uri;
	}
}
