package pelroza.www.buscomputers.com.popis.jsonparser;

/**
 * Sends one request with the given HTTP method and returns the response body. It never throws:
 * any failure, including a status outside 2xx, gives "" so callers can hand the result straight
 * to Jackson, which rejects "" with an IOException they already catch.
 */
public class JsonParserGet {

    /**
     * params, when not empty, is sent as the UTF-8 request body. The body is returned exactly as
     * received, decoded as UTF-8, with no line breaks added.
     */
    public String getJSONFromUrl(String url, String method, String params) {
        try {
            return JsonParser2.send(url, method, params == null || params.isEmpty() ? null : params);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
