package contract

import androidx.activity.result.contract.ActivityResultContract

/**
 * Base of the app's activity result contracts: each builds its intent from the input and reads
 * the result back.
 */
abstract class BaseResultContract<I, O> : ActivityResultContract<I, O>()
