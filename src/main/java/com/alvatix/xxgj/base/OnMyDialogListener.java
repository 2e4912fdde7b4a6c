package com.alvatix.xxgj.base;

/**
 * 封装对话框相关的事件调用接口
 *
 */
public interface OnMyDialogListener {

	/**
	 * 对话框点击监听
	 *
	 * @param taskTag
	 *            对话任务的标记
	 */
	void onDialogClick(String taskTag, boolean isConfirm);
}
