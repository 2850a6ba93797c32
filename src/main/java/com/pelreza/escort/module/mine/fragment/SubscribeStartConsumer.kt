package com.pelreza.escort.module.mine.fragment

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

// Does nothing when the update request is subscribed.
internal object SubscribeStartConsumer : Consumer<Disposable> {
    /**
     * This is a no-op, passed to doOnSubscribe.
     */
    override fun accept(t: Disposable?) {
    }
}
