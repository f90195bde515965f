package l.f.b;

// Stand-in for RxHttp's cache modes (not served): the one mode the app uses, network first and
// the cached reply when the network fails.
public enum b {
    REQUEST_NETWORK_FAILED_READ_CACHE
}
