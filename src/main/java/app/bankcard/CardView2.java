/*
 * Card screen view contract: a delete dialog, an exit, a toast and card display, on top of the
 * base view.
 */
package app.bankcard;

public abstract interface CardView2
    extends app.base2.BaseView
{

    public abstract void showDeleteDialog();

    public abstract void exit();

    public abstract void showToast(int messageRes);

    public abstract void showCard(String cardId, int position);
}
