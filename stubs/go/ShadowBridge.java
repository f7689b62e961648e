package go;

import bridge.Bridge;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the Go library behind {@link Bridge}, as a Robolectric shadow of its natives. The
 * URL natives do the work: the base URL is kept in a file under the folder they are given. The
 * signature check always refuses. The entrance list comes from the system property
 * {@code bridge.entrances} (comma-separated URLs on this machine), never from the ciphertext, and
 * the availability URL from {@code bridge.available}.
 */
@Implements(value = Bridge.class, isInAndroidSdk = false)
public class ShadowBridge {
    private static final String BASE_URL_FILE = "base_url";

    @Implementation
    protected static void _init() {
    }

    @Implementation
    protected static boolean checkSign(String sign) {
        return false;
    }

    @Implementation
    protected static String decodeDomain(String value, String key, String iv) {
        com.google.gson.JsonArray entrances = new com.google.gson.JsonArray();
        for (String url : System.getProperty("bridge.entrances", "").split(",")) {
            if (!url.isEmpty()) {
                entrances.add(url);
            }
        }
        return entrances.toString();
    }

    @Implementation
    protected static String getAvailableUrl() {
        return System.getProperty("bridge.available", "");
    }

    @Implementation
    protected static void saveBaseUrl(String url, String dir) {
        try {
            Files.write(new File(dir, BASE_URL_FILE).toPath(), url.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Implementation
    protected static String getBaseUrl(String dir) {
        File file = new File(dir, BASE_URL_FILE);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
        } catch (IOException e) {
            return "";
        }
    }

    @Implementation
    protected static String getLinkUrl(String path, String dir) {
        return getBaseUrl(dir) + path;
    }

    @Implementation
    protected static String getLoginUrl(String dir) {
        return getLinkUrl("/v1/login", dir);
    }

    @Implementation
    protected static String getOnlineUrl(String dir) {
        return getLinkUrl("/v1/online", dir);
    }

    @Implementation
    protected static String getConfigUrl(String dir) {
        return getLinkUrl("/v1/config", dir);
    }

    @Implementation
    protected static String getBuyUrl(String dir) {
        return getLinkUrl("/user/shop", dir);
    }

    @Implementation
    protected static String getRestPassUrl(String dir) {
        return getLinkUrl("/password/reset", dir);
    }
}
