// Stand-in for CharacterPickerView (cn.jeesoft.widget.pickerview): up to three linked wheels side by side.
package cn.jeesoft.widget.pickerview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import java.util.List;

public class CharacterPickerView extends LinearLayout {
    private final WheelView[] wheels = new WheelView[3];
    private final int[] positions = new int[3];
    private List<String> options1;
    private List<List<String>> options2;
    private List<List<List<String>>> options3;
    private OnOptionChangedListener listener;
    private boolean updating;

    public CharacterPickerView(Context context) {
        this(context, null);
    }

    public CharacterPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            final int column = i;
            wheels[i] = new WheelView(context);
            wheels[i].addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(column, newValue));
            wheels[i].setVisibility(GONE);
            addView(wheels[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setMaxTextSize(float size) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(size);
        }
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items) {
        setPicker(options1Items, options2Items, options3Items, 0, 0, 0);
    }

    public void setPicker(List<String> options1Items, List<List<String>> options2Items, List<List<List<String>>> options3Items,
                          int option1, int option2, int option3) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        updating = true;
        fill(0, option1);
        fill(1, option2);
        fill(2, option3);
        updating = false;
    }

    public int[] getCurrentPositions() {
        return positions.clone();
    }

    public void setOnOptionChangedListener(OnOptionChangedListener listener) {
        this.listener = listener;
    }

    // Column 2 lists options2[p1], column 3 options3[p1][p2]; a column without data is hidden.
    private void fill(int column, int position) {
        List<String> items = column == 0 ? options1
                : column == 1 ? (options2 == null ? null : options2.get(positions[0]))
                : (options3 == null ? null : options3.get(positions[0]).get(positions[1]));
        WheelView wheel = wheels[column];
        wheel.setVisibility(items == null ? GONE : VISIBLE);
        wheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), items == null ? new String[0] : items.toArray(new String[0])));
        positions[column] = items == null || items.isEmpty() ? 0 : position;
        wheel.setCurrentItem(positions[column]);
    }

    private void onWheelChanged(int column, int position) {
        if (updating) {
            return;
        }
        positions[column] = position;
        updating = true;
        for (int i = column + 1; i < wheels.length; i++) {
            fill(i, 0);
        }
        updating = false;
        if (listener != null) {
            listener.onOptionChanged(positions[0], positions[1], positions[2]);
        }
    }
}
