// Stand-in for the Facebook Audience Network SDK (not served here): an ad.
package com.facebook.ads;

/** An Audience Network ad, as handed to listeners. */
public interface Ad {
}
