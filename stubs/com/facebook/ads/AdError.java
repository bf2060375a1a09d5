// Stand-in for the Facebook Audience Network SDK (not served here): a load error.
package com.facebook.ads;

/** Handed to a listener when a load fails. */
public final class AdError {
}
