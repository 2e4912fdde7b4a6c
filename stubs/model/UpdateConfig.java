// Stand-in for UpdateAppUtils (packages update, model, listener): download settings (its notification icon).
package model;

public class UpdateConfig {
    private int notifyImgRes;

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
