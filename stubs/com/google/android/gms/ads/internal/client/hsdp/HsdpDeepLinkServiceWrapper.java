// Stand-in for Google Mobile Ads HsdpDeepLinkServiceWrapper.
package com.google.android.gms.ads.internal.client.hsdp;

public class HsdpDeepLinkServiceWrapper {
}
