package tax.uin;

/**
 * Adds no members. UinViewState must override every method declared in app.sync.UinView.
 */
public interface UinView extends app.sync.UinView {
}
