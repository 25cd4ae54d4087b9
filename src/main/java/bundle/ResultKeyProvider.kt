package bundle

/** Holds the request key under which a screen hands back its result. */
interface ResultKeyProvider {
    var resultKey: String?
}
