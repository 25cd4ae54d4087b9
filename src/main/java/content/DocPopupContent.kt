package content

/**
 * Content of a v2 popup; its "type" picks the concrete class.
 */
interface DocPopupContent
