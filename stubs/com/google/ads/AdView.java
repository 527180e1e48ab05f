/* Stand-in for the Google AdMob ad/push service (not the real SDK): takes the calls and logs them. */
package com.google.ads;

/** An ad banner that loads and shows nothing. */
public class AdView {
}
