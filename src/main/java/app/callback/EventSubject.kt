package app.callback

/** A stream that hands each event to the subscribers present when it is sent (RxJava 2's PublishSubject). */
typealias EventSubject<T> = io.reactivex.subjects.PublishSubject<T>
