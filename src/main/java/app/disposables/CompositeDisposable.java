/*
 * Holds a group of Disposable resources and disposes them together. Adding, removing and setting
 * the disposed flag happen under this object's monitor, after a quick volatile check outside it.
 * The actual dispose calls run in disposeAll on a detached set, after the lock is released. Once
 * dispose has run, any later add disposes its argument immediately. clear empties the group but
 * leaves it usable.
 */
package app.disposables;

import K6.h_2;
import K6.k_2;

import java.util.ArrayList;
import java.util.List;

public final class CompositeDisposable implements Disposable, w6.b_2 {
    /**
     * Created lazily by the first add and set to null by dispose and clear; it is only read or
     * replaced while holding this monitor.
     */
    k_2 resources;
    /**
     * Volatile, so the unlocked early checks see a dispose done on another thread.
     */
    volatile boolean disposed;

    public CompositeDisposable() {
    }

    @Override
    public boolean isDisposed() {
        return this.disposed;
    }

    @Override
    public void dispose() {
        if (!this.disposed) {
            k_2 removed = null;
            synchronized(this) {
                // Checked again under the lock because another thread may have disposed between
                // the unlocked check and the synchronized block, so the set is detached exactly
                // once.
                if (!this.disposed) {
                    this.disposed = true;
                    removed = this.resources;
                    this.resources = null;
                } else {
                    return;
                }
            }

            // Disposing outside synchronized means resource callbacks never run while this monitor
            // is held.
            this.disposeAll(removed);
        }
    }

    @Override
    public boolean b(Disposable disposable) {
        x6.b_2.e(disposable, "disposable is null");
        if (!this.disposed) {
            synchronized(this) {
                if (!this.disposed) {
                    k_2 set = this.resources;
                    if (set == null) {
                        set = new k_2();
                        this.resources = set;
                    }

                    set.a(disposable);
                    return true;
                }
            }
        }

        // Reached only when the composite is already disposed. The argument is disposed on the
        // spot and false is returned, so it is not left alive.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean a(Disposable disposable) {
        // Disposes the argument only if c actually removed it; a resource that is not in the group
        // is left untouched.
        if (this.c(disposable)) {
            disposable.dispose();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean c(Disposable disposable) {
        x6.b_2.e(disposable, "disposables is null");
        if (this.disposed) {
            return false;
        } else {
            synchronized(this) {
                if (this.disposed) {
                    return false;
                } else {
                    k_2 set = this.resources;
                    // False when nothing was ever added; otherwise the result of set.e decides.
                    return set != null && set.e(disposable);
                }
            }
        }
    }

    public void clear() {
        if (!this.disposed) {
            k_2 removed = null;
            synchronized(this) {
                if (this.disposed) {
                    return;
                }

                // Unlike dispose, disposed stays false, so later adds go into a new set.
                removed = this.resources;
                this.resources = null;
            }

            this.disposeAll(removed);
        }
    }

    void disposeAll(k_2 set) {
        if (set == null) {
        } else {
            List errors = null;
            Object[] array;
            int length = (array = set.b()).length;

            // A failure does not stop the loop. With three entries where the second throws, the
            // third is still disposed and that single error is rethrown afterwards. Two or more
            // failures are thrown together as one u6.a_2.
            for(int i = 0; i < length; ++i) {
                Object o = array[i];
                if (o instanceof Disposable) {
                    try {
                        ((Disposable)o).dispose();
                    } catch (Throwable error) {
                        u6.b_2.b(error);
                        if (errors == null) {
                            errors = new ArrayList();
                        }

                        ((List)errors).add(error);
                    }
                }
            }

            if (errors != null) {
                if (errors.size() == 1) {
                    throw h_2.c((Throwable)errors.get(0));
                }

                throw new u6.a_2(errors);
            }
        }
    }
}
