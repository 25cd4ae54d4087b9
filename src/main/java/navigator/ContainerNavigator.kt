/*
 * Turns each batch of router commands into fragment transactions, activity starts and finishes on
 * the activity given at construction. execute first flushes pending fragment transactions, then
 * passes the commands one by one, in array order, to apply, which picks a handler by command type.
 * Forward and Replace build their transaction through transaction and put, which add the screen's
 * animations and choose replace or add in the container, while BackTo and exit work on the
 * fragment manager's back stack directly. A ResultCommand's data becomes a Bundle and is posted as
 * a fragment result under its key.
 */
package navigator

import android.content.ActivityNotFoundException
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import bundle.SavedArgs
import navigation.ActivityScreen
import navigation.BackTo
import navigation.Command
import navigation.CommandNavigator
import navigation.ExitCommand
import navigation.Forward
import navigation.FragmentScreen
import navigation.Replace
import navigation.ResultCommand
import navigation.Screen

/**
 * Carries out the router's commands in one activity: activity screens are started, fragment
 * screens go into the container, each forward one on the back stack under its screen key.
 */
class ContainerNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int,
) : CommandNavigator {

    /**
     * Read from the activity on each access instead of being kept in a field.
     */
    private val fragmentManager: FragmentManager get() = activity.supportFragmentManager

    override fun execute(commands: Array<out Command>) {
        // Without this flush, a back-stack count or pop in a command could miss a transaction that
        // was committed earlier but has not run yet.
        fragmentManager.executePendingTransactions()
        commands.forEach(::apply)
    }

    private fun apply(command: Command) {
        when (command) {
            is Forward -> forward(command.screen)
            is Replace -> replace(command.screen)
            is BackTo -> backTo(command.screen)
            is ExitCommand -> exit()
            is ResultCommand -> fragmentManager.setFragmentResult(command.key, toBundle(command.data))
        }
    }

    private fun forward(screen: Screen) {
        when (screen) {
            is ActivityScreen -> startActivity(screen)
            is FragmentScreen -> transaction(screen)
                .put(screen)
                .addToBackStack(screen.getScreenKey())
                .commit()
        }
    }

    private fun replace(screen: Screen) {
        when (screen) {
            is ActivityScreen -> {
                // The new activity is started first and this one finished after, so the new one
                // takes its place.
                startActivity(screen)
                activity.finish()
            }
            is FragmentScreen -> {
                // With no entries the container holds its root fragment, which is swapped without
                // an entry, so the new screen stays the root. With entries, the top one is popped
                // and the new screen pushed under its own key, so the stack depth stays the same.
                val onStack = fragmentManager.backStackEntryCount > 0
                if (onStack) fragmentManager.popBackStack()
                val transaction = transaction(screen).put(screen)
                if (onStack) transaction.addToBackStack(screen.getScreenKey())
                transaction.commit()
            }
        }
    }

    private fun startActivity(screen: ActivityScreen) {
        val fallback = screen.fallbackCreator
        try {
            activity.startActivity(screen.createIntent(activity))
        } catch (e: ActivityNotFoundException) {
            // With no fallback the failure goes on to the caller; a failure in starting the
            // fallback's intent is not caught here.
            if (fallback == null) throw e
            activity.startActivity(fallback(activity))
        }
    }

    /**
     * Both branches tag the new fragment with the screen key, the same key that forward uses for
     * its back-stack entry.
     */
    private fun FragmentTransaction.put(screen: FragmentScreen): FragmentTransaction =
        if (screen.clearContainer) {
            replace(containerId, screen.createFragment(), screen.getScreenKey())
        } else {
            add(containerId, screen.createFragment(), screen.getScreenKey())
        }

    private fun transaction(screen: FragmentScreen): FragmentTransaction {
        val transaction = fragmentManager.beginTransaction()
        screen.transition?.let { transaction.setCustomAnimations(it.enter, it.exit, it.popEnter, it.popExit) }
        return transaction
    }

    private fun backTo(screen: Screen?) {
        if (screen == null) {
            // A null name with the inclusive flag pops every entry, leaving the container's root
            // fragment.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        } else {
            // Flag 0 pops the entries above the most recent one with this key and keeps that one
            // on top; the returned flag is ignored.
            fragmentManager.popBackStackImmediate(screen.getScreenKey(), 0)
        }
    }

    private fun exit() {
        // One fragment entry is popped per exit; only when the stack is empty does the activity
        // finish.
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack()
        } else {
            activity.finish()
        }
    }

    // Listeners read the value through SavedArgs (KeyedListenerHost's string and int listeners).
    private fun toBundle(data: Any?): Bundle = data as? Bundle ?: SavedArgs.instance.toBundle(data)
}
