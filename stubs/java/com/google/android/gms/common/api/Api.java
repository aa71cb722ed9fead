// Stand-in for Google Play services: names an API that a client adds.
package com.google.android.gms.common.api;

public final class Api {
    public Api() {}
}
