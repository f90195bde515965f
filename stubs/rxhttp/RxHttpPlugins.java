package rxhttp;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Set;

import rxhttp.wrapper.cahce.CacheMode;
import okhttp3.HttpUrl;
import okio.ByteString;

// Stand-in for RxHttp's plugin settings (not served): setCache sets the reply cache (folder, size in
// bytes, mode), setExcludeCacheKeys names query parameters that the cache key leaves out.
public class RxHttpPlugins {
    private static File cacheDir;
    private static long maxSize;
    private static final Set<String> excludedKeys = new HashSet<>();

    /**
     * This stub ignores the mode, where RxHttp keeps it as the default cache mode; the stub's
     * fetch always tries the network first and reads this cache only when that fails.
     */
    public static void setCache(File dir, long maxSize, CacheMode mode) {
        cacheDir = dir;
        RxHttpPlugins.maxSize = maxSize;
    }

    public static void setExcludeCacheKeys(String... keys) {
        excludedKeys.addAll(Arrays.asList(keys));
    }

    private static File cacheFile(HttpUrl url) {
        HttpUrl.Builder key = url.newBuilder();
        for (String name : excludedKeys) {
            key.removeAllQueryParameters(name);
        }
        return new File(cacheDir, ByteString.encodeUtf8(key.build().toString()).md5().hex());
    }

    public static void write(HttpUrl url, String body) throws IOException {
        if (cacheDir == null) {
            return;
        }
        cacheDir.mkdirs();
        Files.write(cacheFile(url).toPath(), body.getBytes(StandardCharsets.UTF_8));
        File[] files = cacheDir.listFiles();
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        long total = 0;
        for (File file : files) {
            total += file.length();
            if (total > maxSize) {
                file.delete();
            }
        }
    }

    public static String read(HttpUrl url) throws IOException {
        if (cacheDir == null || !cacheFile(url).isFile()) {
            return null;
        }
        return new String(Files.readAllBytes(cacheFile(url).toPath()), StandardCharsets.UTF_8);
    }
}
