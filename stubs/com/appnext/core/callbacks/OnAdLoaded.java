// Stand-in for the Appnext ad SDK's callback: only the member MainActivity calls.
package com.appnext.core.callbacks;

public interface OnAdLoaded {
	void adLoaded();
}
