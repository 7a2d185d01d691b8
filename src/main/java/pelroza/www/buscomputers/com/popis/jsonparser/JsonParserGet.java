package pelroza.www.buscomputers.com.popis.jsonparser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * Sends one request with the given HTTP method and returns the response body. It never throws:
 * any failure, including a status outside 2xx, gives "" so callers can hand the result straight
 * to Jackson, which rejects "" with an IOException they already catch.
 */
public class JsonParserGet {

    private static final int TIMEOUT_MS = 15000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * params, when not empty, is sent as the UTF-8 request body. The body is returned exactly as
     * received, decoded as UTF-8, with no line breaks added.
     */
    public String getJSONFromUrl(String url, String method, String params) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (params != null && !params.isEmpty()) {
                JsonParser2.writeBody(connection, params.getBytes(UTF_8));
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                return "";
            }
            return JsonParser2.readBody(connection.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
