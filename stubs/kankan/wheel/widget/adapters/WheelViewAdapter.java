// Stand-in for android-wheel (kankan.wheel.widget): the items a wheel shows.
package kankan.wheel.widget.adapters;

public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
