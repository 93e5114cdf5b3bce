// Stand-in for Google's Mobile Ads SDK, which no registry here serves; see the README.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
