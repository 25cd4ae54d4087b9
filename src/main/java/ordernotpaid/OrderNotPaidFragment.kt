package ordernotpaid

import app.base4.BaseFragment
import ru.syredex.android.R

/**
 * Info sub-screen for an order that is not paid yet; everything shown comes from its layout.
 */
class OrderNotPaidFragment : BaseFragment(R.layout.fragment_order_not_paid)
