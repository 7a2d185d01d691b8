package pelroza.www.buscomputers.com.popis.jsonparser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;

/**
 * POSTs a JSON body and returns the response body. Network errors, including timeouts and unknown
 * hosts, are thrown as IOException. A status outside 2xx means the server rejected the request
 * and gives "", as does an empty response; null is never returned.
 */
public class JsonParser2 {

    private static final int TIMEOUT_MS = 15000;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * json is sent as the UTF-8 body and may be "". No caller passes a token, so none is sent.
     * The body is returned exactly as received, decoded as UTF-8, with no line breaks added, so a
     * reply of OK can be compared with equals("OK").
     */
    public String getJSONFromUrl(String url, String json, String token) throws IOException {
        return send(url, "POST", json == null ? "" : json);
    }

    /**
     * Sends one request with the given method; body, unless null, goes out as UTF-8 JSON. Also
     * serves JsonParserGet.
     */
    static String send(String url, String method, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            if (body != null) {
                byte[] bytes = body.getBytes(UTF_8);
                connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(bytes);
                } finally {
                    out.close();
                }
            }
            int status = connection.getResponseCode();
            if (status < 200 || status > 299) {
                return "";
            }
            return readBody(connection.getInputStream());
        } finally {
            connection.disconnect();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        Reader reader = new InputStreamReader(in, UTF_8);
        try {
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int n;
            while ((n = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, n);
            }
            return sb.toString();
        } finally {
            reader.close();
        }
    }
}
