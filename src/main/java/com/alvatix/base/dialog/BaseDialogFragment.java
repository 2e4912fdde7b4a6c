/*
 * Empty subclass that exposes the utility dialog base class in this package.
 */
package com.alvatix.base.dialog;

public class BaseDialogFragment extends com.alvatix.xxgj.utility.dialog.BaseDialogFragment {
}
