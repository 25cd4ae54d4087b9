package overlay

/** Told when a spotlight overlay starts or ends. */
interface OverlayListener
