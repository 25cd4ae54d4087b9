/*
 * Dispatches a node of type q_2 to a per-subtype hook and returns whatever that hook produces.
 * resolve matches the runtime subtype and calls the matching visitDiv method. Unless a subclass
 * overrides it, each hook falls through to the abstract resolveDivData. A subclass must therefore
 * implement resolveDivData and override only the subtypes it treats differently. The resolver is
 * passed along unchanged, so every hook evaluates against the same expression context.
 */
package div.items

import k6.q_2

internal abstract class DivVisitor {
    /**
     * This is the common fallback for every subtype whose hook is not overridden, and it receives
     * the node upcast to q_2.
     */
    protected abstract fun resolveDivData(div: q_2, resolver: X5.e_2): Any

    protected open fun visitDivC(data: q_2.c_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivD(data: q_2.d_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivE(data: q_2.e_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivF(data: q_2.f_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivG(data: q_2.g_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivH(data: q_2.h_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivI(data: q_2.i_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivJ(data: q_2.j_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivK(data: q_2.k_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivL(data: q_2.l_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivM(data: q_2.m_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivN(data: q_2.n_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivO(data: q_2.o, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivP(data: q_2.p_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivQ(data: q_2.q_3, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    protected open fun visitDivR(data: q_2.r_2, resolver: X5.e_2): Any {
        return resolveDivData(data, resolver)
    }

    /**
     * The when is used as an expression with no else branch, so it compiles only while these
     * branches cover every subtype of q_2. Adding a subtype therefore needs a new branch and a new
     * hook here. The method is protected, so only subclasses can start a dispatch.
     */
    protected fun resolve(div: q_2, resolver: X5.e_2): Any {
        return when (div) {
            is q_2.c_2 -> visitDivC(div, resolver)
            is q_2.d_2 -> visitDivD(div, resolver)
            is q_2.e_2 -> visitDivE(div, resolver)
            is q_2.f_2 -> visitDivF(div, resolver)
            is q_2.g_2 -> visitDivG(div, resolver)
            is q_2.h_2 -> visitDivH(div, resolver)
            is q_2.i_2 -> visitDivI(div, resolver)
            is q_2.j_2 -> visitDivJ(div, resolver)
            is q_2.k_2 -> visitDivK(div, resolver)
            is q_2.l_2 -> visitDivL(div, resolver)
            is q_2.m_2 -> visitDivM(div, resolver)
            is q_2.n_2 -> visitDivN(div, resolver)
            is q_2.o -> visitDivO(div, resolver)
            is q_2.p_2 -> visitDivP(div, resolver)
            is q_2.q_3 -> visitDivQ(div, resolver)
            is q_2.r_2 -> visitDivR(div, resolver)
        }
    }
}
