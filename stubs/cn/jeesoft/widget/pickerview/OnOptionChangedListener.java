// Stand-in for CharacterPickerView (cn.jeesoft.widget.pickerview): told the three column positions on each change.
package cn.jeesoft.widget.pickerview;

public interface OnOptionChangedListener {
    void onOptionChanged(int option1, int option2, int option3);
}
