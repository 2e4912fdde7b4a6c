/*
 * Abstract converter that turns a result object into an ObservableSource and may throw.
 */
package com.base.network.rxjava.port;

import io.reactivex.ObservableSource;

public abstract class AbsTransformer<H, T> {
    public abstract ObservableSource<T> transformerResult(Object data) throws Exception;
}
