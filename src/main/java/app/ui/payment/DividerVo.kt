package app.ui.payment

/** Item of a plain divider row (DividerHolder); it carries no data. */
class DividerVo
