/*
 * Builds Jackson ObjectMappers configured for lenient reading and extracts a named top-level field
 * from a JSON string.
 */
package pelroza.www.buscomputers.com.popis.utils;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

public class MyObjectMapper {
    public static ObjectMapper getMapper(boolean unwrapRoot){
        // A new mapper is built on every call; unknown JSON properties are ignored rather than
        // failing, and unwrapRoot decides whether a single root wrapper object is stripped when
        // reading.
        ObjectMapper objectMapper = new ObjectMapper();

        objectMapper.configure(DeserializationFeature.UNWRAP_ROOT_VALUE,unwrapRoot);
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES,false);
        objectMapper.configure(JsonParser.Feature.AUTO_CLOSE_SOURCE, true);

        return objectMapper;
    }

    public static ObjectMapper getMapper(){
        return  getMapper(false);
    }

    public static JsonNode getNode(ObjectMapper objectMapper, String json, String path){
        JsonNode root=null;
        try {
            root = objectMapper.readTree(json);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // path() returns a missing node rather than null when the field is absent, so a null
        // result here means readTree threw.
        return root!=null? root.path(path) : null;
    }

    public static String getStringFromNode(ObjectMapper objectMapper, String json, String path){

        // Text values keep their JSON quotes because toString() gives JSON, not asText();
        // unparsable JSON gives null.
        JsonNode node = getNode(objectMapper, json, path);
        return node != null ? node.toString() : null;

    }
}
