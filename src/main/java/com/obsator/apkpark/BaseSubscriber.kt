/*
 * Base RxJava subscriber that keeps only the application context, shows any error's message as a
 * toast, ignores completion and leaves item handling to subclasses.
 */
package com.obsator.apkpark

import android.content.Context

import com.hjq.toast.ToastUtils

import rx.Subscriber

abstract class BaseSubscriber<T>(ctx: Context) : Subscriber<T>() {
    protected var context: Context = ctx.applicationContext

    override fun onError(throwable: Throwable) {
        ToastUtils.show(throwable.message)
    }

    override fun onCompleted() {

    }

    abstract override fun onNext(t: T)
}
