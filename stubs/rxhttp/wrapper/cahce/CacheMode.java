package rxhttp.wrapper.cahce;

// Stand-in for RxHttp's cache modes (not served; the package keeps the library's own spelling): the one mode the app uses, network first and
// the cached reply when the network fails.
public enum CacheMode {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
