/*
 * Gives Moxy the view state for the chat presenter, building a fresh ChatViewState on every
 * getViewState call.
 */
package ru.syredex.android.chat;

import chatview.ChatViewState;

import moxy.MvpView;
import moxy.ViewStateProvider;
import moxy.viewstate.MvpViewState;

public class ChatPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ChatViewState();
    }
}
