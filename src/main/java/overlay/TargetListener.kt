package overlay

/** Told when a spotlight target is shown or hidden. */
interface TargetListener
