// Stand-in for Google Play services' Api, which no registry here serves: names a service that a
// client is built for.
package com.google.android.gms.common.api;

public final class Api {
}
