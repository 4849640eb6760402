// Stand-in for Google Play services' ConnectionResult, which no registry here serves: why a
// connection failed. The stand-in client never fails, so it carries nothing.
package com.google.android.gms.common;

public final class ConnectionResult {
}
