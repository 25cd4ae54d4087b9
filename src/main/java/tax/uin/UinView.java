package tax.uin;

/**
 * Adds no members. UinViewState must override every method declared in sync.UinView.
 */
public interface UinView extends sync.UinView {
}
