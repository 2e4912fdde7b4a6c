// Stand-in for UpdateAppUtils (packages update, model, listener): a dialog button's listener; true consumes the click.
package listener;

public interface OnBtnClickListener {
    boolean onClick();
}
