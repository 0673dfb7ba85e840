// Stand-in for the AppNexus ad SDK (not served): native ad answer type (never produced by the stand-in).
package com.appnexus.opensdk;

public interface NativeAdResponse {
}
