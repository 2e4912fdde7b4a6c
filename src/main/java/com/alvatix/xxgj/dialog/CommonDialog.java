/*
 * Subclass of com.alvatix.base.dialog.CommonDialog that adds nothing, reachable under this
 * package.
 */
package com.alvatix.xxgj.dialog;

public class CommonDialog extends com.alvatix.base.dialog.CommonDialog {
}
