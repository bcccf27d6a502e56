// Stand-in for Google Play services' LocationSettingsStates (Play services is not served here): the app only reads the object, none of its members.
package com.google.android.gms.location;

public class LocationSettingsStates {
}
