/*
 * Marker interface; CompositeTransformer only stores the transformers it is given.
 */
package app.transform

interface Transformer {

    class CompositeTransformer(private vararg val transformers : Transformer) : Transformer
}
