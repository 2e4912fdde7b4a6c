// Stand-in for the QQ SDK (com.tencent.tauth): told how a QQ request went.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
