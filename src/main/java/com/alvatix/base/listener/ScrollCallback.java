/*
 * Callback fired when a scrolled list's last item comes into view.
 */
package com.alvatix.base.listener;

public interface ScrollCallback {
    void scrollEnd();
}
