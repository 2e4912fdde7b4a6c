/*
 * Implementers supply one String through getPickerViewText.
 */
package com.base.wheelview.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
