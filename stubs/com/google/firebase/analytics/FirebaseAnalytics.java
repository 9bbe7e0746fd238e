// Stand-in for the analytics service, which is not served here: the type alone, as the app
// only declares a field of it.
package com.google.firebase.analytics;

public class FirebaseAnalytics {
}
